/*
 * Binds GenerateReportActivity's views by id: the list, swipe-refresh container, toolbar and
 * header texts, suggestion list and two SearchLayout containers. Taps on the back view go to
 * onClickBack and taps on the next text go to onClickGenerateReport. Each lookup throws if its id
 * is absent or the view has the wrong type, so the layout must include all eleven ids. unbind
 * nulls the nine fields and detaches both listeners, and calling it twice throws.
 */
package au.com.valrevan.reports.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;
import au.com.valrevan.SearchLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GenerateReportActivity_ViewBinding implements Unbinder {
  private GenerateReportActivity target;

  private View viewBack;

  private View viewTxtNext;

  public GenerateReportActivity_ViewBinding(final GenerateReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    // Bound as a plain View, so the header container may be any view type.
    target.headerLayout = Utils.findRequiredView(source, R.id.root_layout_title, "field 'headerLayout'");
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.txtHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_sub_title, "field 'txtHeaderSubTitle'", TextView.class);
    target.recyclerViewSuggetion = Utils.findRequiredViewAsType(source, R.id.recycler_view_suggestion, "field 'recyclerViewSuggetion'", RecyclerView.class);
    // Two different ids both resolve to SearchLayout, so swapping them in the layout would still
    // pass the type check.
    target.layoutSuggestion = Utils.findRequiredViewAsType(source, R.id.suggestion_layout, "field 'layoutSuggestion'", SearchLayout.class);
    target.rootSearchLayout = Utils.findRequiredViewAsType(source, R.id.root_report, "field 'rootSearchLayout'", SearchLayout.class);
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // This view is not stored on the activity; it is held only here so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onClickGenerateReport'");
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGenerateReport();
      }
    });
  }

  @Override
  public void unbind() {
    GenerateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind fails at the null check.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.txtToolbarTitle = null;
    target.headerLayout = null;
    target.txtHeaderTitle = null;
    target.txtHeaderSubTitle = null;
    target.recyclerViewSuggetion = null;
    target.layoutSuggestion = null;
    target.rootSearchLayout = null;

    // Detaching the listeners drops their captured activity reference from these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;
  }
}
