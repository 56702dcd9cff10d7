package com.lanbetec.panamadance.matteo.viral.video;

import java.io.Serializable;

/**
 * One menu entry: a title, a thumbnail link, the Base64 video link, and whether its row is the
 * one playing.
 */
public class Menuq implements Serializable{

    private String judul, gambar, url;
    private boolean playing;

    /**
     * An entry built without setters reads as empty strings, never null; playing starts false.
     */
    public Menuq(){
        this.setJudul("");
        this.setGambar("");
        this.setUrl("");
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
