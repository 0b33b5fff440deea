package com.example.doctorclient.ui.mine.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * The doctor's prescriptions (我的处方).
 */
public class MyPrescriptionActivity extends UserBaseActivity<BaseAction> {

    @Override
    public int intiLayout() {
        return R.layout.activity_my_prescription;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.f_title_tv)).setText("我的处方");
        findViewById(R.id.toolbar).setOnClickListener(v -> finish());
    }
}
