/*
 * Holds a list of patient reviews, each with a nickname, review text, a creation time stamp, an
 * image string and a star rating; every field has a getter and a setter, so a bean can be filled
 * field by field.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * Patients' reviews of the doctor.
 */
public class EvaluationListDto {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String the_note;
        /**
         * A long, so a value such as 1600000000000 fits, which an int could not hold.
         */
        private long create_time_stamp;
        private String use_img;
        /**
         * A float, so a rating like 4.5 keeps its half star.
         */
        private float the_star;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getThe_note() {
            return the_note;
        }

        public void setThe_note(String the_note) {
            this.the_note = the_note;
        }

        public long getCreate_time_stamp() {
            return create_time_stamp;
        }

        public void setCreate_time_stamp(long create_time_stamp) {
            this.create_time_stamp = create_time_stamp;
        }

        public String getUse_img() {
            return use_img;
        }

        public void setUse_img(String use_img) {
            this.use_img = use_img;
        }

        public float getThe_star() {
            return the_star;
        }

        public void setThe_star(float the_star) {
            this.the_star = the_star;
        }
    }
}
