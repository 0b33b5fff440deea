/*
 * Edits a prescription template: its header comes from pickers and dialogs, its drug rows come
 * back from SelectDrugsActivity, and submit posts everything as one JSON string. The type
 * (westFlag) and the Chinese method (method) are kept in fields that submit reads. The drug rows
 * live only in adapter.mList, which the pickers change in place and submit reads. With an iuid,
 * init first loads the saved template into the same views and list, so a later submit sends that
 * iuid back with the edited data.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.DrugListAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.MyEditText;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.dialog.ModifyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.function.Consumer;

/**
 * Writes a new prescription template (extra west_flag) or, given "iuid", modifies that one: name,
 * project, type, note, Chinese method and drug rows; submit saves it.
 */
public class EditPrescriptionActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView prescriptionNameTv;
    TextView prescriptionProjectTv;
    MyEditText DrugNoteEt;
    TextView noteNumTv;
    TextView tv_type_prescription;
    RecyclerView drugRv;
    NestedScrollView nestedScrollView;
    LinearLayout linearLayout;
    LinearLayout noteLl;
    TextView tv_chinesemedicine_method;
    RelativeLayout rl_chinesemedicine_method;

    /**
     * Null for a new template; otherwise it loads the saved template in init and goes back to the
     * server with submit.
     */
    private String iuid;
    /**
     * The flag as set by setType; it is passed to SelectDrugsActivity and sent with submit.
     */
    private String westFlag;
    /** 1 internal use (内服), 2 external washing (外洗). */
    private String method = "1";
    /**
     * Its mList is the working set of rows: pickers edit rows in it by position, onActivityResult
     * appends to it and submit serialises it.
     */
    private DrugListAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_prescription;
    }

    @Override
    protected BaseAction initAction() {
        // No action object is used; every request here goes through Utilt.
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
    }

    @Override
    protected void init() {
        iuid = getIntent().getStringExtra("iuid");
        // The title depends only on whether an iuid was passed.
        titleTv.setText(iuid == null ? "新建处方模板" : "修改处方模板");
        // The type comes from the intent even when editing; the loaded head does not set it.
        setType(getIntent().getStringExtra("west_flag"));
        adapter = new DrugListAdapter(this);
        adapter.setOnDrudItemClickListener(new DrudItemClickListener() {
            @Override
            public void onTimesClick(int position) {
                // The row is looked up by position only when a choice is made, and it takes the
                // option's msg, name and value as its frequency memo, name and id.
                pick("药物使用频次代码", true, o -> {
                    DrugListDto.DataBean row = adapter.mList.get(position);
                    row.setDrug_frequency_memo(o.getMsg());
                    row.setDrug_frequency_name(o.getName());
                    row.setDrug_frequency_id(o.getValue());
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onMethodClick(int position) {
                // The western and the Chinese way both end in the same drug_way fields of the row.
                pickWay("药物使用途径编码", position);
            }

            @Override
            public void onDeleDataClick(String id) {
            }

            @Override
            public void onCalculate() {
            }

            @Override
            public void onChineseMedicineMethodClick(int position) {
                pickWay("中药使用途径编码", position);
            }

            @Override
            public void onDeleItemDataClick(int position) {
            }
        });
        drugRv.setAdapter(adapter);
        DrugNoteEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length out of 200; it also updates when a loaded
                // template's note is put in by setText.
                noteNumTv.setText(s.length() + "/200");
            }
        });
        if (iuid != null) {
            // Fills the header from data.head, then replaces the whole row list with data.detail,
            // which Gson parses from its string form.
            Utilt.post("DrugSave/getDrugSaveDetail", o -> {
                JSONObject data = o.getJSONObject("data");
                JSONObject head = data.getJSONObject("head");
                prescriptionNameTv.setText(head.getString("name"));
                prescriptionProjectTv.setText(head.getString("project"));
                DrugNoteEt.setText(head.getString("note"));
                // setMethod turns any value but "2", null included, into "1".
                setMethod(head.getString("chinese_drug_method_id"));
                adapter.refresh(new Gson().<List<DrugListDto.DataBean>>fromJson(data.getString("detail"),
                        new TypeToken<List<DrugListDto.DataBean>>() {
                        }.getType()));
            }, "iuid", iuid);
        }
    }

    /** west_flag "1" 普通处方, "0" 中药饮片, "2" 中药颗粒; Chinese types have a method. */
    private void setType(String flag) {
        westFlag = flag;
        // The flag's position in "102" picks the attribute: "1" gives index 0, "0" gives 1 and "2"
        // gives 2.
        tv_type_prescription.setText(Utilt.getPrescriptionAttribute().get("102".indexOf(flag)).getName());
        // Only the standard type ("1") hides the method row, so any other flag shows it.
        rl_chinesemedicine_method.setVisibility("1".equals(flag) ? View.GONE : View.VISIBLE);
    }

    private void setMethod(String id) {
        // Anything but "2", null included, becomes "1", so method always holds "1" or "2".
        method = "2".equals(id) ? "2" : "1";
        tv_chinesemedicine_method.setText(method.equals("1") ? "内服" : "外洗");
    }

    private void pick(String type, boolean msg, Consumer<Online> picked) {
        // The options for type are fetched first; the dialog opens when they arrive and hands the
        // chosen one to picked.
        Utilt.getSelectValue(type, list -> BottomListDialog.show(this, list, msg, picked));
    }

    private void pickWay(String type, int position) {
        pick(type, false, o -> {
            adapter.mList.get(position).setDrug_way_name(o.getName());
            adapter.mList.get(position).setDrug_way_id(o.getValue());
            adapter.notifyDataSetChanged();
        });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prescription_name:
                // The dialog starts with the current name; confirming sets the new text and closes
                // it.
                ModifyDialog dialog = new ModifyDialog(this, R.style.MY_AlertDialog, "模板名称", prescriptionNameTv.getText().toString());
                dialog.setOnClickListener(content -> {
                    prescriptionNameTv.setText(content);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.tv_prescription_project:
                // Only the department's name is kept, and that text is what submit sends as
                // project.
                pick("科室", false, o -> prescriptionProjectTv.setText(o.getName()));
                break;
            case R.id.tv_type_prescription:
                // rows of one type do not fit another, so the rows go
                BottomListDialog.show(this, Utilt.getPrescriptionAttribute(), false, o -> {
                    // The option value is 1-based and maps back through "102": value 1 gives "1",
                    // value 2 gives "0" and value 3 gives "2", the inverse of the lookup in
                    // setType.
                    setType("102".charAt(Integer.parseInt(o.getValue()) - 1) + "");
                    adapter.refresh(null);
                });
                break;
            case R.id.rl_chinesemedicine_method:
                // Each tap flips between 1 (内服) and 2 (外洗).
                setMethod(method.equals("1") ? "2" : "1");
                break;
            case R.id.tv_add_drug:
                // The current type goes along with the picker; the rows come back through
                // onActivityResult.
                startActivityForResult(new Intent(this, SelectDrugsActivity.class).putExtra("isSelect", true).putExtra("west_flag", westFlag), 200);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // A name is checked before the rows, so with both missing only the name toast shows.
        if (prescriptionNameTv.getText().toString().isEmpty()) {
            showNormalToast("请填写模板名称");
            return;
        }
        if (adapter.mList.isEmpty()) {
            showNormalToast("至少添加一种药物");
            return;
        }
        JSONArray detail = new JSONArray();
        for (DrugListDto.DataBean row : adapter.mList) {
            // Only these six fields of each row are sent; names and memos shown on the row stay on
            // the device.
            detail.add(new JSONObject().fluentPut("drugid", row.getDrugid()).fluentPut("one_num", row.getOne_num())
                    .fluentPut("day_num", row.getDay_num()).fluentPut("drug_total", row.getDrug_total())
                    .fluentPut("drug_frequency_id", row.getDrug_frequency_id()).fluentPut("drug_way_id", row.getDrug_way_id()));
        }
        // A new template carries a null iuid; the note goes as typed, and the method is sent even
        // for the standard type.
        JSONObject save = new JSONObject().fluentPut("iuid", iuid).fluentPut("name", prescriptionNameTv.getText().toString())
                .fluentPut("project", prescriptionProjectTv.getText().toString()).fluentPut("west_flag", westFlag)
                .fluentPut("note", DrugNoteEt.getText().toString()).fluentPut("chinese_drug_method_id", method).fluentPut("detail", detail);
        // The server's msg is shown either way; the screen closes only on code 1, so on failure
        // the edits stay for another try.
        Utilt.post("DrugSave/addAndUpdateDrugSave", o -> {
            showNormalToast(o.getString("msg"));
            if (o.getIntValue("code") == 1) {
                finish();
            }
        }, "drugsave", save.toJSONString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked rows are taken whenever the result code is 200.
        if (resultCode == 200) {
            List<DrugListDto.DataBean> rows = adapter.mList;
            // Appends each picked drug whose IUID is not yet in the list, keeping the rows already
            // there with their edited values.
            for (DrugListDto.DataBean picked : (List<DrugListDto.DataBean>) data.getSerializableExtra("list")) {
                boolean known = false;
                for (DrugListDto.DataBean row : rows) {
                    // rows is adapter.mList itself, so a drug added earlier in this loop counts
                    // too: a returned list of A, B, A with A already present adds only B.
                    known |= row.getIUID().equals(picked.getIUID());
                }
                if (!known) {
                    rows.add(picked);
                }
            }
            // A single refresh after the merge covers every appended row.
            adapter.notifyDataSetChanged();
        }
    }
}
