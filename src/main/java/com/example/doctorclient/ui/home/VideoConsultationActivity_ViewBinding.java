/*
 * Wires VideoConsultationActivity to its layout. The constructor looks up three views and two
 * buttons, stores the views in the activity's fields and routes both buttons to its OnClick, and
 * unbind undoes all of it once.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class VideoConsultationActivity_ViewBinding implements Unbinder {
  private VideoConsultationActivity target;

  /**
   * The buttons are kept so unbind can remove their listeners.
   */
  private View viewTvCreateConference;

  private View viewTvJoinConference;

  @UiThread
  public VideoConsultationActivity_ViewBinding(VideoConsultationActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoConsultationActivity_ViewBinding(final VideoConsultationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with the quoted field name if the id is absent or of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_consulta, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_conference, "method 'OnClick'");
    viewTvCreateConference = view;
    // Debouncing drops a second click that comes too soon after the first, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_conference, "method 'OnClick'");
    viewTvJoinConference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoConsultationActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;

    viewTvCreateConference.setOnClickListener(null);
    viewTvCreateConference = null;
    viewTvJoinConference.setOnClickListener(null);
    viewTvJoinConference = null;
  }
}
