/*
 * Base ValueEntryView presenter whose subclasses implement password submission.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.ValueEntryView

abstract class PasswordSubmitPresenter: Presenter<ValueEntryView>() {

    abstract fun submitPassword()
}
