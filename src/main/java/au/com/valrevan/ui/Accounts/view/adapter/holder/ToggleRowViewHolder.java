/*
 * Shows a header and a switch in a list row and reports switch changes to a listener. setContent
 * writes the header text, then, for an enabled item, sets the switch to the item's stored state
 * and installs a listener that saves each change into the item and routes it, by the header text,
 * to one of the two ToggleListener callbacks. The header text is the only routing key, so it must
 * equal one of the two header constants exactly.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.Accounts.model.transaction.ToggleTransactionItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class ToggleRowViewHolder extends BaseViewHolder<ToggleTransactionItem> {

    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    @BindView(R.id.switch_value)
    SwitchMaterial mSwitch;

    public ToggleRowViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, R.layout.list_item_acc_details_toggle, item);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(ToggleTransactionItem item, ItemAdapterListener itemAdapterListener) {
        final ToggleTransactionItem toggleItem = item;
        final ItemAdapterListener listener = itemAdapterListener;
        mTxtHeader.setText(toggleItem.getHeader());
        // Removing the old listener first keeps the setChecked below from firing the listener left
        // over from the item this recycled holder showed before.
        mSwitch.setOnCheckedChangeListener(null);
        if (item.isEnabled()) {
            mSwitch.setEnabled(true);
            mSwitch.setChecked(toggleItem.isToggleOn());
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The item is updated before any callback, so when the row is rebound after
                    // scrolling the switch shows the state the user chose.
                    toggleItem.setToggleOn(isChecked);
                    // listener.get() may yield null or an object that is not a ToggleListener; in
                    // both cases the change is still stored in the item but no callback runs.
                    OnItemClickDashboardItem listenerItem = listener.get();
                    // Only the overlimit and limit-increase-invite headers are accepted; any other
                    // header throws as soon as the user toggles.
                    switch (mTxtHeader.getText().toString()) {
                        case TOGGLE_HEADER_OVERLIMIT:
                            if (listenerItem != null && listenerItem instanceof ToggleListener) {
                                ((ToggleListener) listenerItem).onToggle(isChecked);
                            }
                            break;
                        case TOGGLE_HEADER_CREDIT_LIMIT_INVITE:
                            if (listenerItem instanceof ToggleListener) {
                                ((ToggleListener) listenerItem).onCreditLimitInviteToggle(isChecked);
                            }
                            break;
                        default:
                            throw new IllegalArgumentException("Toggle type non known");
                    }
                }
            });
        } else {
            mSwitch.setEnabled(false);
        }
    }

    private static final String TOGGLE_HEADER_OVERLIMIT = "Overlimit opt-in";
    private static final String TOGGLE_HEADER_CREDIT_LIMIT_INVITE = "Credit limit increase invitations";

    /**
     * Callbacks the object behind ItemAdapterListener implements to hear of switch changes:
     * onToggle for the overlimit row and onCreditLimitInviteToggle for the invitations row, each
     * with the new checked state.
     */
    public interface ToggleListener {
        void onToggle(boolean on);

        void onCreditLimitInviteToggle(boolean on);
    }

}
