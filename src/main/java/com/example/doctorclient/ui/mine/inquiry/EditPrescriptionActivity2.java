package com.example.doctorclient.ui.mine.inquiry;

/**
 * The template editor opened on an existing template (extras iuid, west_flag), from the template
 * list.
 */
public class EditPrescriptionActivity2 extends EditPrescriptionActivity {
}
