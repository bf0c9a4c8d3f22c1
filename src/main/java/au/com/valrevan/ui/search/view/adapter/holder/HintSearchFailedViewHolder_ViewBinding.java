package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HintSearchFailedViewHolder_ViewBinding implements Unbinder {
  private HintSearchFailedViewHolder target;

  public HintSearchFailedViewHolder_ViewBinding(HintSearchFailedViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt'", TextView.class);
  }

}
