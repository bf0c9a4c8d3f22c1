package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecentViewHolder_ViewBinding implements Unbinder {
  private RecentViewHolder target;

  public RecentViewHolder_ViewBinding(RecentViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt'", TextView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
  }

}
