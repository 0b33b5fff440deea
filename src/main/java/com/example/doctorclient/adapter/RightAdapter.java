/*
 * Binds page products whose data is split into a base product and an optional price-option object.
 * The product supplies the image and name, and the price option supplies the tag and price. The
 * delete button is registered as a child click so the owning screen handles removal through
 * BaseQuickAdapter's child-click listener.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.PageProduct;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<PageProduct, BaseViewHolder> {
    /**
     * These fields are overwritten on every convert call, so they only hold the most recently
     * bound row and must not be read as the state of any particular item.
     */
    private PageProduct.ProductBean product;
    private PageProduct.ProductPoaBean productPoa;
    private ImageView ivImage;

    public RightAdapter(int layoutResId, List<PageProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageProduct pageProduct) {
        product = pageProduct.getProduct();
        productPoa = pageProduct.getProductPoa();
        ivImage = helper.getView(R.id.iv_item_homepage3_image);
        Glide.with(mContext).load(WebUrlUtil.BASE_URL +product.getSmall_img()).into(ivImage);
        // Registering the delete view as a child click lets the adapter's OnItemChildClickListener
        // receive the tap with the row position.
        helper.setText(R.id.tv_item_homepage3_name, product.getName())
                .addOnClickListener(R.id.tv_item_homepage3_delete);
        // When productPoa is null, the tag and price views are not set in this call.
        if (productPoa != null) {
            // The option price is formatted to two decimals, e.g. 8 becomes "¥ 8.00".
            helper.setText(R.id.tv_item_homepage3_tag, pageProduct.getProductPoa().getName())
                    .setText(R.id.tv_item_homepage3_price, "¥ " + String.format("%.2f", Double.valueOf(pageProduct.getProductPoa().getThe_price())));
        }
    }

}
