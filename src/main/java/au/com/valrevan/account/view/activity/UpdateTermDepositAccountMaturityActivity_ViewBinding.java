/*
 * Looks up the RecyclerView by id in the given root view and writes it into the activity's
 * recycleView field. Only the target is kept, so unbind() can null that field exactly once.
 */
package au.com.valrevan.account.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the activity's form list. unbind() clears it again.
 */
public final class UpdateTermDepositAccountMaturityActivity_ViewBinding implements Unbinder {
  private UpdateTermDepositAccountMaturityActivity target;

  public UpdateTermDepositAccountMaturityActivity_ViewBinding(UpdateTermDepositAccountMaturityActivity target, View view) {
    this.target = target;

    // Throws, naming recycleView, if the layout has no recycler_view or it is not a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateTermDepositAccountMaturityActivity target = this.target;
    // Guards against a second call, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
