/*
 * Shows a hint card with an icon, a title and a message. It is filled through setHint from a
 * HintContent rather than from a HintItem.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.HintItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import hint.HintContent;

import app.view2.CardContent;

import app.recycler.BaseViewHolder;

/**
 * @see HintViewHolder_ViewBinding
 */
public class HintViewHolder extends BaseViewHolder<HintItem> implements CardContent {
  /**
   * These fields are package-private so that the generated binding in this package can assign
   * them.
   */
  @BindView(R.id.img) ImageView mImg;
  @BindView(R.id.txt_title) TextView mTxtTitle;
  @BindView(R.id.txt_message) TextView mTxtMessage;

  public HintViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.hint_item, parent);

    ButterKnife.bind(this, itemView);
  }

  public void setHint(HintContent hintContent) {
    mImg.setImageResource(hintContent.getIconRes());
    mTxtTitle.setText(hintContent.getTitle());
    mTxtMessage.setText(hintContent.getMessage());
  }
}
