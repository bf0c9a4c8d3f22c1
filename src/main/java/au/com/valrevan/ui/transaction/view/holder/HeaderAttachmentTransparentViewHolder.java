/*
 * Inflates the transparent attachment header layout and, on bind, copies the item's size hint into
 * its single text view. The adapter listener passed to setContent is not used.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class HeaderAttachmentTransparentViewHolder extends BaseViewHolder<HeaderAttachmentTransparentItem> {
    @BindView(R.id.txt_size_hint)
    TextView txtSizeHint;

    public HeaderAttachmentTransparentViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, R.layout.header_attachment_transparent_item, parent);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Package-private; reached from HeaderAttachmentTransparentItem.onBindViewHolder.
     */
    void setContent(HeaderAttachmentTransparentItem item, ItemAdapterListener itemAdapterListener) {
        txtSizeHint.setText(item.getAttachmentSizeHint());
    }
}
