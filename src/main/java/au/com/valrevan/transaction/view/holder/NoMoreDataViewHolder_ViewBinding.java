package au.com.valrevan.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public final class NoMoreDataViewHolder_ViewBinding implements Unbinder {
  private NoMoreDataViewHolder target;

  public NoMoreDataViewHolder_ViewBinding(NoMoreDataViewHolder target, View source) {
    this.target = target;

    // Single field; the holder's layout needs a TextView with the id txt_message.
    target.txtMessage = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_message, "field 'txtMessage'", TextView.class);
  }
}
