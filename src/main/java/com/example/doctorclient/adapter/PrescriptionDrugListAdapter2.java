/*
 * Binds PreInfoDto drug entries into the same layout_item_drug_list used by
 * PrescriptionDrugListAdapter, filling only the image, name, spec and a count with plus and minus
 * buttons. The buttons change drug_num on the model in place and update the shown count without
 * notifying the adapter. The image path is appended to WebUrlUtil.IMG_URL, a placeholder drawable
 * is passed to GlideUtil, and the URL is logged on each bind.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PreInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.GlideUtil;

public class PrescriptionDrugListAdapter2 extends BaseRecyclerAdapter<PreInfoDto.DataBean.DrugMVBean> {
    Context context;

    public PrescriptionDrugListAdapter2( Context context) {
        super(R.layout.layout_item_drug_list);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PreInfoDto.DataBean.DrugMVBean model, int position) {
        // The row is kept out of the recycle pool, so the click listeners, which capture this
        // row's model and count view, stay with that row.
        holder.setIsRecyclable(false);
        // * 药品信息
        ImageView iv_item_drug_shop = holder.itemView.findViewById(R.id.iv_item_drug_shop); //图片
        String url = model.getThe_img();
        GlideUtil.setImage(context, WebUrlUtil.IMG_URL + url, iv_item_drug_shop, R.drawable.ic_photo_size_select_actual_black);
        L.e("lgh", WebUrlUtil.IMG_URL + url);
        holder.text(R.id.tv_item_drug_name,model.getName());
        holder.text(R.id.tv_item_drug_spec,model.getThe_spec());
        TextView tv_item_drug_num = holder.itemView.findViewById(R.id.tv_item_drug_num);
        TextView tv_item_drug_add = holder.itemView.findViewById(R.id.tv_item_drug_add);
        TextView tv_item_drug_subtract = holder.itemView.findViewById(R.id.tv_item_drug_subtract);
        tv_item_drug_num.setText(model.getDrug_num() + "");
        tv_item_drug_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button adds 1 with no upper limit.
                double num = model.getDrug_num() + 1;
                model.setDrug_num(num);
                tv_item_drug_num.setText(num+"");
            }
        });
        tv_item_drug_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button only works while drug_num is at least 1, so the count never
                // goes below 0. E.g. 1.5 becomes 0.5 and then stays there.
                if (model.getDrug_num()>=1) {
                    double num = model.getDrug_num() - 1;
                    model.setDrug_num(num);
                    tv_item_drug_num.setText(num+"");
                }
            }
        });
    }

}
