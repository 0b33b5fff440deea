package com.example.doctorclient.event;

import java.util.List;

/** The lines of a saved prescription template with its head (drug_met: 1 internal, 2 external use). */
public class PrescriptionDrugDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PrescriptionDrugListDto.DataBean> detail;
        private HeadBean head;

        public List<PrescriptionDrugListDto.DataBean> getDetail() { return detail; }
        public HeadBean getHead() { return head; }

        public static class HeadBean {
            private String drug_met;

            public String getDrug_met() { return drug_met; }
        }
    }
}
