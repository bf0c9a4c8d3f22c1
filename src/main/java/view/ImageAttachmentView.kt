/*
 * View contract that a presenter drives for image attachment. It covers context access, permission
 * checks and requests, loading, going back, and the four location-permission outcomes.
 */
package view

import android.content.Context
import au.com.valrevan.mvp.MvpView

interface ImageAttachmentView : MvpView {

    fun getViewContext() : Context

    fun navigateBack()

    fun hasPermissions(permissions : Array<String>) : Boolean

    fun requestPermissions(permissions: Array<String>)

    fun showLoading()

    fun onLocationAllowed()

    fun onLocationDenied()

    fun onLocationDeferred()

    fun onLocationNotNow()
}
