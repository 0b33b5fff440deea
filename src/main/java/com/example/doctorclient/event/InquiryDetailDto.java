/*
 * Holds the reply's code and msg and, under data.diagnosisMV, the diagnosis note; every level has
 * setters, so a bean can be built or filled by hand.
 */
package com.example.doctorclient.event;

/** A consultation as the prescription editor reads it: its diagnosis. */
public class InquiryDetailDto {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Either nested level stays null when the reply lacks it, so reading diagnose_note needs
         * both data and diagnosisMV present.
         */
        private DiagnosisMVBean diagnosisMV;

        public DiagnosisMVBean getDiagnosisMV() { return diagnosisMV; }
        public void setDiagnosisMV(DiagnosisMVBean diagnosisMV) { this.diagnosisMV = diagnosisMV; }

        public static class DiagnosisMVBean {
            private String diagnose_note;

            public String getDiagnose_note() { return diagnose_note; }
            public void setDiagnose_note(String diagnose_note) { this.diagnose_note = diagnose_note; }
        }
    }
}
