package com.example.doctorclient.ui.mine.inquiry;

import com.example.doctorclient.R;
import com.example.doctorclient.event.InquiryDetailDto;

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
    void showMore(InquiryDetailDto.DataBean d) {
        showPrescription(d);
    }
}
