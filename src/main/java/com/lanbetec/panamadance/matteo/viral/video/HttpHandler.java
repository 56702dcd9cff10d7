package com.lanbetec.panamadance.matteo.viral.video;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with an HTTP GET.
 */
public class HttpHandler {

    /**
     * Returns the response body as UTF-8 text, or null when the request fails (an error status
     * included).
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            try {
                // An HTTP error status makes getInputStream throw an IOException
                // (FileNotFoundException for 404), which the catch below turns into null.
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // All bytes are collected before decoding, so a multi-byte UTF-8 character split
                // across two reads still decodes whole.
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
