/*
 * Lists prescriptions as numbered cards, each showing its memo and, when it has drugs, a nested
 * vertical list. Every bind of a card with drugs builds a new PrescriptionDrugChildAdapter and
 * layout manager for that card and fills it through refresh.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionListDto;
import com.lgh.huanglib.util.data.ResUtil;

public class PhotographPrescriptionAdapter extends BaseRecyclerAdapter<PrescriptionListDto.DataBean> {
    Context context;

    public PhotographPrescriptionAdapter(Context context) {
        super(R.layout.layout_item_photo_prescription);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionListDto.DataBean model, int position) {
        // The row is kept out of the recycle pool, so a holder built with one card's nested list
        // is not reused for another card.
        holder.setIsRecyclable(false);
        // The card number is position + 1, so the first card is numbered 1, not 0; it is turned
        // into a string before going into the format resource.
        holder.text(R.id.tv_item_title, ResUtil.getFormatString(R.string.photograph_prescription_tip_4, (position + 1) + ""));
        holder.text(R.id.tv_note, model.getThe_memo());
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_drug);
        // An empty drug list hides the nested list instead of attaching an adapter; getAskDrugMV()
        // is expected to return a list, not null.
        if (model.getAskDrugMV().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            PrescriptionDrugChildAdapter adapter = new PrescriptionDrugChildAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            adapter.refresh(model.getAskDrugMV());
        }
    }
}
