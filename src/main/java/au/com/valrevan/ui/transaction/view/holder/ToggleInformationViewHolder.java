/*
 * Shows a header, an optional top divider and a switch for one toggle item, and keeps the switch
 * in step with the item's on state. When the item allows editing, flipping the switch writes the
 * new state into the item. It then tells the adapter listener, if that listener implements this
 * class's ToggleListener, passing the row position. Otherwise the switch is disabled and has no
 * listener.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.view.item.ToggleInformationItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class ToggleInformationViewHolder extends BaseViewHolder<ToggleInformationItem> {

    @BindView(R.id.divider)
    View mTopDivider;

    @BindView(R.id.txt_header)
    TextView mTxtKey;

    @BindView(R.id.switch_value)
    SwitchMaterial mSwitch;

    public ToggleInformationViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        super(inflater, R.layout.toggle_information_item, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final ToggleInformationItem item, final ItemAdapterListener listener) {
        mTxtKey.setText(item.getKey());

        // The listener is detached before setChecked so that setting the state for this item
        // cannot fire a listener bound for an earlier item.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(item.isOn());
        // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
        mTopDivider.setVisibility(item.getShowTopDivider() ? View.VISIBLE : View.GONE);
        if (item.isAllowEditOptions()) {
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
     * This interface is a separate type from the one in ToggleInformationTransparentViewHolder;
     * implementing one does not satisfy the instanceof check for the other. The boolean result is
     * ignored here.
     */
    public interface ToggleListener {

        boolean onToggled(final boolean isOn, final int position);
    }

}
