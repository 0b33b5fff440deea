/*
 * Connects UserInfo3Activity to its layout in the ButterKnife way. The constructor looks up each
 * view in source by id and writes it into the activity's package-visible fields. For fifteen views
 * it also sets a DebouncingOnClickListener that forwards the tap to target.OnClick, and it keeps
 * each of those views in its own field. unbind later uses that reference to remove the listener,
 * then clears both the activity's fields and its own. The one-argument constructor searches the
 * activity's whole window.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

/**
 * Binds UserInfo3Activity's views and sends taps on the nine rows, the four photos, the agreement
 * check and submit to its OnClick. unbind undoes this and may run only once.
 */
public class UserInfo3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserInfo3Activity target;
  /**
   * The fifteen view fields hold the clickable views in binding order: a0 to a3 are the four
   * photos, a4 is the check, a5 to ad are the nine rows and ae is submit.
   */
  private View view7f0905a0;
  private View view7f0905a1;
  private View view7f0905a2;
  private View view7f0905a3;
  private View view7f0905a4;
  private View view7f0905a5;
  private View view7f0905a6;
  private View view7f0905a7;
  private View view7f0905a8;
  private View view7f0905a9;
  private View view7f0905aa;
  private View view7f0905ab;
  private View view7f0905ac;
  private View view7f0905ad;
  private View view7f0905ae;

  @UiThread
  public UserInfo3Activity_ViewBinding(UserInfo3Activity target) {
    // The decor view is the root of the whole window, so the layout must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfo3Activity_ViewBinding(final UserInfo3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is not in source,
    // so a layout without the view breaks binding at once instead of later.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The AsType variant also checks that the found view is of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // The nine flag texts are bound only as fields; the taps for that area are on the
    // rl_userinfo3_item rows bound below.
    target.flag1Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag1, "field 'flag1Tv'", TextView.class);
    target.flag2Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag2, "field 'flag2Tv'", TextView.class);
    target.flag3Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag3, "field 'flag3Tv'", TextView.class);
    target.flag4Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag4, "field 'flag4Tv'", TextView.class);
    target.flag5Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag5, "field 'flag5Tv'", TextView.class);
    target.flag6Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag6, "field 'flag6Tv'", TextView.class);
    target.flag7Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag7, "field 'flag7Tv'", TextView.class);
    target.flag8Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag8, "field 'flag8Tv'", TextView.class);
    target.flag9Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag9, "field 'flag9Tv'", TextView.class);
    // The lookup is done once: the view is cast for the field and kept raw for unbind, and the
    // description names both the field and the method so an error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image1, "field 'ivImage1' and method 'OnClick'");
    target.ivImage1 = Utils.castView(view, R.id.iv_userinfo3_image1, "field 'ivImage1'", ImageView.class);
    view7f0905a0 = view;
    // The debouncing listener drops a repeated tap that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same OnClick, which has to tell the views apart by the id of
        // p0.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image2, "field 'ivImage2' and method 'OnClick'");
    target.ivImage2 = Utils.castView(view, R.id.iv_userinfo3_image2, "field 'ivImage2'", ImageView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image3, "field 'ivImage3' and method 'OnClick'");
    target.ivImage3 = Utils.castView(view, R.id.iv_userinfo3_image3, "field 'ivImage3'", ImageView.class);
    view7f0905a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image4, "field 'ivImage4' and method 'OnClick'");
    target.ivImage4 = Utils.castView(view, R.id.iv_userinfo3_image4, "field 'ivImage4'", ImageView.class);
    view7f0905a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The agreement text gets no listener; only the check image next to it is clickable.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_ck, "field 'ivCk' and method 'OnClick'");
    // The check is cast to AppCompatImageView, a narrower type than the ImageView used for the
    // photos.
    target.ivCk = Utils.castView(view, R.id.iv_userinfo3_ck, "field 'ivCk'", AppCompatImageView.class);
    view7f0905a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The rows are bound only for clicks, so the activity has no field for them and this class
    // holds the only reference.
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item1, "method 'OnClick'");
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item2, "method 'OnClick'");
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item3, "method 'OnClick'");
    view7f0905a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item4, "method 'OnClick'");
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item5, "method 'OnClick'");
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item6, "method 'OnClick'");
    view7f0905aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item7, "method 'OnClick'");
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item8, "method 'OnClick'");
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item9, "method 'OnClick'");
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Submit is bound last and goes to the same OnClick as every other tap.
    view = Utils.findRequiredView(source, R.id.tv_userinfo3_submit, "method 'OnClick'");
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any clearing, so a second call finds null and throws
    // instead of clearing twice.
    UserInfo3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not use
    // them.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.flag1Tv = null;
    target.flag2Tv = null;
    target.flag3Tv = null;
    target.flag4Tv = null;
    target.flag5Tv = null;
    target.flag6Tv = null;
    target.flag7Tv = null;
    target.flag8Tv = null;
    target.flag9Tv = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvAgreement = null;
    target.ivCk = null;

    // Each kept view loses its listener before its reference is dropped, so a later tap no longer
    // reaches the activity.
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
    view7f0905a7.setOnClickListener(null);
    view7f0905a7 = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
  }
}
