/*
 * Binds the contacts list and background image of SelectPayIdFromContactsActivity from an inflated
 * view. Debounced taps on the back arrow go to onClickBackArrow. unbind undoes every assignment
 * and listener, and throws if called a second time.
 */
package au.com.valrevan.payeev2.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class SelectPayIdFromContactsActivity_ViewBinding implements Unbinder {
  private SelectPayIdFromContactsActivity target;

  /**
   * The activity has no field for the back arrow, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View backArrowView;

  public SelectPayIdFromContactsActivity_ViewBinding(final SelectPayIdFromContactsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_contacts, "field 'recyclerView'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBackArrow'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickBackArrow();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayIdFromContactsActivity target = this.target;
    // Because target is nulled before any view is cleared, a repeated unbind fails here instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBg = null;

    // The anonymous listener captures target, so removing it keeps the view from holding the
    // activity alive.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
