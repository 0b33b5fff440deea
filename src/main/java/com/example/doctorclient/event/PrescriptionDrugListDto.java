/*
 * Holds the editable drug rows of a prescription. Each row keeps its own flat copy of frequency,
 * way, spec, unit, price and id values next to a nested drugMV that carries many of the same
 * names, and both levels have setters so rows can be built or copied field by field. The two
 * copies are separate: writing one never updates the other, so code that changes a row must set
 * whichever copy it later reads. NewPrescriptionDetailsDto reuses DrugMVBean for saved rows.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * Drug rows of a prescription being written. DrugMVBean is the drug as the server describes it
 * (also a row of a saved prescription, "DrugMV").
 */
public class PrescriptionDrugListDto {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * null when nothing was filled.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * The nested drug description; null until filled or set, so guard chained reads such as
         * getDrugMV().getName().
         */
        private DrugMVBean drugMV;
        /**
         * A row carries three separate string ids, IUID, drugid and askDrugId; compare them with
         * equals, not ==.
         */
        private String drug_frequency_memo, drug_frequency_name, drug_frequency_id, IUID, drugid, askDrugId;
        private String drug_way_id, drug_way_name, the_spec, drug_name, the_unit, price_unit, drug_total;
        private String use_note, the_spec_num;
        /**
         * These doubles default to 0.0, so an unset drug_price and a price of zero look the same.
         */
        private double one_num, drug_num, min_price_num, drug_price, drug_money, onetime_num;
        /**
         * day_num is an int here but a double in DrugMVBean, so copying from the nested bean needs
         * a cast that drops the fraction, e.g. 2.5 becomes 2.
         */
        private int day_num;

        public DrugMVBean getDrugMV() { return drugMV; }
        /**
         * Stores the reference rather than copying into it, so two rows given the same DrugMVBean
         * share later edits.
         */
        public void setDrugMV(DrugMVBean drugMV) { this.drugMV = drugMV; }
        public String getDrug_frequency_memo() { return drug_frequency_memo; }
        public void setDrug_frequency_memo(String v) { drug_frequency_memo = v; }
        public void setDrug_frequency_name(String v) { drug_frequency_name = v; }
        public String getDrug_frequency_id() { return drug_frequency_id; }
        public void setDrug_frequency_id(String v) { drug_frequency_id = v; }
        public String getIUID() { return IUID; }
        public void setIUID(String v) { IUID = v; }
        public String getDrugid() { return drugid; }
        public void setDrugid(String v) { drugid = v; }
        public String getAskDrugId() { return askDrugId; }
        public void setAskDrugId(String v) { askDrugId = v; }
        public String getDrug_way_id() { return drug_way_id; }
        public void setDrug_way_id(String v) { drug_way_id = v; }
        public String getDrug_way_name() { return drug_way_name; }
        public void setDrug_way_name(String v) { drug_way_name = v; }
        public String getThe_spec() { return the_spec; }
        public void setThe_spec(String v) { the_spec = v; }
        public String getDrug_name() { return drug_name; }
        public void setDrug_name(String v) { drug_name = v; }
        public String getThe_unit() { return the_unit; }
        public void setThe_unit(String v) { the_unit = v; }
        public String getPrice_unit() { return price_unit; }
        public void setPrice_unit(String v) { price_unit = v; }
        public String getDrug_total() { return drug_total; }
        public void setDrug_total(String v) { drug_total = v; }
        public void setUse_note(String v) { use_note = v; }
        public void setThe_spec_num(String v) { the_spec_num = v; }
        public double getOne_num() { return one_num; }
        public void setOne_num(double v) { one_num = v; }
        public double getDrug_num() { return drug_num; }
        public void setDrug_num(double v) { drug_num = v; }
        public double getMin_price_num() { return min_price_num; }
        public void setMin_price_num(double v) { min_price_num = v; }
        public double getDrug_price() { return drug_price; }
        public void setDrug_price(double v) { drug_price = v; }
        public void setDrug_money(double v) { drug_money = v; }
        public void setOnetime_num(double v) { onetime_num = v; }
        public int getDay_num() { return day_num; }
        public void setDay_num(int v) { day_num = v; }

