/*
 * Binds one prescription card: portrait, patient name, creation time, diagnosis, sex, a drug-class
 * subtotal and a status label. It also fills a nested drug list from MyPrescriptionsShopAdapter,
 * which starts collapsed to two entries. When the prescription has more than two drugs, an
 * expand/collapse bar appears and swaps the nested list between the two-item copy and the full
 * list, using the bar's own label text as its state. Row and drug taps open
 * NewPrescriptionDetailsActivity with askdrugheadid as "iuid". setType and the listener set
 * through setMyPrescriptionItemListener handle deleting unpaid prescriptions.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.IsFastClick;
import com.lgh.huanglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPrescriptionsAdapter extends BaseRecyclerAdapter<MyPrescriptionsDto.DataBean> {

    Context context;
    /**
     * Set through setMyPrescriptionItemListener and called from the delete confirmation in
     * setType.
     */
    MyPrescriptionItemListener myPrescriptionItemListener;

    public MyPrescriptionsAdapter(Context context) {
        super(R.layout.layout_item_prescriptions);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyPrescriptionsDto.DataBean model, int position) {
        // Non-recyclable holders keep each card's listeners, nested adapter and expand state tied
        // to a single prescription.
        holder.setIsRecyclable(false);
        ImageView iv_item_portrait = holder.itemView.findViewById(R.id.iv_item_portrait);
        LinearLayout ll_contraction_expansion = holder.itemView.findViewById(R.id.ll_contraction_expansion);
        TextView tv_contraction_expansion = holder.itemView.findViewById(R.id.tv_contraction_expansion);

        // A null image path skips loading entirely. Otherwise a value containing "https" is used
        // directly and any other value is appended to WebUrlUtil.IMG_URL, with icon_placeholder as
        // the fallback.
        if (model.getThe_img() != null){
            if (model.getThe_img().contains("https")) {
                GlideUtil.setImage(context,model.getThe_img(),iv_item_portrait,R.drawable.icon_placeholder);
            }else {
                GlideUtil.setImage(context,WebUrlUtil.IMG_URL + model.getThe_img(),iv_item_portrait,R.drawable.icon_placeholder);
            }
        }
        
        holder.text(R.id.tv_item_name,model.getPatienName());
        holder.text(R.id.tv_time,model.getCreate_time_name());
        holder.text(R.id.tv_diagnosis,"诊断 : " + model.getDiagnosis());
        holder.text(R.id.tv_chinese_num,model.getChinese_num());
        // The sex text is prefixed with "—" so it reads as a suffix after the name.
        holder.text(R.id.tv_sex,"—" + model.getSex());
        holder.text(R.id.tv_otc_class_text,model.getOtc_class_text() + "药品小计 :");
        // Concatenating with "" turns the money value into text as it is, with no PriceUtils
        // formatting.
        holder.text(R.id.tv_drug_money,"" + model.getDrug_money());
        setType(holder,model.getState(),model.getAskdrugheadid());
        
        RecyclerView rv_item_shop = holder.itemView.findViewById(R.id.rv_item_shop);
        rv_item_shop.setLayoutManager(new LinearLayoutManager(context));
        MyPrescriptionsShopAdapter myPrescriptionShopAdapter = new MyPrescriptionsShopAdapter(context,false);
        rv_item_shop.setAdapter(myPrescriptionShopAdapter);
        // list holds the collapsed view's content, and the toggle below reuses this same list to
        // collapse again.
        List<MyPrescriptionsDto.DataBean.DrugMVBean> list = new ArrayList<>();
        
        // Collapsed view shows only the first two drugs
        for (int i = 0; i < model.getDrugMV().size(); i++) {
            // With 5 drugs the loop adds indices 0 and 1 and skips 2 to 4. With 0 or 1 drug, list
            // is simply that long.
            if (i <2){
                list.add(model.getDrugMV().get(i));
            }
        }
        myPrescriptionShopAdapter.refresh(list);
        
        // The bar appears only when something is hidden; with exactly two drugs, both show and the
        // bar stays gone.
        if (model.getDrugMV().size() > 2){
            ll_contraction_expansion.setVisibility(View.VISIBLE);
        }else {
            ll_contraction_expansion.setVisibility(View.GONE);
        }

        ll_contraction_expansion.setOnClickListener(v -> {
            // No field stores the toggle state; the label is the state. While it contains "展开", a
            // tap shows the full list and sets "收缩" with the ic_shangla arrow. Otherwise the tap
            // restores the two-item list and sets "展开更多" with ic_xiala. The first tap therefore
            // expands only if the label's starting text contains "展开".
            if (tv_contraction_expansion.getText().toString().contains("展开")){
                myPrescriptionShopAdapter.refresh(model.getDrugMV());
                tv_contraction_expansion.setText("收缩");
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_shangla);   
                tv_contraction_expansion.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // setCompoundDrawablePadding takes pixels, so the arrow sits 5 px from the text in
                // both states.
                tv_contraction_expansion.setCompoundDrawablePadding(5); 
            }else {
                myPrescriptionShopAdapter.refresh(list);
                tv_contraction_expansion.setText("展开更多");
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_xiala);
                tv_contraction_expansion.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_contraction_expansion.setCompoundDrawablePadding(5);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // The detail screen opens only when IsFastClick.isFastClick() returns true.
            if (IsFastClick.isFastClick()) {
                Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class);
                intent.putExtra("iuid", model.getAskdrugheadid());
                context.startActivity(intent);
            }
        });

        // Any drug row, collapsed or expanded, opens the same prescription's detail screen.
        myPrescriptionShopAdapter.setOnItemClickListener((parent, view, position1, id) -> {
            Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class);
            intent.putExtra("iuid", model.getAskdrugheadid());
            context.startActivity(intent);
        });
    }

    /**
     * Uses the same status-to-label mapping as the single-prescription adapter: "待付款" becomes "删除"
     * in the default color, three statuses get their own colors, and anything else keeps
     * color_e64949.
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

        // Only a "删除" label opens the confirm dialog, and confirming passes iuid to the listener
        // before dismissing.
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
