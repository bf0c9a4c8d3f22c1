/*
 * Presenter contract for a RecoverView whose only required action is submit.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.RecoverView

/**
 * Enter email
 */
abstract class EmailPresenter : Presenter<RecoverView>() {

    abstract fun submit()
}
