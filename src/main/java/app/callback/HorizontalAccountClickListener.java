/*
 * Click listener for a horizontal account card: it captures the view holder and a selected flag
 * when it is built, and forwards every click to the holder class's static onCardClick.
 */
package app.callback;

import android.view.View;

import au.com.valrevan.banking.payments.view.adapter.AccountsSelectorCarouselAdapter$HorizontalAccountsViewHolder;

public final class HorizontalAccountClickListener implements View.OnClickListener {
    public final AccountsSelectorCarouselAdapter$HorizontalAccountsViewHolder holder;
    public final boolean selected;

    // the binder argument is accepted but not kept
    public HorizontalAccountClickListener(AccountsCarouselBinder binder, AccountsSelectorCarouselAdapter$HorizontalAccountsViewHolder holder, boolean selected) {
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public final void onClick(View v) {
        // The first argument is passed as null, while the holder, the flag and the clicked view go
        // through unchanged.
        AccountsSelectorCarouselAdapter$HorizontalAccountsViewHolder.onCardClick(null, holder, selected, v);
    }
}
