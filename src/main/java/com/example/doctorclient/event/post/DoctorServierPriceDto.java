package com.example.doctorclient.event.post;

/** The doctor's consultation fee for a consultation, as text. */
public class DoctorServierPriceDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String price;

        public String getPrice() { return price; }
    }
}
