/*
 * Connects SearchNameActivity's view fields to the views with matching ids, found in its window's
 * decor view or in a given source view. Each lookup fails with an error naming the field when the
 * view is missing or has another type. unbind nulls every field and the stored target.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SearchNameActivity_ViewBinding implements Unbinder {
  private SearchNameActivity target;

  public SearchNameActivity_ViewBinding(SearchNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNameActivity_ViewBinding(SearchNameActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchNameActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etSearch = null;
    target.rvSearch = null;
  }
}
