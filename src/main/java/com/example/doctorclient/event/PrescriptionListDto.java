/*
 * Holds a list of prescriptions, each with a memo string and a list of drug rows whose name,
 * company, spec, quantity and image are all strings.
 */
package com.example.doctorclient.event;

import java.util.List;

/** Prescriptions written with photos, each with its note and drugs (Prescription/getMyPrescription). */
public class PrescriptionListDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String the_memo;
        /**
         * AskDrugMV is read via getAskDrugMV and is null if absent, so check before iterating.
         */
        private List<AskDrugMVBean> AskDrugMV;

        public String getThe_memo() { return the_memo; }
        public List<AskDrugMVBean> getAskDrugMV() { return AskDrugMV; }

        public static class AskDrugMVBean {
            /**
             * drug_num is a string, so counting units needs parsing, e.g. "3" to 3.
             */
            private String drug_name, the_company, the_spec, drug_num, the_img;

            public String getDrug_name() { return drug_name; }
            public String getThe_company() { return the_company; }
            public String getThe_spec() { return the_spec; }
            public String getDrug_num() { return drug_num; }
            public String getThe_img() { return the_img; }
        }
    }
}
