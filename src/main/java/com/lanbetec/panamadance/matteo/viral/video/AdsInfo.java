/*
 * Serializable holder for an ad's link and image address, with getters and setters and a copy
 * constructor.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import java.io.Serializable;

public class AdsInfo implements Serializable{

    private String url, img;

    /**
     * Both fields start as empty strings instead of null.
     */
    public AdsInfo(){
        this.setUrl("");
        this.setImg("");

    }

    public AdsInfo(String url, String img, boolean isPlaying){
        this.setUrl(url);
        this.setImg(img);
    }

    /**
     * Copies the two string references from the other instance into a new object.
     */
    public AdsInfo(AdsInfo adsInfo){
        this.setUrl(adsInfo.getUrl());
        this.setImg(adsInfo.getImg());

    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
