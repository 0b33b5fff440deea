/*
 * Wraps a list of record rows whose id, date, weight and score are all held as strings, so any sum
 * or comparison of weight or score has to parse them first.
 */
package com.example.doctorclient.event;

import java.util.List;

//上秤记录列表
public class LoadingRecordListDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id, createDate, weight, score;

        public String getId() { return id; }
        public String getCreateDate() { return createDate; }
        public String getWeight() { return weight; }
        public String getScore() { return score; }
    }
}
