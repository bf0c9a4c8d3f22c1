/*
 * Presenter contract over AppSetUpView for loading steps, and for opening or skipping one by id.
 */
package appsetup2

import au.com.valrevan.mvp.Presenter
import appsetup.AppSetUpView

abstract class AppSetUpPresenter: Presenter<AppSetUpView>() {
    abstract fun openStep(stepId: Long)
    abstract fun skipStep(stepId: Long)
    abstract fun loadSteps()
}
