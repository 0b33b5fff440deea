/*
 * Connects a HomeFragment to the views under a layout root. The constructor looks up each view by
 * id, stores it in one of the fragment's fields, and routes clicks on seven of those views to the
 * fragment's single OnClick method. The binding keeps its own references to the fragment and to
 * those seven clickable views. unbind may succeed only once. It leaves the fragment's view fields
 * null and the listeners removed, and a second call throws.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.RoundImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is how a repeated unbind
   * call is detected and rejected.
   */
  private HomeFragment target;

  /**
   * Each of the seven clickable views is also held in a field of the binding, separate from the
   * fragment's own field. This lets unbind detach the listeners after it has already nulled the
   * fragment's fields.
   */
  private View tvNewsCheckView;

  private View homeSearchView;

  private View llHomeSearchLayoutView;

  private View tvHomeToolsView;

  private View tvHomeStudioView;

  private View tvHomeMineView;

  private View tvHomeInviteView;

  /**
   * Looks up every view under source by its id and assigns it to the fragment. If an id is
   * missing, or the view has a different class than expected, the lookup throws with the quoted
   * field text in the message. The layout must therefore contain all of these ids with matching
   * view types.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view. It is found once, cast into the fragment's field,
    // kept in this binding's own field, and then given its listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.bannerImages = Utils.findRequiredViewAsType(source, R.id.banner_home_images, "field 'bannerImages'", Banner.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_home_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_page, "field 'viewPager'", CustomViewPager.class);
    target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.ll_home_news = Utils.findRequiredViewAsType(source, R.id.ll_home_news, "field 'll_home_news'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_news_check, "field 'tv_news_check' and method 'OnClick'");
    target.tv_news_check = Utils.castView(view, R.id.tv_news_check, "field 'tv_news_check'", TextView.class);
    tvNewsCheckView = view;
    // Every listener forwards to the same fragment OnClick, which has to tell the views apart by
    // their ids. The debouncing base class filters out rapid repeat clicks before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.homeMinePicture = Utils.findRequiredViewAsType(source, R.id.home_mine_picture, "field 'homeMinePicture'", RoundImageView.class);
    target.homeMineName = Utils.findRequiredViewAsType(source, R.id.home_mine_name, "field 'homeMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'OnClick'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", ImageView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_search_layout, "field 'llHomeSearchLayout' and method 'OnClick'");
    target.llHomeSearchLayout = Utils.castView(view, R.id.ll_home_search_layout, "field 'llHomeSearchLayout'", LinearLayout.class);
    llHomeSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_tools, "field 'tvHomeTools' and method 'OnClick'");
    target.tvHomeTools = Utils.castView(view, R.id.tv_home_tools, "field 'tvHomeTools'", TextView.class);
    tvHomeToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_studio, "field 'tvHomeStudio' and method 'OnClick'");
    target.tvHomeStudio = Utils.castView(view, R.id.tv_home_studio, "field 'tvHomeStudio'", TextView.class);
    tvHomeStudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_mine, "field 'tvHomeMine' and method 'OnClick'");
    target.tvHomeMine = Utils.castView(view, R.id.tv_home_mine, "field 'tvHomeMine'", TextView.class);
    tvHomeMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_invite, "field 'tvHomeInvite' and method 'OnClick'");
    target.tvHomeInvite = Utils.castView(view, R.id.tv_home_invite, "field 'tvHomeInvite'", TextView.class);
    tvHomeInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llHomeMiddle = Utils.findRequiredViewAsType(source, R.id.ll_home_middle, "field 'llHomeMiddle'", LinearLayout.class);
    // viewHomeLine is kept as a plain View, so no type cast is applied to it.
    target.viewHomeLine = Utils.findRequiredView(source, R.id.view_home_line, "field 'viewHomeLine'");
    target.smoothAppBarLayout = Utils.findRequiredViewAsType(source, R.id.smooth_app_bar_layout, "field 'smoothAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.bannerImages = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.rv_home_list = null;
    target.rv_home = null;
    target.ll_home_news = null;
    target.tv_news_check = null;
    target.homeMinePicture = null;
    target.homeMineName = null;
    target.homeSearch = null;
    target.llHomeSearchLayout = null;
    target.tvHomeTools = null;
    target.tvHomeStudio = null;
    target.tvHomeMine = null;
    target.tvHomeInvite = null;
    target.llHomeMiddle = null;
    target.viewHomeLine = null;
    target.smoothAppBarLayout = null;

    // Listeners are removed through the binding's stored references, because the fragment's copies
    // of these views were just set to null.
    tvNewsCheckView.setOnClickListener(null);
    tvNewsCheckView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    llHomeSearchLayoutView.setOnClickListener(null);
    llHomeSearchLayoutView = null;
    tvHomeToolsView.setOnClickListener(null);
    tvHomeToolsView = null;
    tvHomeStudioView.setOnClickListener(null);
    tvHomeStudioView = null;
    tvHomeMineView.setOnClickListener(null);
    tvHomeMineView = null;
    tvHomeInviteView.setOnClickListener(null);
    tvHomeInviteView = null;
  }
}
