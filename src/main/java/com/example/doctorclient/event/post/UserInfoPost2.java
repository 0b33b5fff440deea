/*
 * Carries a small set of profile fields as a mutable bean. Each getter returns exactly what the
 * matching setter last stored, and nothing is validated.
 */
package com.example.doctorclient.event.post;

public class UserInfoPost2 {
	/**
	 * Kept as a String, so any date or duration format is up to the caller.
	 */
	private String practicing_time;
	private String the_note;
	private String the_edu;
	/**
	 * A primitive int, so it reads 0 until set; no range of allowed values is enforced.
	 */
	private int alldepart_flag;
	private String the_spec;

	public String getPracticing_time() {
		return practicing_time;
	}

	public void setPracticing_time(String practicing_time) {
		this.practicing_time = practicing_time;
	}

	public String getThe_note() {
		return the_note;
	}

	public void setThe_note(String the_note) {
		this.the_note = the_note;
	}

	public String getThe_edu() {
		return the_edu;
	}

	public void setThe_edu(String the_edu) {
		this.the_edu = the_edu;
	}

	public int getAlldepart_flag() {
		return alldepart_flag;
	}

	public void setAlldepart_flag(int alldepart_flag) {
		this.alldepart_flag = alldepart_flag;
	}

	public String getThe_spec() {
		return the_spec;
	}

	public void setThe_spec(String the_spec) {
		this.the_spec = the_spec;
	}
}
