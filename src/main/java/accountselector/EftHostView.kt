/*
 * View contract for a host screen that supplies a heading, shows errors and toggles progress.
 */
package accountselector

import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mvp.MvpView

interface EftHostView : MvpView, HasActivityLauncher {
    fun getHeading(): String

    fun showError()

    fun showProgress()

    fun hideProgress()
}
