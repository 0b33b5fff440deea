/*
 * Reuses InquiryDetailsActivity's loading and patient summary, but replaces showMore and OnClick
 * with its own. The diagnosis goes into an edit box and the drugs in an adjustable list, both
 * filled from the same data object. Writing a prescription passes this consultation's iuid and
 * chat ids on, and returning from OnlineActivity with result 3001 runs init again to reload
 * everything.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.PrescriptionDrugListAdapter2;
import com.example.doctorclient.event.PreInfoDto;
import com.example.doctorclient.ui.physicianvisits.OnlineActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The patient summary of a consultation with its diagnosis: tv_prescription writes a prescription
 * (its type first), tv_submit opens the diagnosis (OnlineActivity) and shows it when saved. Below
 * the diagnosis: the drugs prescribed so far (PrescriptionDrugListAdapter2).
 */
public class PrescriptionActivity extends InquiryDetailsActivity {

    /**
     * Filled with the saved diagnosis each time the consultation loads.
     */
    EditText diagnosticMessageEt;
    TextView diagnosticMessageNumTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_prescription;
    }

    @Override
    void showMore(JSONObject d) {
        diagnosticMessageEt.setText(d.getJSONObject("diagnosisMV").getString("diagnose_note"));
        // The counter shows the loaded length out of 200.
        diagnosticMessageNumTv.setText(diagnosticMessageEt.length() + "/200");
        // the drugs prescribed so far, their counts adjustable on the rows
        RecyclerView rv = findViewById(R.id.rv_prescription);
        rv.setAdapter(new PrescriptionDrugListAdapter2(this).refresh(new Gson().fromJson(d.getString("drugMV"),
                new TypeToken<List<PreInfoDto.DataBean.DrugMVBean>>() {
                }.getType())));
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_prescription) {
            // The chosen type's value is 1-based and goes on as a 0-based position, so value 1
            // becomes 0; the chat ids from data go along too.
            BottomListDialog.show(this, Utilt.getPrescriptionAttribute(), false, type -> startActivity(
                    new Intent(this, SelectNewPrescriptionDetailsActivity.class).putExtra("position", Integer.parseInt(type.getValue()) - 1)
                            .putExtra("iuid", iuid).putExtra("isInquiry", true).putExtra("session_id", data.getString("session_id"))
                            .putExtra("touserId", data.getString("touserid")).putExtra("touserName", data.getString("name"))
                            .putExtra("patientid", data.getString("patientid"))));
        } else if (v.getId() == R.id.tv_submit) {
            // The iuid goes as both iuid and askId.
            startActivityForResult(new Intent(this, OnlineActivity.class).putExtra("iuid", iuid).putExtra("askId", iuid), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 3001 runs init again, which reloads the consultation and refills both the summary and
        // the diagnosis.
        if (resultCode == 3001) {
            init();
        }
    }
}
