/*
 * Holds one set of prescription header values as a mutable bean. Every private field has a getter
 * and setter pair that returns or stores the value unchanged, with no validation, copying or
 * derived values. The String fields read null until set.
 */
package com.example.doctorclient.event.post;

public class Askdrughead {

	/**
	 * A primitive int, so it reads 0 until set and cannot express "unset", unlike the String
	 * fields beside it.
	 */
	private int valid_days;
	private String doctoradvice_note;// 医嘱

	private String chinese_drug_method;// 中药煎煮方法
	private String chinese_drug_use;// 中药用法

	private String doctoradvice_class;
	private String otc_class;
	private String otc_class_text;
	/**
	 * Stored as a binary double with no scale or currency attached, and it starts at 0.0.
	 */
	private double service_money;// 服务费

	private String chinese_drug;
	/**
	 * Held as a String even though the name suggests a count, so callers must parse it themselves;
	 * nothing here checks that it is numeric.
	 */
	private String chinese_drug_num;
	private String iuid;
	private String askid;
	private String the_memo;
	/**
	 * Also a String, so any numeric parsing is left to callers.
	 */
	private String chinese_firedNum;
	private String chinese_drug_method_id;

	/**
	 * A free-form String rather than a boolean; the values that mark it on or off come from
	 * callers and are not checked here.
	 */
	private String frying_flag;

	public String getFrying_flag() {
		return frying_flag;
	}
	public void setFrying_flag(String frying_flag) {
		this.frying_flag = frying_flag;
	}
	public String getChinese_drug_method_id() {
		return chinese_drug_method_id;
	}
	public void setChinese_drug_method_id(String chinese_drug_method_id) {
		this.chinese_drug_method_id = chinese_drug_method_id;
	}
	public String getChinese_firedNum() {
		return chinese_firedNum;
	}
	public void setChinese_firedNum(String chinese_firedNum) {
		this.chinese_firedNum = chinese_firedNum;
	}
	public String getOtc_class_text() {
		return otc_class_text;
	}
	public void setOtc_class_text(String otc_class_text) {
		this.otc_class_text = otc_class_text;
	}
	public double getService_money() {
		return service_money;
	}
	/**
	 * Accepts any double, including negative, NaN or infinite values, without checks.
	 */
	public void setService_money(double service_money) {
		this.service_money = service_money;
	}
	public String getAskid() {
		return askid;
	}
	public void setAskid(String askid) {
		this.askid = askid;
	}
	public String getThe_memo() {
		return the_memo;
	}
	public void setThe_memo(String the_memo) {
		this.the_memo = the_memo;
	}
	public String getIuid() {
		return iuid;
	}
	public void setIuid(String iuid) {
		this.iuid = iuid;
	}

	public String getDoctoradvice_note() {
		return doctoradvice_note;
	}

	public void setDoctoradvice_note(String doctoradvice_note) {
		this.doctoradvice_note = doctoradvice_note;
	}

	public int getValid_days() {
		return valid_days;
	}
	/**
	 * Any int is stored, including zero or negative values.
	 */
	public void setValid_days(int valid_days) {
		this.valid_days = valid_days;
	}
	public String getDoctoradvice_class() {
		return doctoradvice_class;
	}
	public void setDoctoradvice_class(String doctoradvice_class) {
		this.doctoradvice_class = doctoradvice_class;
	}

	public String getOtc_class() {
		return otc_class;
	}
	public void setOtc_class(String otc_class) {
		this.otc_class = otc_class;
	}

	public String getChinese_drug_num() {
		return chinese_drug_num;
	}
	public void setChinese_drug_num(String chinese_drug_num) {
		this.chinese_drug_num = chinese_drug_num;
	}
	public String getChinese_drug() {
		return chinese_drug;
	}
	public void setChinese_drug(String chinese_drug) {
		this.chinese_drug = chinese_drug;
	}
	public String getChinese_drug_method() {
		return chinese_drug_method;
	}
	public void setChinese_drug_method(String chinese_drug_method) {
		this.chinese_drug_method = chinese_drug_method;
	}
	public String getChinese_drug_use() {
		return chinese_drug_use;
	}
	public void setChinese_drug_use(String chinese_drug_use) {
		this.chinese_drug_use = chinese_drug_use;
	}
 
}
