/*
 * Nests the drug row under DataBean with no fields on the outer classes, so the row type is named
 * PreInfoDto.DataBean.DrugMVBean.
 */
package com.example.doctorclient.event;

/** The drugs prescribed so far in a consultation (drugMV of Ask/getAskHeadByIdApp). */
public class PreInfoDto {

    public static class DataBean {

        public static class DrugMVBean {
            private String the_img, name, the_spec;
            /**
             * drug_num is a double and the one field with a setter, so a quantity such as 1.5 can
             * be changed in place while name, spec and image stay read-only.
             */
            private double drug_num;

            public String getThe_img() { return the_img; }
            public String getName() { return name; }
            public String getThe_spec() { return the_spec; }
            public double getDrug_num() { return drug_num; }
            public void setDrug_num(double drug_num) { this.drug_num = drug_num; }
        }
    }
}
