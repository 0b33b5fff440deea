package com.example.doctorclient.event;

import java.util.List;

/** The doctor's prescriptions with what each earned (Prescription/getMyPrescription). */
public class MyPrescriptionDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String the_img, patienName, state, askdrugheadid, brokerage, drug_money;
        private List<DrugMVBean> DrugMV;

        public String getThe_img() { return the_img; }
        public String getPatienName() { return patienName; }
        public String getState() { return state; }
        public String getAskdrugheadid() { return askdrugheadid; }
        public String getBrokerage() { return brokerage; }
        public String getDrug_money() { return drug_money; }
        public List<DrugMVBean> getDrugMV() { return DrugMV; }

        public static class DrugMVBean {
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
