package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import xs.d_2;

/**
 * Binds the six holder fields. mLayoutCategory is a plain View because only its click listener is
 * used.
 */
public class CategoryDateTransactionDetailViewHolder_ViewBinding implements Unbinder {
  private CategoryDateTransactionDetailViewHolder target;

  public CategoryDateTransactionDetailViewHolder_ViewBinding(CategoryDateTransactionDetailViewHolder target,
                                                             View source) {
    this.target = target;

    target.mImg = d_2.d(source, R.id.img_icon, "field 'mImg'", ImageView.class);
    target.mTxtCategory = d_2.d(source, R.id.txt_category, "field 'mTxtCategory'", TextView.class);
    target.mTxtSubCategory = d_2.d(source, R.id.txt_sub_category, "field 'mTxtSubCategory'", TextView.class);
    target.mTxtDate = d_2.d(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtDateDay = d_2.d(source, R.id.txt_date_day, "field 'mTxtDateDay'", TextView.class);
    target.mLayoutCategory = d_2.c(source, R.id.layout_category, "field 'mLayoutCategory'");
  }

  @Override
  public void unbind() {
    CategoryDateTransactionDetailViewHolder target = this.target;
    // The target is cleared first, and a second call throws. Listeners set in setContent() are not
    // removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTxtCategory = null;
    target.mTxtSubCategory = null;
    target.mTxtDate = null;
    target.mTxtDateDay = null;
    target.mLayoutCategory = null;
  }
}
