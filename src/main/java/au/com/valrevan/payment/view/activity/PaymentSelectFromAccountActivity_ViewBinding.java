/*
 * Binds PaymentSelectFromAccountActivity's recycler view and sends debounced taps on root_view to
 * onClickRoot. unbind nulls the recycler field, removes the root listener, and throws if run
 * twice.
 */
package au.com.valrevan.payment.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PaymentSelectFromAccountActivity_ViewBinding implements Unbinder {
  private PaymentSelectFromAccountActivity target;

  /**
   * The activity has no field for root_view, so this reference exists only for unbind to detach
   * the listener.
   */
  private View rootView;

  public PaymentSelectFromAccountActivity_ViewBinding(final PaymentSelectFromAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSelectFromAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
