/*
 * Binds SuggestionListFragment's single container field from the layout_root id, and nulls it on
 * unbind. Unbind throws if called a second time.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SuggestionListFragment_ViewBinding implements Unbinder {
  private SuggestionListFragment target;

  public SuggestionListFragment_ViewBinding(SuggestionListFragment target, View source) {
    this.target = target;

    // The lookup is required, so a missing or mistyped view fails here.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuggestionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
