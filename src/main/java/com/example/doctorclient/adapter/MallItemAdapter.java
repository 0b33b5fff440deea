/*
 * Binds mall product rows: the small image from WebUrlUtil.BASE_URL plus its path, then name,
 * price and sales count set through SmartViewHolder's chained text calls.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

//商城商品: image relative to BASE_URL, as in ProductAdapter
public class MallItemAdapter extends BaseRecyclerAdapter<Product> {

    public MallItemAdapter() {
        super(R.layout.layout_item_mall);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Product product, int position) {
        GlideUtil.setImage(holder.itemView.getContext(), WebUrlUtil.BASE_URL + product.getSmall_img(), (ImageView) holder.itemView.findViewById(R.id.iv_item_mall_image), 0);
        // The price is converted to a Double and printed with two decimals, so a price of 12.5
        // shows as "¥ 12.50".
        holder.text(R.id.tv_item_mall_name, product.getName())
                .text(R.id.tv_item_mall_price, "¥ " + String.format("%.2f", Double.valueOf(product.getThe_price())))
                .text(R.id.tv_item_mall_sales, "已购：" + product.getSale_num());
    }
}
