/*
 * Lists the server's drugs of one kind, narrowed by the search text and a chosen class, and keeps
 * the drugs the user checks in `picked` across every reload. `init` reads the kind, wires the
 * adapter's check callback to `picked` and to the count and total labels, then reloads on each
 * edit of the search box. `load` posts the query and puts the already picked objects back into the
 * fresh rows. `OnClick` either opens the class dialog, which reloads on a choice, or hands
 * `picked` back to the caller.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.DrugAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks drugs of one kind (extra west_flag: 1 western, 0 decoction pieces, 2 granules), searched by
 * name and filtered by class; next returns the checked rows (result 200, Serializable "list").
 */
public class SelectDrugsActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    RecyclerView drugRv;
    TextView drugNumTv;
    TextView drugTotalTv;
    TextView tv_medicineclass;
    TextView tv_class_number;
    LinearLayout ll_drugtheclass;
    EditText searchEt;

    /**
     * The west_flag extra from the caller, sent unchanged with every load.
     */
    private String westFlag;
    /**
     * Starts empty and is replaced by the value chosen in the class dialog; it is sent as
     * the_class on every load.
     */
    private String drugClass = "";
    private DrugAdapter adapter;
    /** The checked drugs, kept across searches. */
    private final ArrayList<DrugListDto.DataBean> picked = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_select_drugs;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("选择药品");
    }

    @Override
    protected void init() {
        westFlag = getIntent().getStringExtra("west_flag");
        adapter = new DrugAdapter(this);
        adapter.setOnClickListener(new DrugAdapter.OnClickListener() {
            @Override
            public void OnClick(DrugListDto.DataBean dto) {
                // Removing before the conditional add keeps at most one entry per row. A checked
                // row is added once, and an unchecked one is dropped. The match relies on the row
                // being the same object held in picked, which load ensures by swapping picked
                // objects into the new rows.
                picked.remove(dto);
                if (dto.isIscheck()) {
                    picked.add(dto);
                }
                // The total is rebuilt from scratch over picked as price times drug_num. For
                // example, one drug at 12.5 × 2 and one at 3 × 1 give 28.0, shown as "￥28.0".
                double total = 0;
                for (DrugListDto.DataBean d : picked) {
                    total += d.getPrice() * d.getDrug_num();
                }
                // The count is the number of picked drugs across all searches, not just the rows
                // on screen.
                drugNumTv.setText(picked.size() + "");
                drugTotalTv.setText("￥" + total);
            }

            @Override
            public void OnitemViewClick(String IUID, int position, double drugNum, CheckBox ck_drug_item) {
                // A tap on the row flips its checkbox, just as a tap on the box would. IUID,
                // position and drugNum go unused here.
                ck_drug_item.setChecked(!ck_drug_item.isChecked());
            }
        });
        drugRv.setAdapter(adapter);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts a new query carrying the box's current text.
                load();
            }
        });
        // The first load goes out with empty search text and an empty class.
        load();
    }

    /** The drugs of the kind and class whose name holds the search text; checked ones stay checked. */
    private void load() {
        // Request parameters follow the callback as alternating name and value strings.
        Utilt.post("Drug/getDrugList", o -> {
            List<DrugListDto.DataBean> rows = new Gson().fromJson(o.toJSONString(), DrugListDto.class).getData();
            // Each row whose IUID matches a picked drug is replaced by the picked object. For
            // example, if drug A was picked with drug_num 3, the fresh A from the server gives way
            // to that object, so A keeps its check flag and quantity and later toggles still hit
            // the entry in picked.
            for (DrugListDto.DataBean d : picked) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getIUID().equals(d.getIUID())) rows.set(i, d);
                }
            }
            adapter.refresh(rows);
            // This counts the rows returned for the current query, not the picked drugs.
            tv_class_number.setText("共" + rows.size() + "种");
        }, "west_flag", westFlag, "name", searchEt.getText().toString(), "the_class", drugClass);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_drugtheclass:
                // On a choice, both the class value and its display name are stored, then the list
                // is reloaded under the new class.
                Utilt.getSelectValue("药品分类", list -> BottomListDialog.show(this, list, false, o -> {
                    drugClass = o.getValue();
                    tv_medicineclass.setText(o.getName());
                    load();
                }));
                break;
            case R.id.tv_next:
                // With nothing picked, the screen stays open and shows a toast.
                if (picked.isEmpty()) {
                    showNormalToast("请选择药品");
                } else {
                    // The ArrayList goes in through the Serializable overload of putExtra, and the
                    // caller reads it under "list" with result code 200.
                    setResult(200, new Intent().putExtra("list", picked));
                    finish();
                }
                break;
        }
    }
}
