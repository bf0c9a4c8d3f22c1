/*
 * A single list header item that carries an attachment size hint string, which its view holder
 * shows as text. The constructor hands BaseItem the class name as its identity. The hint is kept
 * locally and is compared and hashed in equals and hashCode on top of the BaseItem state.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

public class HeaderAttachmentTransparentItem extends BaseItem<String, HeaderAttachmentTransparentViewHolder> {

    private final String attachmentSizeHint;

    public HeaderAttachmentTransparentItem(String attachmentSizeHint) {
        super(HeaderAttachmentTransparentItem.class.getName());
        this.attachmentSizeHint = attachmentSizeHint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderAttachmentTransparentItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        HeaderAttachmentTransparentItem that = (HeaderAttachmentTransparentItem) o;

        // A null hint equals only another null hint.
        return attachmentSizeHint != null ? attachmentSizeHint.equals(that.attachmentSizeHint) : that.attachmentSizeHint == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (attachmentSizeHint != null ? attachmentSizeHint.hashCode() : 0);
        return result;
    }

    /**
     * The adapter id hashes BaseItem's getItem() value. The hint does not enter it, so changing
     * only the hint keeps the same id.
     */
    @Override
    public long getId() {
        return getItem().hashCode();
    }

    @Override
    public HeaderAttachmentTransparentViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new HeaderAttachmentTransparentViewHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(HeaderAttachmentTransparentViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public String getAttachmentSizeHint() {
        return attachmentSizeHint;
    }
}
