/*
 * Binds the header row's title text view and menu image view to the holder's mTextView and
 * mImgOptions fields, and releases both on unbind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HeaderAccountViewHolder_ViewBinding implements Unbinder {
  private HeaderAccountViewHolder target;

  public HeaderAccountViewHolder_ViewBinding(HeaderAccountViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTextView'", TextView.class);
    // The menu must be an ImageView in the layout. A missing or differently typed view makes
    // binding fail at construction.
    target.mImgOptions = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'mImgOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImgOptions = null;
  }
}
