/*
 * Finds the icon, type, name and amount views in an external asset row and assigns them to the
 * holder's fields. Unbind clears all four and throws if it is run twice.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ExternalAssetViewHolder_ViewBinding implements Unbinder {
  private ExternalAssetViewHolder target;

  public ExternalAssetViewHolder_ViewBinding(ExternalAssetViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImgIcon'", ImageView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTxtType'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'mTxtAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalAssetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.mImgIcon = null;
    target.mTxtType = null;
    target.mTxtName = null;
    target.mTxtAmount = null;
  }
}
