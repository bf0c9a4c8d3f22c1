/*
 * Declares the landing actions that a presenter bound to an IntentNavigationView must handle.
 */
package launch

import app.intents.IntentNavigationView
import au.com.valrevan.mvp.Presenter

abstract class LandingPresenter : Presenter<IntentNavigationView>() {

    abstract fun onStartApplication()

    abstract fun onResumeApplication()

    abstract fun onLogin()
}
