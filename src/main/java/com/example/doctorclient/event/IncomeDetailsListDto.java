/*
 * Holds the income detail list: per entry a note, time, type, state and points, all strings, plus
 * log_flag read as a double.
 */
package com.example.doctorclient.event;

import java.util.List;

//收益明细
public class IncomeDetailsListDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String note, create_time, the_type, state, points;
        private double log_flag;

        public String getNote() { return note; }
        public String getCreate_time() { return create_time; }
        public String getThe_type() { return the_type; }
        public String getState() { return state; }
        public String getPoints() { return points; }
        public double getLog_flag() { return log_flag; }
    }
}
