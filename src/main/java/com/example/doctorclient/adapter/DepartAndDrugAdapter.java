/*
 * Shows a list of departments, each with a nested list of sub-entries that is visible only while
 * that department's click flag is set. Each bind builds a new ChildDepartAdapter from the model's
 * children, copying each child's name and value into a DepartidDto.DataBean, with the value stored
 * as IUID. The public selectDepartName holds the current department. It is seeded from position 0
 * on the first bind and updated on taps, and every real change calls onDepartChange. Department
 * taps and sub-entry taps go to the DepartidAdapter.OnClickListener, so setOnClickListener must
 * run before the first item binds.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartAndDrugDto;
import com.example.doctorclient.event.DepartidDto;
import com.lgh.huanglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class DepartAndDrugAdapter extends BaseRecyclerAdapter<DepartAndDrugDto.DataBean.HeadBeanX> {

    /**
     * Called without a null check, both while binding and on taps.
     */
    DepartidAdapter.OnClickListener onClickListener;
    /**
     * Empty means nothing is chosen yet; it is compared with item names so onDepartChange fires
     * only when the name actually changes.
     */
    public String selectDepartName = "";
    Context context;

    public DepartAndDrugAdapter(Context context) {
        super(R.layout.layout_item_depart);
        this.context = context;
    }

    public void setOnClickListener(DepartidAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DepartAndDrugDto.DataBean.HeadBeanX model, int position) {

        holder.setIsRecyclable(false);
        if (model != null) {
            TextView tv_itme_name = holder.itemView.findViewById(R.id.tv_item_depart_name);
            RecyclerView rv_item_depart = holder.itemView.findViewById(R.id.rv_item_depart);

            rv_item_depart.setLayoutManager(new LinearLayoutManager(context));
            ChildDepartAdapter childDepartAdapter = new ChildDepartAdapter();
            rv_item_depart.setAdapter(childDepartAdapter);
            // The same flag expands the nested list and gives the department label its selected
            // state.
            rv_item_depart.setVisibility(model.isClick() ? View.VISIBLE : View.GONE);
            tv_itme_name.setSelected(model.isClick());
            if (model.getChild() != null && model.getChild().size() > 0) {
                List<DepartidDto.DataBean> list = new ArrayList<>();
                for (int i = 0; i < model.getChild().size(); i++) {
                    DepartidDto.DataBean bean = new DepartidDto.DataBean();
                    bean.setName(model.getChild().get(i).getName());
                    bean.setIUID(model.getChild().get(i).getValue());
                    list.add(bean);
                }
                childDepartAdapter.refresh(list);
            }

            // A default is picked only on the first bind of position 0 while nothing is chosen.
            // For example, list [A, B] sets "A" and calls onDepartChange once; later binds skip
            // this because the name is no longer empty.
            if (selectDepartName.equals("")) {
                if (position == 0) {
                    if (!selectDepartName.equals(model.getName())) {
                        selectDepartName = model.getName();
                        onClickListener.onDepartChange();
                    }
                }
            }

            tv_itme_name.setText(model.getName());

            tv_itme_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks only the tapped department as clicked and rebinds every row, which
                    // expands that department and collapses the others.
                    for (int i = 0; i < getAllData().size(); i++) {

                        getAllData().get(i).setClick(i == position ? true : false);
                    }

                    notifyDataSetChanged();

                    if (!selectDepartName.equals(model.getName())) {
                        selectDepartName = model.getName();
                        onClickListener.onDepartChange();
                    }

                    // Reports the first sub-entry's value as the default selection; a department
                    // with no children reports nothing here.
                    if (model.getChild() != null && model.getChild().size() > 0) {
                        onClickListener.onClick(model.getChild().get(0).getValue(), position);
                    }
                }
            });

            childDepartAdapter.setOnClickListener((name, position1) -> {
                L.e("lgh", position1 + "");

                // Highlight flags live on the beans rebuilt at each bind, so rebinding the outer
                // list clears them.
                List<DepartidDto.DataBean> data = childDepartAdapter.getAllData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {

                        data.get(i).setClick(i == position1 ? true : false);

                    }
                    childDepartAdapter.notifyDataSetChanged();
                    if (tv_itme_name.getText().toString() != null) {

                        // The third argument is "1" when the parent department's label is the
                        // history-prescription entry, and "0" for every other department.
                        if (tv_itme_name.getText().toString().equals("历史处方")) {
                            onClickListener.onChildClick(name, position1, "1");
                        } else {
                            onClickListener.onChildClick(name, position1, "0");
                        }
                    }
                }
            });
        }
    }

}
