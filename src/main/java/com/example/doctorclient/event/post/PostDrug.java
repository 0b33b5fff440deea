/*
 * Holds one drug line for the detail list of NewAddPrescribePost, as plain fields with getters and
 * setters and no validation.
 */
package com.example.doctorclient.event.post;

/** One drug line of a submitted prescription. */
public class PostDrug {
    /**
     * one_num is the only fractional field, so a value such as 0.5 keeps its fraction; its unit
     * travels separately in one_unit.
     */
    private double one_num;
    /**
     * Ids, names, totals and counts are all Strings, so nothing here parses or checks them; IUID
     * keeps its upper-case name, giving the pair getIUID and setIUID.
     */
    private String one_unit, drug_way_name, drug_way_id, drugid, IUID, drug_frequency_id, drug_total, drug_num;
    /**
     * A whole number; when never set it stays at the int default of 0.
     */
    private int day_num;

    public double getOne_num() { return one_num; }
    public void setOne_num(double v) { one_num = v; }
    public String getOne_unit() { return one_unit; }
    public void setOne_unit(String v) { one_unit = v; }
    public String getDrug_way_name() { return drug_way_name; }
    public void setDrug_way_name(String v) { drug_way_name = v; }
    public String getDrug_way_id() { return drug_way_id; }
    public void setDrug_way_id(String v) { drug_way_id = v; }
    public String getDrugid() { return drugid; }
    public void setDrugid(String v) { drugid = v; }
    public String getIUID() { return IUID; }
    public void setIUID(String v) { IUID = v; }
    public String getDrug_frequency_id() { return drug_frequency_id; }
    public void setDrug_frequency_id(String v) { drug_frequency_id = v; }
    public String getDrug_total() { return drug_total; }
    public void setDrug_total(String v) { drug_total = v; }
    public String getDrug_num() { return drug_num; }
    public void setDrug_num(String v) { drug_num = v; }
    public int getDay_num() { return day_num; }
    public void setDay_num(int v) { day_num = v; }
}
