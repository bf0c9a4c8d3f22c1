/*
 * Static setters put an IntentFactory into payeeIntentFactory and a PayeeEditorContract into
 * payeeSelectorPresenter on PayeeSelectorFragment. Each sets one field, so call order does not
 * matter.
 */
package accountselector;

import app.navigation.IntentFactory;

import app.payment.confirm.PayeeEditorContract;

public final class PayeeSelectorFragmentInjector {
    public static void injectPayeeTracker(PayeeSelectorFragment instance, IntentFactory payeeTracker) {
        instance.payeeIntentFactory = payeeTracker;
    }

    public static void injectPayeeSelectorPresenter(PayeeSelectorFragment instance, PayeeEditorContract payeeSelectorPresenter) {
        instance.payeeSelectorPresenter = payeeSelectorPresenter;
    }
}
