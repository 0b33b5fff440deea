/*
 * Lists prescribed-drug entries given as strings. It numbers them from the list size down to 1 and
 * shows the beenfilled label on the top row only. Taps on a row's detail button reach the
 * BaseQuickAdapter item child click listener.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;

import java.util.List;

/**
 * 已开药品
 */
public class DrugsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DrugsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv_begunfilled = helper.itemView.findViewById(R.id.tv_beenfilled);

        if (helper.getAdapterPosition() == 0) {
            tv_begunfilled.setVisibility(View.VISIBLE);
        } else {
            tv_begunfilled.setVisibility(View.GONE);
        }

        // Numbering counts down from the size; for example, three items read 3, 2, 1 from top to
        // bottom.
        helper.setText(R.id.tv_item_drugs_no, "第" + (mData.size() - helper.getAdapterPosition()) + "次处方药品")
                .addOnClickListener(R.id.tv_item_drugs_detail);

    }
}
