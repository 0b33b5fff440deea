/*
 * Nests a read-only drug row under DataBean; the outer classes hold nothing, so code names the row
 * as PrescriptionDetailDto.DataBean.DrugMVBean.
 */
package com.example.doctorclient.event;

/** The prescribed drugs of a consultation (drugMV of Ask/getAskHeadByIdApp). */
public class PrescriptionDetailDto {

    public static class DataBean {

        public static class DrugMVBean {
            /**
             * Unlike PreInfoDto's row, drug_num and price are strings here, so a line total needs
             * both parsed, e.g. "2" and "9.5" give 19.0.
             */
            private String name, the_spec, num_note, drug_num, price, the_img;

            public String getName() { return name; }
            public String getThe_spec() { return the_spec; }
            public String getNum_note() { return num_note; }
            public String getDrug_num() { return drug_num; }
            public String getPrice() { return price; }
            public String getThe_img() { return the_img; }
        }
    }
}
