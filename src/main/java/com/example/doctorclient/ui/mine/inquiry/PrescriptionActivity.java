package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.ui.physicianvisits.OnlineActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.BottomListDialog;

/**
 * The patient summary of a consultation with its diagnosis: tv_prescription writes a prescription
 * (its type first), tv_submit opens the diagnosis (OnlineActivity) and shows it when saved.
 */
public class PrescriptionActivity extends InquiryDetailsActivity {

    EditText diagnosticMessageEt;
    TextView diagnosticMessageNumTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_prescription;
    }

    @Override
    void showMore(JSONObject d) {
        diagnosticMessageEt.setText(d.getJSONObject("diagnosisMV").getString("diagnose_note"));
        diagnosticMessageNumTv.setText(diagnosticMessageEt.length() + "/200");
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_prescription) {
            BottomListDialog.show(this, Utilt.getPrescriptionAttribute(), false, type -> startActivity(
                    new Intent(this, SelectNewPrescriptionDetailsActivity.class).putExtra("position", Integer.parseInt(type.getValue()) - 1)
                            .putExtra("iuid", iuid).putExtra("isInquiry", true).putExtra("session_id", data.getString("session_id"))
                            .putExtra("touserId", data.getString("touserid")).putExtra("touserName", data.getString("name"))
                            .putExtra("patientid", data.getString("patientid"))));
        } else if (v.getId() == R.id.tv_submit) {
            startActivityForResult(new Intent(this, OnlineActivity.class).putExtra("iuid", iuid).putExtra("askId", iuid), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 3001) {
            init();
        }
    }
}
