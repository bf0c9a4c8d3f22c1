package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public class QuickBalanceHintViewHolder_ViewBinding implements Unbinder {
  private QuickBalanceHintViewHolder target;

  /**
   * Binds mTxtStartSetUp to id txt_start_set_up as a TextView.
   */
  public QuickBalanceHintViewHolder_ViewBinding(QuickBalanceHintViewHolder target, View source) {
    this.target = target;

    target.mTxtStartSetUp = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_start_set_up,
        "field 'mTxtStartSetUp'", TextView.class);
  }
}
