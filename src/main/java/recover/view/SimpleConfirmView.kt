/*
 * Declares a confirm screen with step display, a readiness check, an error shake and finish
 * callbacks.
 */
package recover.view

import au.com.valrevan.mvp.MvpView

interface SimpleConfirmView : MvpView {
    fun onDismiss()
    fun onReset()
    fun onFinish()
    fun isReady(): Boolean
    fun shakeError()
    fun showMessage(message: String)
    fun showStep(step: Int)
}
