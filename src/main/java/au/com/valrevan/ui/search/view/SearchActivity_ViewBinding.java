/*
 * Wires a SearchActivity to its layout. The constructor finds each required view inside source,
 * stores it in the activity's fields, and attaches debounced click handlers that call
 * onClickSearchText, clearText and onClickBack. The three clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind nulls the activity fields
 * and the listeners, and calling it a second time throws IllegalStateException.
 */
package au.com.valrevan.ui.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent from source, so the layout must contain every id
    // looked up here. The string names the field in that error message.
    target.mMainContent = Utils.findRequiredView(source, R.id.search_main_content, "field 'mMainContent'");
    target.mTopBar = Utils.findRequiredView(source, R.id.search_top_bar, "field 'mTopBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewContent = Utils.findRequiredView(source, R.id.main_content, "field 'mViewContent'");
    // view is reused for each clickable element, so it can be cast to its field type and also kept
    // for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch' and method 'onClickSearchText'");
    target.mEdtSearch = Utils.castView(view, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    searchTextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearchText();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_text, "field 'mImgClear' and method 'clearText'");
    target.mImgClear = Utils.castView(view, R.id.img_delete_text, "field 'mImgClear'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearText();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutEmptyState = Utils.findRequiredView(source, R.id.layout_empty_state, "field 'mLayoutEmptyState'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider_search, "field 'mDivider'");
    // The back button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onClickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mViewContent = null;
    target.mEdtSearch = null;
    target.mImgClear = null;
    target.mProgressBar = null;
    target.mLayoutEmptyState = null;
    target.mDivider = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the click handlers.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }

  private View searchTextView;
  private View clearTextView;
  private View backButtonView;
}
