package com.example.doctorclient.ui.mine.inquiry;

import android.widget.EditText;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.InquiryDetailDto;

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
    void showMore(InquiryDetailDto.DataBean d) {
        diagnosticMessageEt.setText(d.getDiagnosisMV().getDiagnose_note());
        diagnosticMessageNumTv.setText(diagnosticMessageEt.length() + "/200");
    }
}
