/*
 * Static setter that places the given SelectionPresenter into the fragment's presenter field,
 * overwriting any earlier value.
 */
package au.com.valrevan.banking.wealth.view.fragment;

import app.wealth.details.SelectionPresenter;

public final class WealthStatementsFragmentInjector {

    public static void setPresenter(WealthStatementsFragment fragment, SelectionPresenter presenter) {
        fragment.presenter = presenter;
    }
}
