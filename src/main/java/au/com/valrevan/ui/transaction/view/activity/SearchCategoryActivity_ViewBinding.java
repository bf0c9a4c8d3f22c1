/*
 * Attaches click handlers to the delete-text and back buttons of a SearchCategoryActivity, and
 * each handler forwards a debounced tap to the matching activity method. unbind removes both
 * listeners and fails if it is called twice.
 */
package au.com.valrevan.ui.transaction.view.activity;

import android.view.View;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchCategoryActivity_ViewBinding implements Unbinder {
  private SearchCategoryActivity target;

  private View deleteTextView;

  private View backButtonView;

  public SearchCategoryActivity_ViewBinding(final SearchCategoryActivity target, View view) {
    this.target = target;

    // A separate local is used so that view keeps pointing at the root for the second lookup.
    View view1;
    view1 = Utils.findRequiredView(view, R.id.img_delete_text, "method 'onClickDeleteText'");
    deleteTextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDeleteText();
      }
    });
    // Looked up from the root view, not from the delete button found above.
    view1 = Utils.findRequiredView(view, R.id.img_btn_back, "method 'onClickBack'");
    backButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases the activity that both views hold through the captured
    // target.
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
