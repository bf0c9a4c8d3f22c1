/*
 * Contract for navigators that turn data of type T into Intents, where null means there is no
 * intent, plus an enabled flag.
 */
package payment.navigation

import android.app.Activity
import android.content.Intent

interface PaymentNavigator<T : Any?> {
    fun createPaymentIntent(activity: Activity, data: T): Intent?

    fun createResultIntent(activity: Activity, data: T): Intent?

    fun isEnabled(): Boolean
}
