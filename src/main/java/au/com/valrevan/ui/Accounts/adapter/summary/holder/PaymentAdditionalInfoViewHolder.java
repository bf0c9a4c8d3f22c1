/*
 * Shows a more-information row whose image rotates to reflect the item's on/off state. Binding
 * sets the rotation from the item. A tap flips the item's flag, reports the new state through
 * ToggleListener, and animates the image.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.PaymentAdditionalInfoItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

/**
 * @see PaymentAdditionalInfoViewHolder_ViewBinding
 */
public class PaymentAdditionalInfoViewHolder extends BaseViewHolder<PaymentAdditionalInfoItem> {

  public interface ToggleListener {
    boolean onToggled(boolean isOn, int position);
  }

  @BindView(R.id.img) ImageView img;

  public PaymentAdditionalInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.payment_more_information_item, parent);

    ButterKnife.bind(this, itemView);
  }

  /**
   * Static entry point that lets other code in this package set a holder's image rotation.
   */
  static void updateHolderIconPosition(PaymentAdditionalInfoViewHolder holder, boolean isOn) {
    holder.updateIconPosition(isOn);
  }

  private void updateIconPosition(boolean isOn) {
    if (isOn) {
      // animate() rotates to an absolute angle of 180 or 0 degrees, so repeated calls with the
      // same state leave the image where it is.
      img.animate().rotation(180);
    } else {
      img.animate().rotation(0);
    }
  }

  public void setContent(PaymentAdditionalInfoItem data, ItemAdapterListener listener) {
    updateIconPosition(data.isOn());

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        OnItemClickDashboardItem listenerItem = listener.get();
        if (listenerItem != null) {
          if (listenerItem instanceof ToggleListener) {

            // The item is flipped only when the listener is a ToggleListener. The flip happens
            // before the callback so the listener receives the new state, and onToggled's return
            // value is not used.
            data.setOn(!data.isOn());
            boolean isOn = data.isOn();

            ((ToggleListener) listenerItem).onToggled(isOn, getAdapterPosition());

            updateHolderIconPosition(PaymentAdditionalInfoViewHolder.this, isOn);

          }
        }
      }
    });
  }
}
