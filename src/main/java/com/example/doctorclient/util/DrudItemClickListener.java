package com.example.doctorclient.util;

/**
 * Taps on a drug row of a prescription or template, reported by the row's position.
 */
public interface DrudItemClickListener {
    void onTimesClick(int position);

    void onMethodClick(int position);

    void onDeleDataClick(String id);

    void onCalculate();

    void onChineseMedicineMethodClick(int position);

    void onDeleItemDataClick(int position);
}
