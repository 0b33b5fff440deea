/*
 * Shows the prescription templates of one type as a group list on the left and, on the right, the
 * drugs of the template last tapped. `init` reads the type, labels the right-hand button, creates
 * both adapters and calls `loadDeparts` for the group tree. A tap on a template calls `load`,
 * which records `templateId` before posting and ignores any answer that no longer matches it.
 * `OnClick` opens the editor for a new template, or for the chosen one when modifying, and
 * `onActivityResult` reloads the groups and the open template.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.DepartAndDrugAdapter;
import com.example.doctorclient.adapter.DepartidAdapter;
import com.example.doctorclient.adapter.PrescriptionDrugsNewAdapter;
import com.example.doctorclient.event.DepartAndDrugDto;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.google.gson.Gson;

/**
 * The prescription templates of one type (extra template_type, a west_flag): groups and their
 * templates on the left, the chosen template's drugs on the right; a drug row returns the whole
 * template (result 4000, "list"). New and modify open the template editor.
 */
public class SelectPrescriptionActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView rightTv;
    RecyclerView departRv;
    RecyclerView drugRv;
    TextView prescriptionTv;
    TextView modify;

    /**
     * The template_type extra. It must parse as an integer for the drugs adapter, or init throws
     * NumberFormatException.
     */
    private String type;
    /** The template shown on the right, null while none is. */
    private String templateId;
    private DepartAndDrugAdapter departAdapter;
    private PrescriptionDrugsNewAdapter drugsAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_prescription;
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
        titleTv.setText("处方模板");
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("template_type");
        // west_flag "1", "0", "2" are the types 普通处方, 中药饮片, 中药颗粒
        rightTv.setText(Utilt.getPrescriptionAttribute().get("102".indexOf(type)).getName());
        // The group adapter reports three events, and all of them feed templateId.
        departAdapter = new DepartAndDrugAdapter(this);
        departAdapter.setOnClickListener(new DepartidAdapter.OnClickListener() {
            @Override
            public void onDepartChange() {
                templateId = null;
                drugsAdapter.refresh(null);
            }

            @Override
            public void onClick(String value, int position) {
                load(value);
            }

            @Override
            public void onChildClick(String name, int position, String flag) {
                load(name);
            }
        });
        departRv.setAdapter(departAdapter);
        // The type is passed as an int, so "2" becomes 2. The adapter also gets the group adapter
        // itself.
        drugsAdapter = new PrescriptionDrugsNewAdapter(this, true, false, departAdapter, Integer.parseInt(type));
        drugRv.setAdapter(drugsAdapter);
        // Only modify is wired here, through this activity's OnClick.
        modify.setOnClickListener(this::OnClick);
        loadDeparts();
    }

    /**
     * isPublic is passed from the caller's intent unchanged, together with the type.
     */
    private void loadDeparts() {
        Utilt.post("DrugSave/getDepartAndDrug", o -> departAdapter.refresh(new Gson().fromJson(o.toJSONString(), DepartAndDrugDto.class).getData().getHead()),
                "isPublic", getIntent().getStringExtra("isPublic"), "template_type", type);
    }

    private void load(String iuid) {
        // templateId is set before the post so the callback can compare against it. For example,
        // tap A and then B: B's call sets templateId to B, so A's late answer fails the check and
        // is ignored.
        templateId = iuid;
        Utilt.post("DrugSave/getDrugSaveDetail", o -> {
            // the answer for a template tapped before the one now chosen comes too late
            if (iuid.equals(templateId)) {
                drugsAdapter.refresh(new Gson().fromJson(o.toJSONString(), PrescriptionDrugsNewDto.class).getData().getDetail());
            }
        }, "iuid", iuid);
    }

    public void OnClick(View v) {
        // By default this opens the plain editor for a new template, with only the type.
        Intent intent = new Intent(this, EditPrescriptionActivity.class).putExtra("west_flag", type);
        if (v.getId() == R.id.tv_modify_prescription) {
            // public templates are not edited here (as PrescriptionDrugsNewAdapter keeps them)
            if (templateId == null || departAdapter.selectDepartName.equals("公共模板")) {
                showNormalToast("请选择自己的模板");
                return;
            }
            // Modify switches to the second editor and adds the chosen template's iuid.
            intent.setClass(this, EditPrescriptionActivity2.class).putExtra("iuid", templateId);
        }
        // Both cases use request code 1, and the result is handled the same way.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs whatever the result code is, even when the editor was simply closed.
        loadDeparts();
        if (templateId != null) {
            load(templateId);
        }
    }
}
