package com.example.doctorclient.event;

/** The head of a saved prescription template: its note. */
public class PrescriptionDrugInfoDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String the_memo;

        public String getThe_memo() { return the_memo; }
    }
}
