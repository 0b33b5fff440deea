package com.example.doctorclient.util.impl;

/** Deletes the (unpaid) prescription a list row shows. */
public interface MyPrescriptionItemListener {
    void deleItem(String iuid);
}
