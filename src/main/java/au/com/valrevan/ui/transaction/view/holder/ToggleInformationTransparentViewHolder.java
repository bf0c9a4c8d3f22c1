/*
 * Shows a header and a switch for one toggle item and keeps the switch in step with the item's on
 * state. When the item allows editing, flipping the switch writes the new state into the item. It
 * then tells the adapter listener, if that listener implements this class's ToggleListener,
 * passing the row position. Items that do not allow editing get a disabled switch with no
 * listener.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.view.item.ToggleInformationTransparentItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class ToggleInformationTransparentViewHolder extends BaseViewHolder<ToggleInformationTransparentItem> {

    @BindView(R.id.txt_header)
    TextView mTxtKey;

    @BindView(R.id.switch_value)
    SwitchMaterial mSwitch;

    public ToggleInformationTransparentViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        super(inflater, R.layout.toggle_information_transparent_item, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final ToggleInformationTransparentItem item, final ItemAdapterListener listener) {
        mTxtKey.setText(item.getKey());

        // Removing the listener before setChecked stops the programmatic check from firing a
        // listener left from an earlier item, which would overwrite that item's state and report a
        // toggle nobody made.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(item.isOn());
        if (item.isAllowEditOptions()) {
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // The item is updated before the callback, so the listener already sees the
                    // new state if it reads the model.
                    item.setOn(isChecked);
                    final OnItemClickDashboardItem onItemClickDashboardItem = listener.get();
                    if (onItemClickDashboardItem != null && onItemClickDashboardItem instanceof ToggleListener) {
                        ((ToggleListener) onItemClickDashboardItem).onToggled(isChecked, getAdapterPosition());
                    }
                }
            });
            mSwitch.setEnabled(true);
        } else {
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setEnabled(false);
        }
    }

    /**
     * This interface is a separate type from ToggleInformationViewHolder.ToggleListener, so the
     * adapter listener must implement this one for transparent rows to report toggles. The boolean
     * result is ignored by this holder.
     */
    public interface ToggleListener {

        boolean onToggled(final boolean isOn, final int position);
    }
}
