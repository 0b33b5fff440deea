/*
 * Binds one drug inside a prescription row: name, spec, the price formatted by PriceUtils behind
 * "￥", and the quantity as "x" plus count and unit, with the image always loaded from
 * WebUrlUtil.IMG_URL plus the stored path.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.PriceUtils;

public class MyPrescriptionShopAdapter extends BaseRecyclerAdapter<MyPrescriptionDto.DataBean.DrugMVBean>{
    Context context;

    public MyPrescriptionShopAdapter(Context context) {
        super(R.layout.layout_item_prescription_shop);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, MyPrescriptionDto.DataBean.DrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_name, model.getName());
        holder.text(R.id.tv_item_spec, model.getThe_spec());
        holder.text(R.id.tv_item_price, "￥" + PriceUtils.formatPrice(model.getPrice()));
        // Count and unit are joined with no separator, so a count of 3 with unit "g" shows "x3g".
        holder.text(R.id.tv_item_num, "x"+model.getDrug_num() + model.getThe_unit());

        ImageView iv_shop_portrait = holder.itemView.findViewById(R.id.iv_item_shop);
        model.getThe_img();

        // Unlike the prescription row, this makes no "https" check and passes 0 where the row
        // passes icon_placeholder.
        GlideUtil.setImage(context,WebUrlUtil.IMG_URL + model.getThe_img(),iv_shop_portrait,0);
    }
}
