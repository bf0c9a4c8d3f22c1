/*
 * Writes the given AccountNameBasePresenter straight into UpdateAccountNickNameDialogFragment's
 * presenter field, and nothing checks it for null.
 */
package nickname;

import app.account.presenter.AccountNameBasePresenter;
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment;

public final class UpdateAccountNickNameDialogFragmentInjector {

    public static void injectPresenter(
            UpdateAccountNickNameDialogFragment instance, AccountNameBasePresenter presenter) {
        instance.presenter = presenter;
    }

}
