/*
 * Assigns the given GroupNamePresenter to an UpdateGroupNameDialogFragment's presenter field, so
 * an injector can fill it.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import accounts.presenter.GroupNamePresenter;

public final class UpdateGroupNameDialogFragmentInjector {
    public static void injectListener(UpdateGroupNameDialogFragment instance, GroupNamePresenter listener) {
        instance.presenter = listener;
    }
}
