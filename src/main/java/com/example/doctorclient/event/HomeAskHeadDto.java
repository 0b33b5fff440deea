/*
 * Wraps the reply's data.ask list of HomeAskHeadBean rows; each row carries the patient's image
 * and name, a note, the ask flag and the ids needed to open the consultation.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

/** The doctor's pending consultations: data.ask, one row per patient. */
public class HomeAskHeadDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<HomeAskHeadBean> ask;

        public ArrayList<HomeAskHeadBean> getAsk() {
            return ask;
        }
    }

    /**
     * Declared beside DataBean rather than inside it; its field names match the JSONObject keys
     * MyInquiryAdapter reads, such as to_user_img, ask_flag, askid and session_id.
     */
    public static class HomeAskHeadBean {
        private String to_user_img;
        private String to_user_name;
        private String chat_note;
        private int ask_flag;
        private String askid;
        private String session_id;
        private String touserid;
        /**
         * A separate field from askid; the bean returns both exactly as parsed.
         */
        private String askIUID;
        private String patientid;

        public String getTo_user_img() {
            return to_user_img;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public String getChat_note() {
            return chat_note;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public String getAskid() {
            return askid;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getAskIUID() {
            return askIUID;
        }

        public String getPatientid() {
            return patientid;
        }
    }
}
