package app.di2

import au.com.valrevan.dashboard.view.PaymentSelectionShortcutImpl

/**
 * Interface to expose injector used in [PaymentSelectionShortcutImpl].
 */
interface PaymentSelectionShortcutInjector {
    /**
     * The view's dependencies are filled by this call, so it must run before the view uses them.
     */
    fun inject(view: PaymentSelectionShortcutImpl)
}
