/*
 * Injection entry point that supplies AddScheduleActivity with its dependencies.
 */
package app.di.payment

import au.com.valrevan.payment.view.activity.AddScheduleActivity

interface AddScheduleActivityInjector {

    fun inject(addScheduleActivity: AddScheduleActivity)
}
