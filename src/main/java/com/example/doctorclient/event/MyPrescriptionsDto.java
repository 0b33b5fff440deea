/*
 * Holds a list of prescription rows, each with display strings for the patient, date, diagnosis,
 * money, state, askdrugheadid and brokerage, plus a nested list of drug lines. MyPrescriptionDto
 * extends this class without adding anything, so a field added here shows up in both.
 */
package com.example.doctorclient.event;

import java.util.List;

/** The doctor's prescriptions with patient, diagnosis and drugs (Prescription/getMyPrescription). */
public class MyPrescriptionsDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Every value here is a String, sex and state included, so code that branches on them must
         * compare strings, not numbers; patienName keeps its spelling, matched by getPatienName.
         */
        private String the_img, patienName, create_time_name, diagnosis, chinese_num, sex, otc_class_text;
        private String drug_money, state, askdrugheadid, brokerage;
        /**
         * DrugMV is read through getDrugMV and stays null if nothing filled it, so check before
         * looping.
         */
        private List<DrugMVBean> DrugMV;

        public String getThe_img() { return the_img; }
        public String getPatienName() { return patienName; }
        public String getCreate_time_name() { return create_time_name; }
        public String getDiagnosis() { return diagnosis; }
        public String getChinese_num() { return chinese_num; }
        public String getSex() { return sex; }
        public String getOtc_class_text() { return otc_class_text; }
        public String getDrug_money() { return drug_money; }
        public String getState() { return state; }
        public String getAskdrugheadid() { return askdrugheadid; }
        public String getBrokerage() { return brokerage; }
        public List<DrugMVBean> getDrugMV() { return DrugMV; }

        public static class DrugMVBean {
            /**
             * price and drug_num are strings as well, so a line total such as "12.5" times "2"
             * needs both parsed before multiplying.
             */
            private String name, the_spec, price, drug_num, the_unit, the_img;

            public String getName() { return name; }
            public String getThe_spec() { return the_spec; }
            public String getPrice() { return price; }
            public String getDrug_num() { return drug_num; }
            public String getThe_unit() { return the_unit; }
            public String getThe_img() { return the_img; }
        }
    }
}
