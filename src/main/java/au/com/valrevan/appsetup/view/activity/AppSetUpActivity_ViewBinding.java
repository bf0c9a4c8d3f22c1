/*
 * Wires an AppSetUpActivity to its layout through ButterKnife: the constructor stores the list,
 * swipe container, toolbar title and header views on the activity and routes taps on the back view
 * to onClickBack. unbind reverses this by nulling those fields and detaching the click listener.
 * After unbind the binding is spent, and a second call throws.
 */
package au.com.valrevan.appsetup.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AppSetUpActivity_ViewBinding implements Unbinder {
  private AppSetUpActivity target;

  /**
   * Kept by the binding itself, not by the activity, so that unbind can remove the listener it
   * installed.
   */
  private View backButtonView;

  public AppSetUpActivity_ViewBinding(final AppSetUpActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    // headerLayout is looked up as a plain View with no cast, so any view type with that id is
    // accepted.
    target.headerLayout = Utils.findRequiredView(source, R.id.root_layout_title, "field 'headerLayout'");
    target.txtHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_sub_title, "field 'txtHeaderSubTitle'", TextView.class);
    backButtonView = Utils.findRequiredView(source, R.id.view_back, "method 'onClickBack'");
    // ButterKnife's debouncing listener ignores extra clicks until the main thread has handled the
    // current one, so a fast double tap calls onClickBack once.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    AppSetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.txtToolbarTitle = null;
    target.headerLayout = null;
    target.txtHeaderSubTitle = null;

    // The listener is detached before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable through the view.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
