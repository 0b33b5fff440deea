package com.example.doctorclient.ui.mine.inquiry;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;

/**
 * The patient summary of a consultation with its diagnosis. Writing the prescription
 * (tv_prescription) and saving the diagnosis (tv_submit) belong to the prescription editor.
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
}
