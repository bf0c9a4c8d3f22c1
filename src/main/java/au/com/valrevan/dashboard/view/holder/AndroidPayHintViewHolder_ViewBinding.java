/*
 * Binds the set-it-up-now view of AndroidPayHintViewHolder and nulls it on unbind. A second unbind
 * throws.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class AndroidPayHintViewHolder_ViewBinding implements Unbinder {
  private AndroidPayHintViewHolder target;

  public AndroidPayHintViewHolder_ViewBinding(AndroidPayHintViewHolder target, View source) {
    this.target = target;

    // Looked up as a plain View with no type check, and no click listener is attached in this
    // class.
    target.mBtnSetItUpNow = Utils.findRequiredView(source, R.id.txt_set_it_up_now, "field 'mBtnSetItUpNow'");
  }

  @Override
  public void unbind() {
    AndroidPayHintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSetItUpNow = null;
  }
}
