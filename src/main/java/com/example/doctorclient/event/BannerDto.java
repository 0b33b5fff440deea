/*
 * Holds one banner from the index reply: its image, a link flag and a link target.
 */
package com.example.doctorclient.event;

/** One banner image; url_flag 1 means the_url opens on a tap. */
public class BannerDto {
    private String the_img;
    /**
     * Stays 0 when the reply omits it, which is not the value 1 that makes the_url open.
     */
    private int url_flag;
    private String the_url;

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }

    public int getUrl_flag() {
        return url_flag;
    }

    public void setUrl_flag(int url_flag) {
        this.url_flag = url_flag;
    }

    public String getThe_url() {
        return the_url;
    }

    public void setThe_url(String the_url) {
        this.the_url = the_url;
    }
}
