/*
 * Resolves the hint card's image, title and message views from the inflated view and writes them
 * into the holder's package-private fields. Unbind sets them back to null.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HintViewHolder_ViewBinding implements Unbinder {
  private HintViewHolder target;

  public HintViewHolder_ViewBinding(HintViewHolder target, View source) {
    this.target = target;

    // The image must be an ImageView. The description string names the field in any failure
    // message, so a layout mismatch points straight back to mImg.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mTxtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTxtTitle = null;
    target.mTxtMessage = null;
  }
}
