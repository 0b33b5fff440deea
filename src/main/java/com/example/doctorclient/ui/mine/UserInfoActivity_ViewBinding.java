/*
 * Connects UserInfoActivity's view fields and its OnClick handler to views found under a source
 * view, and releases them again in unbind. The one-argument constructor uses the activity's window
 * decor view as the source. Each of the five clickable rows gets a debounced listener that
 * forwards to OnClick and is kept in a field so unbind can detach it.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind then finds it null and throws.
     */
    private UserInfoActivity target;
    private View portraitView;
    private View nameView;
    private View sexView;
    private View submitView;
    private View photoView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing under source, and its message names the
        // field or method being bound.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.userPortaitIv = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'userPortaitIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
        target.userSexTv = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'userSexTv'", TextView.class);
        target.photoTv = Utils.findRequiredViewAsType(source, R.id.tv_user_photo, "field 'photoTv'", TextView.class);
        target.imageLl = Utils.findRequiredViewAsType(source, R.id.ll_user_image, "field 'imageLl'", RelativeLayout.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'imageIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_user_portrait, "method 'OnClick'");
        portraitView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one tap cannot open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'OnClick'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'OnClick'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_photo, "method 'OnClick'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Guards against a double unbind, which would otherwise dereference the already cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields lets the views be collected once the activity is destroyed.
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.userPortaitIv = null;
        target.userNameTv = null;
        target.userSexTv = null;
        target.photoTv = null;
        target.imageLl = null;
        target.imageIv=null;

        // Each listener is removed before its reference is dropped, so the view no longer points
        // back to the activity.
        portraitView.setOnClickListener(null);
        portraitView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        photoView.setOnClickListener(null);
        photoView = null;
    }
}
