/*
 * Shows product cards from a supplied list, loading each thumbnail with Glide from the server base
 * URL plus the product's image path. Each card also shows the name, the price with two decimals,
 * and the view and sale counts.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductAdapter(int layoutResId, List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product product) {
        // The image path is always appended to BASE_URL, so it must be relative; an absolute URL
        // would be doubled.
        Glide.with(mContext)
                .load(WebUrlUtil.BASE_URL + product.getSmall_img())
                .into((ImageView) helper.getView(R.id.iv_item_product_image));

        // The price goes through Double.valueOf and "%.2f", so a price of 12.5 shows as "¥ 12.50";
        // the counts are joined with fixed spaces on one line.
        helper.setText(R.id.iv_item_product_name, product.getName())
                .setText(R.id.iv_item_product_price, "¥ " + String.format("%.2f", Double.valueOf(product.getThe_price())))
                .setText(R.id.iv_item_product_sales, "浏览：" + product.getClick_num()+"          " + "已购：" + product.getSale_num());
    }


}
