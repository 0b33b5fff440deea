/*
 * Holds the reply code and the doctor's profile data: name, two image strings, sex and a show
 * flag, all read-only through getters.
 */
package com.example.doctorclient.event;

/** The profile screen's record (UserInfoAction.getDoctorsInfo). */
public class DoctorInfoDto {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String the_img;
        /**
         * sex is a string as the server sends it, not a coded int like show_flag.
         */
        private String sex;
        private String person_img;
        private int show_flag;

        public String getName() {
            return name;
        }

        public String getThe_img() {
            return the_img;
        }

        public String getSex() {
            return sex;
        }

        public String getPerson_img() {
            return person_img;
        }

        public int getShow_flag() {
            return show_flag;
        }
    }
}
