/*
 * Presenter contract for the quick balance account picker: loading, toggling rows, continuing and
 * privacy acknowledgement.
 */
package accounts.presenter;

import au.com.valrevan.mvp.MvpPresenter;

import app.accounts.view.ItemListView;

public interface QuickBalancePresenter extends MvpPresenter<ItemListView> {
    void onContinue();
    void onClick(int position);
    void onPrivacyAcknowledged();
    void loadAccounts();
}
