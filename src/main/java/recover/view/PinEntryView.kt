/*
 * Declares the PIN entry screen with RecoverContract. The PIN can be read once with getPin or
 * followed as a stream with getPinStream.
 */
package recover.view

import au.com.valrevan.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface PinEntryView : MvpView, RecoverContract {
    fun getPin(): String
    fun showWarning(warning: String)
    fun onConfirm()
    fun showTitle(titleRes: String)
    fun showHint(hint: String)
    fun showMessage(message: String)
    fun showProgressDialog(message: String?, vararg disposables: Disposable)
    fun hideProgressDialog()
    fun showInfo(info: String)
    fun getPinStream(): Observable<String>
    fun onBack()
    /**
     * Enabled state and a message resource id are set together in one call.
     */
    fun setStatus(enabled: Boolean, messageRes: Int)
    fun setLoading(enabled: Boolean)
    fun setEnabled3(enabled: Boolean)
}