        public static class DrugMVBean {
            /**
             * west_flag is a string here but an int in PrescriptionDrugsDto's DrugMVBean, so a
             * value moved between them must be converted.
             */
            private String west_flag, drug_frequency_id, drug_frequency_name, drug_frequency_memo, time, drug_way_id;
            /**
             * one_num is a string here but a double on the outer row, so copying it across needs
             * Double.parseDouble, e.g. "0.5" gives 0.5, while text that is not a number throws
             * NumberFormatException.
             */
            private String drug_way_name, method, IUID, name, the_spec, the_img, the_unit, one_unit, one_num;
            private String drug_total, price_unit, drugid, askDrugId, the_spec_num, the_spec_num_old;
            /**
             * The price here is named price, while the outer row names it drug_price, so copying
             * prices between levels pairs getPrice with setDrug_price.
             */
            private double drug_num, day_num, min_price_num, price, onetime_num;

            public String getWest_flag() { return west_flag; }
            public void setWest_flag(String v) { west_flag = v; }
            public String getDrug_frequency_id() { return drug_frequency_id; }
            public void setDrug_frequency_id(String v) { drug_frequency_id = v; }
            public String getDrug_frequency_name() { return drug_frequency_name; }
            public void setDrug_frequency_name(String v) { drug_frequency_name = v; }
            public String getDrug_frequency_memo() { return drug_frequency_memo; }
            public void setDrug_frequency_memo(String v) { drug_frequency_memo = v; }
            public void setTime(String v) { time = v; }
            public String getDrug_way_id() { return drug_way_id; }
            public void setDrug_way_id(String v) { drug_way_id = v; }
            public String getDrug_way_name() { return drug_way_name; }
            public void setDrug_way_name(String v) { drug_way_name = v; }
            public void setMethod(String v) { method = v; }
            public String getIUID() { return IUID; }
            public void setIUID(String v) { IUID = v; }
            public String getName() { return name; }
            public void setName(String v) { name = v; }
            public String getThe_spec() { return the_spec; }
            public void setThe_spec(String v) { the_spec = v; }
            public void setThe_img(String v) { the_img = v; }
            public String getThe_unit() { return the_unit; }
            public void setThe_unit(String v) { the_unit = v; }
            public String getOne_unit() { return one_unit; }
            public void setOne_unit(String v) { one_unit = v; }
            public String getOne_num() { return one_num; }
            public void setOne_num(String v) { one_num = v; }
            public String getDrug_total() { return drug_total; }
            public void setDrug_total(String v) { drug_total = v; }
            public String getPrice_unit() { return price_unit; }
            public void setPrice_unit(String v) { price_unit = v; }
            /**
             * The accessors for drugid are getDrugId and setDrugId, differing in case from the
             * outer row's getDrugid, so each level must be read through its own method name.
             */
            public String getDrugId() { return drugid; }
            public void setDrugId(String v) { drugid = v; }
            public String getAskDrugId() { return askDrugId; }
            public void setAskDrugId(String v) { askDrugId = v; }
            public String getThe_spec_num() { return the_spec_num; }
            public void setThe_spec_num(String v) { the_spec_num = v; }
            public void setThe_spec_num_old(String v) { the_spec_num_old = v; }
            public double getDrug_num() { return drug_num; }
            public void setDrug_num(double v) { drug_num = v; }
            public double getDay_num() { return day_num; }
            public void setDay_num(double v) { day_num = v; }
            public double getMin_price_num() { return min_price_num; }
            public void setMin_price_num(double v) { min_price_num = v; }
            public double getPrice() { return price; }
            public void setPrice(double v) { price = v; }
            public void setOnetime_num(double v) { onetime_num = v; }
        }
    }
}
