/*
 * Single-method contract whose implementation receives the activity instance to fill in.
 */
package app.payment.factory2

import au.com.valrevan.ui.transaction.view.activity.UpdateEndToEndIdActivity

/**
 * Injector for UpdateEndToEndIdActivity
 */
interface UpdateEndToEndIdInjector {
    fun inject(updateEndToEndIdActivity: UpdateEndToEndIdActivity)
}
