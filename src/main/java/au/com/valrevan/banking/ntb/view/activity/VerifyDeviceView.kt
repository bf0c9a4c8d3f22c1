/*
 * Sets out what the verify-device screen offers its presenter: reading the mobile number, drawing
 * a full UiState, updating the countdown text and animation, showing dialogs and messages, and
 * finishing with a result.
 */
package au.com.valrevan.banking.ntb.view.activity

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper

interface VerifyDeviceView : MvpView {

    fun getMobileNumber(): String

    fun render(uiState: UiState)

    fun setTimeLeft(formattedTimeLeft: String)

    fun setProgress(progress: Float)

    fun showCallDialog(message: String, phoneNumber: String)

    fun showMessage(message: String, type: ToastHelper.ToastType)

    fun finishWithResult(result: Boolean)

    data class UiState(
        var showContent: Boolean,
        var isConfirmButtonEnabled: Boolean,
        var isRetryButtonEnabled: Boolean,
        var showSoftLockState: Boolean,
        var loadingErrorMessage: String?,
        var otpErrorMessage: String?,
        val showProgressBar: Boolean
    )
}
