/*
 * Shows the add-attachment row. A tap anywhere on the row reports its adapter position to the
 * current dashboard click listener, if one is set.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.AddAttachmenTransparentItem;

import app.recycler.BaseViewHolder;

public class AddAttachmentTransparentViewHolder extends BaseViewHolder<AddAttachmenTransparentItem> {

  public AddAttachmentTransparentViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.add_attachment_transparent_item, parent);
  }

  public void setContent(final AddAttachmenTransparentItem item, final ItemAdapterListener e) {
    // The listener is set again on each bind and replaces the one left from the row's previous
    // use.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // The listener is fetched, and the position read, at tap time, so later moves in the list
        // are reflected. A null listener means the tap is ignored.
        OnItemClickDashboardItem itemClick = e.get();
        if (itemClick != null) {
          itemClick.onClick(AddAttachmentTransparentViewHolder.this.getAdapterPosition());
        }
      }
    });
  }
}
