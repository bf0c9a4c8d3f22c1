/*
 * Account header holder that passes a different layout resource to its parent's constructor and
 * inherits all other behaviour.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;

public class HeaderAccountNoPaddingViewHolder extends HeaderAccountViewHolder {
  public HeaderAccountNoPaddingViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.summary_row_account_header_no_padding, parent);
  }
}
