/*
 * Binds one drug row inside a prescription card: drug name, company, spec, a count prefixed with
 * "X", and an image. PhotographPrescriptionAdapter creates one of these adapters for each card
 * that has drugs.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

/*
* 药品列表
* */
public class PrescriptionDrugChildAdapter extends BaseRecyclerAdapter<PrescriptionListDto.DataBean.AskDrugMVBean> {
    Context context;

    public PrescriptionDrugChildAdapter(Context context) {
        super(R.layout.layout_item_message_prescription_drug);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionListDto.DataBean.AskDrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());
        holder.text(R.id.tv_item_drug_company, model.getThe_company());
        holder.text(R.id.tv_item_drug_spec, model.getThe_spec());
        holder.text(R.id.tv_item_num, "X" + model.getDrug_num());
        ImageView image = holder.itemView.findViewById(R.id.iv_item_drug);
        // Unlike PrescriptionDetailDrugAdapter, no "DOC/my" prefix is ever added; the stored path
        // is appended to WebUrlUtil.IMG_URL unchanged.
        String url = model.getThe_img();
        GlideUtil.setImage(context, WebUrlUtil.IMG_URL + url, image, 0);
    }
}
