/*
 * A plain news item: an id, image, title and display text, all strings with a getter and setter
 * each so a reader can fill it field by field.
 */
package com.example.doctorclient.event;

/** One news item (read with fastjson, hence the setters). */
public class NewsDto {
    /**
     * IUID is upper case and its accessors getIUID and setIUID keep that spelling.
     */
    private String IUID;
    private String the_img;
    private String the_title;
    private String show_text;

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }

    public String getThe_title() {
        return the_title;
    }

    public void setThe_title(String the_title) {
        this.the_title = the_title;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }
}
