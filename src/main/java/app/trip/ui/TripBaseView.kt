/*
 * Shared contract for trip screens. It gives access to the context and resources, and shows
 * messages, errors, toasts, QR codes and the current TripStep. It also handles progress dialogs
 * and loading state and reports connectivity.
 */
package app.trip.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface TripBaseView : MvpView {
    val context: Context
    fun getResources(): Resources

    fun showMessage(message: String)
    fun showError(error: String)
    fun showStep(step: TripStep)
    fun showToast(message: String)
    fun showQrCode(bitmap: Bitmap?)

    fun dismissDialog()
    fun showProgressDialog(message: String?, vararg closables: Disposable)
    fun setLoading(isLoading: Boolean)
    fun hideProgressDialog()
    fun isConnected(): Boolean

    fun findPosition(tag: String): Int?

}
