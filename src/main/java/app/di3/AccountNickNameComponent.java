package app.di3;

import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment;

/**
 * Fills the injectable fields of the given nickname dialog in place.
 */
public interface AccountNickNameComponent {
    void inject(UpdateAccountNickNameDialogFragment fragment);
}
