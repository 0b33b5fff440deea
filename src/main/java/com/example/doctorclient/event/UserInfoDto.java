/*
 * Models a profile reply: an int code, a message, and a data block with the doctor's image and
 * name; everything is read-only, and missing values read as null or 0.
 */
package com.example.doctorclient.event;

public class UserInfoDto {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String niceImg;
        private String docName;

        public String getNiceImg() {
            return niceImg;
        }

        public String getDocName() {
            return docName;
        }
    }
}
