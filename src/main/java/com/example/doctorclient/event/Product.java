/*
 * Product card data: id, image, name and price as strings plus two int counters; the counters
 * default to 0 when absent and the price needs parsing before arithmetic.
 */
package com.example.doctorclient.event;

//商品; public fields, as fastjson fills them
public class Product {
    public String iuid, small_img, name, the_price;
    public int click_num, sale_num;

    public String getIuid() { return iuid; }
    public String getSmall_img() { return small_img; }
    public String getName() { return name; }
    public String getThe_price() { return the_price; }
    public int getClick_num() { return click_num; }
    public int getSale_num() { return sale_num; }
}
