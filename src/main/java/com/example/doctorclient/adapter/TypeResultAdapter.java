/*
 * Renders grouped search results: each ResultType becomes a row with a header, a "more" action and
 * a nested list handled by a fresh SearchResultAdapter. A group is shown only if its name appears
 * in the concatenated type_in_search string array and it has data. Otherwise the row is hidden or
 * left unbound. The "more" action either returns a result code to SearchByTypeActivity for
 * inquiries and patients, opens the disease web page, or does nothing for goods and articles.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;

/**
 * 返回列表分类适配器
 */
public class TypeResultAdapter extends BaseRecyclerAdapter<SearchByTypeResultInfoDto.ResultType> {

    /**
     * All entries of type_in_search joined without separators, so membership is a substring test;
     * with entries "问诊" and "患者" the string is "问诊患者", which also contains "诊患".
     */
    String types;
    Context context;

    String[] typeArray;

    public TypeResultAdapter(Context context) {
        super(R.layout.layout_item_result_type);
        this.context = context;
        typeArray = context.getResources().getStringArray(R.array.type_in_search);
        StringBuilder sb = new StringBuilder();
        for (String s : typeArray) {
            sb.append(s);
        }
        types = sb.toString();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, SearchByTypeResultInfoDto.ResultType model, int position) {
        // A null name or one not found in types binds nothing, so no view of this row is changed.
        if (model.getName() != null && types.contains(model.getName())) {
            // list为空则不展示
            if (model.getData() == null || model.getData().size() == 0) {
                // Empty or missing data hides the whole row.
                holder.itemView.setVisibility(View.GONE);
            } else {
                TextView moudle = holder.itemView.findViewById(R.id.search_type);
                moudle.setVisibility(View.VISIBLE);
                moudle.setText(model.getName());
                TextView more = holder.itemView.findViewById(R.id.search_more);
                // 查看更多
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getName() is non-null here because of the check above, so the string
                        // switch cannot throw; names without a case are ignored.
                        switch (model.getName()) {
                            // Result code 2 tells SearchByTypeActivity to go back to inquiries; it
                            // only applies when the context is that activity.
                            case "问诊":
                                // 返回问诊
                                if (context instanceof SearchByTypeActivity) {
                                    ((SearchByTypeActivity) context).setResult(2);
                                    ((SearchByTypeActivity) context).finish();
                                }
                                break;
                            // Result code 1 selects the patient view in the calling screen.
                            case "患者":
                                // 返回患者
                                if (context instanceof SearchByTypeActivity) {
                                    ((SearchByTypeActivity) context).setResult(1);
                                    ((SearchByTypeActivity) context).finish();
                                }
                                break;
                            // Goods, like articles below, have no "more" action.
                            case "商品":
                                break;
                            case "疾病":
                                // 跳转疾病
                                Intent intent = new Intent();
                                intent.setClass(v.getContext(), WebActivity.class);
                                // The disease page is a fixed path under BASE_URL.
                                intent.putExtra("url", WebUrlUtil.BASE_URL + "DOC/disease/disease.html");
                                v.getContext().startActivity(intent);
                                break;
                            case "文章":
                                break;
                        }

                    }
                });
                // Set back to visible because a recycled holder may have been hidden by an earlier
                // empty group.
                holder.itemView.setVisibility(View.VISIBLE);
                RecyclerView rv = holder.itemView.findViewById(R.id.search_result_rv);
                // Nested scrolling is disabled so the outer list does the scrolling for the inner
                // one.
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setNestedScrollingEnabled(false);

                // A new inner adapter is built on every bind, and the patient flag is set before
                // data arrives so that group's taps open chats.
                final SearchResultAdapter adapter = new SearchResultAdapter(context);
                // 患者判断
                if (model.getName().equals("患者")) {
                    adapter.setIsPatient();
                }
                rv.setAdapter(adapter);
                // The group's data is handed to the inner adapter, which then binds each hit as
                // its own row.
                adapter.refresh(model.getData());

            }

        }
    }
}
