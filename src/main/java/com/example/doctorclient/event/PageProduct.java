package com.example.doctorclient.event;

/** A product the doctor recommends (DMine/getDoctorProduct); public fields, as fastjson fills them. */
public class PageProduct {
    public String iuid;
    public ProductBean product;
    public ProductPoaBean productPoa;

    public String getIuid() {
        return iuid;
    }

    public ProductBean getProduct() {
        return product;
    }

    public ProductPoaBean getProductPoa() {
        return productPoa;
    }

    public static class ProductBean {
        public String small_img, name;

        public String getSmall_img() {
            return small_img;
        }

        public String getName() {
            return name;
        }
    }

    /** The product's package (name and price). */
    public static class ProductPoaBean {
        public String name, the_price;

        public String getName() {
            return name;
        }

        public String getThe_price() {
            return the_price;
        }
    }
}
