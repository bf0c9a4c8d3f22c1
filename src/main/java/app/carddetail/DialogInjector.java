/*
 * Stores the given presenter in the fragment's cardDetailPresenter field, replacing any earlier
 * value.
 */
package app.carddetail;

import androidpay.card.CardOptionsPresenter;

public final class DialogInjector {
    public static void injectDialog(CardDetailFragment fragment, CardOptionsPresenter presenter) {
        fragment.cardDetailPresenter = presenter;
    }
}
