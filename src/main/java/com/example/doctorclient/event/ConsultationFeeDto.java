package com.example.doctorclient.event;

import java.util.List;

/**
 * The fee options of DMine/getConsultationFee (parsed with fastjson, hence the setters).
 */
public class ConsultationFeeDto {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
