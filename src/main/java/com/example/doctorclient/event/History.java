package com.example.doctorclient.event;

/**
 * One earlier consultation of the patient (HistoryAdapter's row).
 */
public class History {
    private String IUID;
    private String create_time;
    private String diagnosis;

    public String getIUID() {
        return IUID;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiagnosis() {
        return diagnosis;
    }
}
