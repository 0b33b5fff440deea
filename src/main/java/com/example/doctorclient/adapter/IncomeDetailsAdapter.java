/*
 * Binds income and expense records into rows showing the note, the time, a type icon picked from
 * the record's label and a signed amount.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.IncomeDetailsListDto;

public class IncomeDetailsAdapter extends BaseRecyclerAdapter<IncomeDetailsListDto.DataBean> {

    public IncomeDetailsAdapter() {
        super(R.layout.layout_item_income_details);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, IncomeDetailsListDto.DataBean bean, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_note, bean.getNote());

        String create_time = bean.getCreate_time();
        // A null time leaves the layout's own text in the time view.
        if (create_time!=null){
            holder.text(R.id.tv_item_time, create_time);
        }


        ImageView iv_item_type = holder.itemView.findViewById(R.id.iv_item_type);
        int icon = R.drawable.incomedetail_detailed_detailed2;
        String the_type = bean.getThe_type();
        // -1 marks an unmatched label. Codes 1, 2 and -1 all keep the default icon set above.
        int type = -1;
        // A record without a label counts as unmatched.
        switch (the_type == null ? "" : the_type) {
            case "邀请医生":
                type = 1;
                break;
            case "处方":
                type = 0;
                break;
            case "商城":
                type = 2;
                break;
            case "问诊":
                type = 3;
                break;
            case "服务费":
                type = 4;
                break;
            case "提现":
                type = 5;
                break;
            case "用户退款":
                type = 6;
                break;
        }
        // Code 0 and the default share one icon, 3 and 4 share another, and 5 and 6 a third.
        if (type == 0) {
            icon = R.drawable.incomedetail_detailed_detailed2;
        } else if (type == 3 || type == 4) {
            icon = R.drawable.incomedetail_detailed;
        } else if (type == 5 || type == 6) {
            icon = R.drawable.incomedetail_detailed_detailed3;
        }

        iv_item_type.setImageResource(icon);

        // The amount is the points' string form with any state text appended. For example, points
        // that render as 20 with state X give 20X.
        String price = bean.getPoints()+"";
        if (bean.getState()!=null){
            //追加状态
            price=price+bean.getState();
        }


        double log_flag = bean.getLog_flag();
        // So the same record with log_flag 0 shows -20X. Any other value leaves it unsigned.
        if (log_flag==0){  //log_flag为0时添加'-'号
            price = "-" + price;
        }

        holder.text(R.id.tv_item_price, price);


    }
}
