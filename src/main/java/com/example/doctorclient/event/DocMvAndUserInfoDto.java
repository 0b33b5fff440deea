/*
 * Holds the reply code and a data bean with the doctor's name, image and consultation numbers;
 * there are only getters, so screens cannot change these values through this class.
 */
package com.example.doctorclient.event;

/**
 * The doctor's name, avatar and consultation settings (DMine/getDocMvAndUserInfo).
 */
public class DocMvAndUserInfoDto {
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
        private int ask_flag;
        private int money_flag;
        /**
         * fact_price is a double, while the flags and ask_timelen are ints kept as the server
         * codes them; each is 0 when absent.
         */
        private double fact_price;
        private int ask_timelen;
        private int show_flag;

        public String getName() {
            return name;
        }

        public String getThe_img() {
            return the_img;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public int getMoney_flag() {
            return money_flag;
        }

        public double getFact_price() {
            return fact_price;
        }

        public int getAsk_timelen() {
            return ask_timelen;
        }

        public int getShow_flag() {
            return show_flag;
        }
    }
}
