/*
 * Models a login reply: an int status code, a message, and a nested block holding the account's
 * iuid, token, image, name and unionid as strings.
 */
package com.example.doctorclient.event;

public class LoginDto {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * The sole setter in this class, so code can be changed after the reply is read while msg and
     * the nested data stay as they came.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String iuid;
        private String token;
        private String the_img;
        private String name;
        private String unionid;

        public String getIuid() {
            return iuid;
        }

        public String getToken() {
            return token;
        }

        public String getThe_img() {
            return the_img;
        }

        public String getName() {
            return name;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
