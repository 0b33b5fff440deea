/*
 * Shows a single picture whose address comes from the "url" extra and loads it into a PhotoView
 * through GlideUtil. The toolbar's back arrow closes the screen.
 */
package com.example.doctorclient.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lxj.xpopup.photoview.PhotoView;

/**
 * A chat picture (extra "url") full screen; it can be pinched to zoom.
 */
public class ImageDetailActivity extends UserBaseActivity<BaseAction> {

    /**
     * No field here is assigned in this class. initTitlebar reads toolbar and init reads
     * photoView.
     */
    View topView;
    Toolbar toolbar;
    LinearLayout linearLayout;
    PhotoView photoView;

    @Override
    public int intiLayout() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        // The address is read only from the "url" extra; no other source for the picture is
        // consulted.
        GlideUtil.setImage(this, getIntent().getStringExtra("url"), photoView, 0);
    }
}
