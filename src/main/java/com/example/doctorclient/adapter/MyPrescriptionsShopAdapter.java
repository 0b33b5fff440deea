/*
 * Binds a prescription's drug lines: name, spec, formatted price and quantity, plus the drug
 * picture from WebUrlUtil.IMG_URL when the adapter was built with showImg.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.PriceUtils;

/** One drug row inside a prescription card; the drug's picture only when showImg. */
public class MyPrescriptionsShopAdapter extends BaseRecyclerAdapter<MyPrescriptionsDto.DataBean.DrugMVBean> {
    Context context;
    boolean showImg;

    public MyPrescriptionsShopAdapter(Context context, boolean showImg) {
        super(R.layout.layout_item_prescription_shop);
        this.context = context;
        this.showImg = showImg;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyPrescriptionsDto.DataBean.DrugMVBean model, int position) {
        holder.text(R.id.tv_item_name, model.getName());
        holder.text(R.id.tv_item_spec, model.getThe_spec());
        holder.text(R.id.tv_item_price, "￥" + PriceUtils.formatPrice(model.getPrice()));
        // Quantity and unit are joined without a space, so 2 and "盒" show as "x2盒".
        holder.text(R.id.tv_item_num, "x" + model.getDrug_num() + model.getThe_unit());
        ImageView image = holder.itemView.findViewById(R.id.iv_item_shop);
        // Visibility is set on every bind, so a reused row cannot keep a picture when showImg is
        // false, and no image request is made then.
        image.setVisibility(showImg ? View.VISIBLE : View.GONE);
        if (showImg) {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + model.getThe_img(), image, 0);
        }
    }
}
