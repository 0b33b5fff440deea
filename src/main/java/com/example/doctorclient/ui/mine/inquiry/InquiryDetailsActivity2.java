package com.example.doctorclient.ui.mine.inquiry;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;

/**
 * A consultation, read only: the patient, the illness and its photos, the prescription and the
 * diagnosis.
 */
public class InquiryDetailsActivity2 extends InquiryDetailsActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_inquiry_details2;
    }

    @Override
    void showMore(JSONObject d) {
        showPrescription(d);
    }
}
