/*
 * Holds the journal list reply: per entry an id, creation date and remark, read-only through
 * getters.
 */
package com.example.doctorclient.event;

import java.util.List;

//健康日记列表
public class HealthJournalDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id, createDate, remark;

        public String getId() { return id; }
        public String getCreateDate() { return createDate; }
        public String getRemark() { return remark; }
    }
}
