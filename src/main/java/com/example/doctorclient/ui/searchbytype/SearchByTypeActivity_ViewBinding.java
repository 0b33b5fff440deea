/*
 * Binds the views of SearchByTypeActivity by resource id into its fields, and routes clicks from
 * eight of them to the activity's onViewClicked, which receives the clicked view. The constructor
 * looks up and casts each view in the given root and wraps each click in ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks until a re-enable posted to the main
 * thread runs. `unbind` nulls every field, removes each listener and drops the held views, and
 * throws if called a second time.
 */
package com.example.doctorclient.ui.searchbytype;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

/**
 * Each bound activity gets one instance, with a single unbind allowed.
 */
public class SearchByTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchByTypeActivity target;

  /**
   * The eight view… fields keep the clicked views so that unbind can remove their listeners.
   */
  private View viewEditorCancel;

  private View viewSearchCancel;

  private View viewSearchType1;

  private View viewSearchType2;

  private View viewSearchType3;

  private View viewSearchType4;

  private View viewSearchType5;

  private View viewSearchType6;

  /**
   * This form searches the window's decor view, so the activity's content must already be set and
   * must hold every id below.
   */
  @UiThread
  public SearchByTypeActivity_ViewBinding(SearchByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException with the quoted description in the message.
   */
  @UiThread
  public SearchByTypeActivity_ViewBinding(final SearchByTypeActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each view that gets both a field and a listener.
    View view;
    // The spinner, results list and text box are bound to fields only, with no click routing.
    target.searchTypeSpinner = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchTypeSpinner'", Spinner.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_type_rv, "field 'searchResultRv'", RecyclerView.class);
    target.searchEditor = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'searchEditor'", EditText.class);
    // The clear icon is cast to ImageView and also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.editor_cancel, "field 'editorCancel' and method 'onViewClicked'");
    target.editorCancel = Utils.castView(view, R.id.editor_cancel, "field 'editorCancel'", ImageView.class);
    viewEditorCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel text uses the same pattern. onViewClicked has to tell it apart by id.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six type labels below all share onViewClicked, each with its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.search_type_1, "field 'searchType1' and method 'onViewClicked'");
    target.searchType1 = Utils.castView(view, R.id.search_type_1, "field 'searchType1'", TextView.class);
    viewSearchType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_2, "field 'searchType2' and method 'onViewClicked'");
    target.searchType2 = Utils.castView(view, R.id.search_type_2, "field 'searchType2'", TextView.class);
    viewSearchType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_3, "field 'searchType3' and method 'onViewClicked'");
    target.searchType3 = Utils.castView(view, R.id.search_type_3, "field 'searchType3'", TextView.class);
    viewSearchType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_4, "field 'searchType4' and method 'onViewClicked'");
    target.searchType4 = Utils.castView(view, R.id.search_type_4, "field 'searchType4'", TextView.class);
    viewSearchType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_5, "field 'searchType5' and method 'onViewClicked'");
    target.searchType5 = Utils.castView(view, R.id.search_type_5, "field 'searchType5'", TextView.class);
    viewSearchType5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_6, "field 'searchType6' and method 'onViewClicked'");
    target.searchType6 = Utils.castView(view, R.id.search_type_6, "field 'searchType6'", TextView.class);
    viewSearchType6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and the two divider lines are bound to fields only. The dividers stay plain Views,
    // with no cast.
    target.searchTypeGroup = Utils.findRequiredViewAsType(source, R.id.search_type_group, "field 'searchTypeGroup'", LinearLayout.class);
    target.divideLine5 = Utils.findRequiredView(source, R.id.divideLine_5, "field 'divideLine5'");
    target.divideLine6 = Utils.findRequiredView(source, R.id.divideLine_6, "field 'divideLine6'");
  }

  @Override
  public void unbind() {
    SearchByTypeActivity target = this.target;
    // Copying to a local and clearing this.target first makes a second unbind throw
    // IllegalStateException instead of failing later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets a NullPointerException.
    target.searchTypeSpinner = null;
    target.searchResultRv = null;
    target.searchEditor = null;
    target.editorCancel = null;
    target.searchCancel = null;
    target.searchType1 = null;
    target.searchType2 = null;
    target.searchType3 = null;
    target.searchType4 = null;
    target.searchType5 = null;
    target.searchType6 = null;
    target.searchTypeGroup = null;
    target.divideLine5 = null;
    target.divideLine6 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewEditorCancel.setOnClickListener(null);
    viewEditorCancel = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchType1.setOnClickListener(null);
    viewSearchType1 = null;
    viewSearchType2.setOnClickListener(null);
    viewSearchType2 = null;
    viewSearchType3.setOnClickListener(null);
    viewSearchType3 = null;
    viewSearchType4.setOnClickListener(null);
    viewSearchType4 = null;
    viewSearchType5.setOnClickListener(null);
    viewSearchType5 = null;
    viewSearchType6.setOnClickListener(null);
    viewSearchType6 = null;
  }
}
