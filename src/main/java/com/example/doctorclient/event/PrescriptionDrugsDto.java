/*
 * Nests a template line under DataBean: read-only strings for drug name, amount, way, unit and
 * ids, plus a nested bean holding one int flag.
 */
package com.example.doctorclient.event;

/** A line of a saved template in the older template list (PrescriptionDrugsAdapter). */
public class PrescriptionDrugsDto {

    public static class DataBean {
        /**
         * isHistory is a string, not a boolean, so tests on it compare text.
         */
        private String drug_name, one_num, drug_way_name, the_unit, drugsaveid, departid, isHistory;
        private DrugMVBean drugMV;

        public String getDrug_name() { return drug_name; }
        public String getOne_num() { return one_num; }
        public String getDrug_way_name() { return drug_way_name; }
        public String getThe_unit() { return the_unit; }
        public String getDrugsaveid() { return drugsaveid; }
        public String getDepartid() { return departid; }
        public String getIsHistory() { return isHistory; }
        public DrugMVBean getDrugMV() { return drugMV; }

        public static class DrugMVBean {
            /**
             * west_flag is an int defaulting to 0, whereas PrescriptionDrugListDto's DrugMVBean
             * holds it as a string.
             */
            private int west_flag;

            public int getWest_flag() { return west_flag; }
        }
    }
}
