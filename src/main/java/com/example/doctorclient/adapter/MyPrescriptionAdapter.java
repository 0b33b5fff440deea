/*
 * Binds one prescription summary per row: patient portrait, name, brokerage income, drug subtotal
 * and a colored status label, plus a nested list of that prescription's drugs filled by
 * MyPrescriptionShopAdapter. Tapping the row or any drug row opens NewPrescriptionDetailsActivity
 * with the prescription's askdrugheadid as the "iuid" extra. For unpaid prescriptions setType
 * turns the status label into a delete button. Its confirmation passes the id to the
 * MyPrescriptionItemListener, which must be set through setMyPrescriptionItemListener before such
 * a label is tapped.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.IsFastClick;
import com.lgh.huanglib.util.data.PriceUtils;
import com.lgh.huanglib.util.data.ResUtil;

public class MyPrescriptionAdapter extends BaseRecyclerAdapter<MyPrescriptionDto.DataBean> {
    Context context;
    /**
     * Receives delete requests from the confirm dialog in setType and stays null until
     * setMyPrescriptionItemListener is called.
     */
    MyPrescriptionItemListener myPrescriptionItemListener;

    public MyPrescriptionAdapter(Context context) {
        super(R.layout.layout_item_prescription);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final MyPrescriptionDto.DataBean model, int position) {
        // The holder is marked non-recyclable, so each row keeps its own click listeners and
        // nested adapter rather than passing them to another prescription while scrolling.
        holder.setIsRecyclable(false);
        ImageView iv_item_portrait = holder.itemView.findViewById(R.id.iv_item_portrait);

        // A value containing "https" is loaded as a full URL. Any other value is treated as a path
        // and prefixed with WebUrlUtil.IMG_URL, so "/img/a.png" loads from IMG_URL + "/img/a.png".
        // Both cases fall back to icon_placeholder.
        if (model.getThe_img().contains("https")) {
            GlideUtil.setImage(context,model.getThe_img(),iv_item_portrait,R.drawable.icon_placeholder);
        }else {
            GlideUtil.setImage(context,WebUrlUtil.IMG_URL + model.getThe_img(),iv_item_portrait,R.drawable.icon_placeholder);
        }

        holder.text(R.id.tv_item_name,model.getPatienName());
        // PriceUtils formats the price, which is then inserted into the prescription_tip_1 string
        // resource. The subtotal line below does the same with prescription_tip_2.
        holder.text(R.id.tv_item_income, ResUtil.getFormatString(R.string.prescription_tip_1, PriceUtils.formatPrice(model.getBrokerage())));
        holder.text(R.id.tv_item_subtotal,ResUtil.getFormatString(R.string.prescription_tip_2, PriceUtils.formatPrice(model.getDrug_money())));
        setType(holder,model.getState(),model.getAskdrugheadid());

        RecyclerView rv_item_shop = holder.itemView.findViewById(R.id.rv_item_shop);
        // Every bind builds a new layout manager and nested adapter, then pushes the drug list
        // into it with refresh.
        rv_item_shop.setLayoutManager(new LinearLayoutManager(context));
        MyPrescriptionShopAdapter myPrescriptionShopAdapter = new MyPrescriptionShopAdapter(context);
        rv_item_shop.setAdapter(myPrescriptionShopAdapter);
        myPrescriptionShopAdapter.refresh(model.getDrugMV());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class);
                    intent.putExtra("iuid", model.getAskdrugheadid());
                    context.startActivity(intent);
                }
            }
        });

        // Taps inside the nested drug list open the same detail screen as the row itself, so they
        // still reach the prescription.
        myPrescriptionShopAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class);
                intent.putExtra("iuid", model.getAskdrugheadid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Maps the status text to the label shown and its color. The default color is color_e64949,
     * which is kept for "已发货" and any unknown status. "待发货", "已退款" and "已完成" switch to their own
     * colors. "待付款" is relabelled "删除" and keeps the default color. A null or empty status keeps
     * the default color and sets that null or empty text.
     */
    private void setType(SmartViewHolder holder, String type, String iuid) {
        TextView tv_item_type = holder.itemView.findViewById(R.id.tv_item_type);
        int Id = R.color.color_e64949;
        if (type != null && !type.isEmpty()) {
            if (type.equals("待付款")) {
                type = "删除";
            } else if (type.equals("待发货")) {
                Id = R.color.color_ff7d00;
            } else if (type.equals("已发货")) {
            } else if (type.equals("已退款")) {
                Id = R.color.black;
            } else if (type.equals("已完成")) {
                Id = R.color.confirm_button;
            }
        }

        // Only a "删除" label gets a click handler, whether it was mapped from "待付款" or arrived as
        // is. The handler opens a confirmation dialog; confirm passes iuid to the listener and
        // then dismisses the dialog.
        if ("删除".equals(type)) {
            tv_item_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleframeDialog simpleframeDialog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
                    simpleframeDialog.setTitle("确定删除？");
                    simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            myPrescriptionItemListener.deleItem(iuid);
                            simpleframeDialog.dismiss();
                        }
                    });
                    simpleframeDialog.show();
                }
            });
        }

        tv_item_type.setText(type);
        tv_item_type.setTextColor(ResUtil.getColor(Id));
    }

    public void setMyPrescriptionItemListener(MyPrescriptionItemListener myPrescriptionItemListener) {
        this.myPrescriptionItemListener = myPrescriptionItemListener;
    }
}
