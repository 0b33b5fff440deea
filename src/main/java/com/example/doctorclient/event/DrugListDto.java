/*
 * Rows carry a drug's identity, price, spec and stock plus frequency, way, quantity and day
 * fields. Setters exist only for the frequency and way fields, drug_total, drug_num, one_num,
 * day_num, the_spec_num_old and ischeck, so a screen can fill in a row's use while every other
 * field keeps its parsed value.
 */
package com.example.doctorclient.event;

import java.io.Serializable;
import java.util.List;

/**
 * Drugs to pick from (with their default use and stock), and the lines of a template being edited.
 * Rows travel between screens as Serializables.
 */
public class DrugListDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Only the row is Serializable, so rows can travel in Intent extras while the outer
     * DrugListDto cannot; every field is a String or primitive, which serialization accepts.
     */
    public static class DataBean implements Serializable {
        private String IUID, num_note, name, drugid, drug_frequency_name, drug_frequency_id, drug_frequency_memo;
        private String drug_way_name, drug_way_id, drug_total, the_img, the_unit, the_spec, the_spec_num, the_spec_num_old;
        private String price_unit, the_type;
        /**
         * Amounts are doubles so fractional doses survive, e.g. one_num 0.5; each is 0.0 when the
         * reply leaves it out.
         */
        private double drug_num, price, min_price_num, one_num, onetime_num, stock_num;
        private int day_num;
        /**
         * Starts false unless the reply sets it; screens flip it with setIscheck to mark a picked
         * row.
         */
        private boolean ischeck;

        public String getIUID() { return IUID; }
        public String getNum_note() { return num_note; }
        public String getName() { return name; }
        public String getDrugid() { return drugid; }
        public String getDrug_frequency_name() { return drug_frequency_name; }
        public void setDrug_frequency_name(String v) { drug_frequency_name = v; }
        public String getDrug_frequency_id() { return drug_frequency_id; }
        public void setDrug_frequency_id(String v) { drug_frequency_id = v; }
        public String getDrug_frequency_memo() { return drug_frequency_memo; }
        public void setDrug_frequency_memo(String v) { drug_frequency_memo = v; }
        public String getDrug_way_name() { return drug_way_name; }
        public void setDrug_way_name(String v) { drug_way_name = v; }
        public String getDrug_way_id() { return drug_way_id; }
        public void setDrug_way_id(String v) { drug_way_id = v; }
        public String getDrug_total() { return drug_total; }
        public void setDrug_total(String v) { drug_total = v; }
        public String getThe_img() { return the_img; }
        public String getThe_unit() { return the_unit; }
        public String getThe_spec() { return the_spec; }
        public String getThe_spec_num() { return the_spec_num; }
        public void setThe_spec_num_old(String v) { the_spec_num_old = v; }
        public String getPrice_unit() { return price_unit; }
        public String getThe_type() { return the_type; }
        public double getDrug_num() { return drug_num; }
        public void setDrug_num(double v) { drug_num = v; }
        public double getPrice() { return price; }
        public double getMin_price_num() { return min_price_num; }
        public double getOne_num() { return one_num; }
        public void setOne_num(double v) { one_num = v; }
        public double getOnetime_num() { return onetime_num; }
        public double getStock_num() { return stock_num; }
        public int getDay_num() { return day_num; }
        public void setDay_num(int v) { day_num = v; }
        public boolean isIscheck() { return ischeck; }
        public void setIscheck(boolean v) { ischeck = v; }
    }
}
