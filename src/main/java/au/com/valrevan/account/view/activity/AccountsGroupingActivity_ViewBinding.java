/*
 * The constructor looks both views up inside the passed root view and stores them straight into
 * the activity's fields, so that view must already hold the activity's layout. The only state kept
 * is the target reference, which unbind() uses once and then nulls.
 */
package au.com.valrevan.account.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the activity's progress bar and account list. unbind() clears both again.
 */
public final class AccountsGroupingActivity_ViewBinding implements Unbinder {
  private AccountsGroupingActivity target;

  public AccountsGroupingActivity_ViewBinding(AccountsGroupingActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that exception's message.
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountsGroupingActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
