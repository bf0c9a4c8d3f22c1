/*
 * Connects FooterFailedSearchLoadingViewHolder.txt to the R.id.txt view inside the row. unbind
 * clears that field once, and a second call throws IllegalStateException.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FooterFailedSearchLoadingViewHolder_ViewBinding implements Unbinder {
  private FooterFailedSearchLoadingViewHolder target;

  public FooterFailedSearchLoadingViewHolder_ViewBinding(FooterFailedSearchLoadingViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no R.id.txt view or if that view is not a TextView.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterFailedSearchLoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
