package com.example.doctorclient.event;

import java.util.List;

/**
 * A list of consultations (or of patients, each with their latest consultation).
 */
public class MyInquiryDto {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String askid;
        private String session_id;
        private String touserid;
        private String patientid;
        private String to_user_name;
        private String to_user_img;
        private String chat_note;
        /** 0 待接诊, 1 问诊中, 2 已结束 */
        private int ask_flag;

        public String getAskid() {
            return askid;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getPatientid() {
            return patientid;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public String getTo_user_img() {
            return to_user_img;
        }

        public String getChat_note() {
            return chat_note;
        }

        public int getAsk_flag() {
            return ask_flag;
        }
    }
}
