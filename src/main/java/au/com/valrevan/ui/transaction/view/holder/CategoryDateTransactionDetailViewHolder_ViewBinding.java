/*
 * Assigns the six view fields of a CategoryDateTransactionDetailViewHolder from its item view and
 * nulls them on unbind; calling unbind twice throws.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CategoryDateTransactionDetailViewHolder_ViewBinding implements Unbinder {
  private CategoryDateTransactionDetailViewHolder target;

  public CategoryDateTransactionDetailViewHolder_ViewBinding(CategoryDateTransactionDetailViewHolder target,
                                                             View source) {
    this.target = target;

    // The image and the four text views are type-checked. The category area is taken as a plain
    // View because only its click listener is used. A missing id fails with the quoted field name.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImg'", ImageView.class);
    target.mTxtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'mTxtCategory'", TextView.class);
    target.mTxtSubCategory = Utils.findRequiredViewAsType(source, R.id.txt_sub_category, "field 'mTxtSubCategory'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtDateDay = Utils.findRequiredViewAsType(source, R.id.txt_date_day, "field 'mTxtDateDay'", TextView.class);
    target.mLayoutCategory = Utils.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
  }

  @Override
  public void unbind() {
    CategoryDateTransactionDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTxtCategory = null;
    target.mTxtSubCategory = null;
    target.mTxtDate = null;
    target.mTxtDateDay = null;
    // Only the fields are cleared here; the click listener set in setContent stays on the layout
    // view.
    target.mLayoutCategory = null;
  }
}
