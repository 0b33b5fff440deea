package com.example.doctorclient.event;

/**
 * A save answer that is also sent into the patient's chat: data names the patient's IM id and the
 * message text.
 */
public class SendMessageDto {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String touserid;
        private String note;

        public String getTouserid() {
            return touserid;
        }

        public String getNote() {
            return note;
        }
    }
}
