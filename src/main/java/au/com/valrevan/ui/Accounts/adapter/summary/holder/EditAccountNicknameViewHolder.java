/*
 * Row holder for editing an account nickname. The constructor inflates the row and binds a single
 * EditAccountNickNameView, and setContent shows the nickname as that view's product name, with the
 * icon chosen from the account type.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.repository.accounts.model.AccountType;
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem;
import au.com.valrevan.ui.Accounts.view.EditAccountNickNameView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class EditAccountNicknameViewHolder extends BaseViewHolder<QuickAccountSelectableItem> {

    @BindView(R.id.account_summary_view)
    public EditAccountNickNameView mSummaryView;

    public EditAccountNicknameViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.row_edit_account_nickname, parent);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Takes the plain nickname and type rather than the bound QuickAccountSelectableItem, so the
     * caller must extract them first.
     */
    public void setContent(String nickname, AccountType accountType) {
        mSummaryView.setProductName(nickname);
        mSummaryView.setIcon(accountType);
    }

}
