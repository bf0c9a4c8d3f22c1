/*
 * Declares three abstract callbacks, for day focus, month focus and back, that every presenter of
 * a RecoverStepsView must supply.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.RecoverStepsView

abstract class DetailsPresenter : Presenter<RecoverStepsView>() {

    abstract fun onDayFocus()
    abstract fun onMonthFocus()
    abstract fun onBackPressed()
}
