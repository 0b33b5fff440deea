/*
 * Shows the drugs of one prescription detail: name, spec and dosage lines built from format
 * resources, a count prefixed with "X", a price prefixed with "￥" and formatted by PriceUtils, and
 * a thumbnail loaded through GlideUtil from WebUrlUtil.IMG_URL. Each bind also logs the final
 * image URL under the "lgh" tag.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.PriceUtils;
import com.lgh.huanglib.util.data.ResUtil;

public class PrescriptionDetailDrugAdapter extends BaseRecyclerAdapter<PrescriptionDetailDto.DataBean.DrugMVBean> {
    Context context;

    public PrescriptionDetailDrugAdapter(Context context) {
        super(R.layout.layout_item_prescription_detail_drug);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDetailDto.DataBean.DrugMVBean model, int position) {
        // The row is kept out of the recycle pool, so its holder is not reused for another drug.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getName());
        holder.text(R.id.tv_item_drug_spec, ResUtil.getFormatString(R.string.prescription_tip_18, model.getThe_spec()));
        holder.text(R.id.tv_item_drug_dosage, ResUtil.getFormatString(R.string.prescription_tip_19, model.getNum_note()));
        holder.text(R.id.tv_item_drug_num, "X" + model.getDrug_num());
        holder.text(R.id.tv_item_drug_price, "￥" + PriceUtils.formatPrice(model.getPrice()));
        ImageView image = holder.itemView.findViewById(R.id.iv_item_drug);
        String url = model.getThe_img();
        // A path that contains "DOC" anywhere is appended to IMG_URL as it is; any other path gets
        // "DOC/my" put in front, so "/a.png" becomes IMG_URL + "DOC/my/a.png". A null path throws
        // a NullPointerException here.
        if (url.indexOf("DOC") != -1) {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + url, image, 0);
            L.e("lgh", WebUrlUtil.IMG_URL + url);
        } else {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + "DOC/my" + url, image, 0);
            L.e("lgh", WebUrlUtil.IMG_URL + "DOC/my" + url);
        }
    }
}
