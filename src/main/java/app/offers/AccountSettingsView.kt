/*
 * Defines what an account settings screen must render: nickname, formatted BSB, notification text,
 * progress and dialogs, plus a whole-screen UiState snapshot. UiState bundles every visibility
 * flag and text field in one value, with the account type and most texts nullable.
 */
package app.offers

import android.content.Intent
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.AccountType

interface AccountSettingsView : MvpView {

    fun refreshDetails()

    fun showNotificationText(notificationText: String)

    fun hideNotificationProgress()

    fun setNickname(nickName: String)

    fun showFormattedBsb(formattedBsb: String)

    /**
     * Takes the dialog body and a separate warning text for the disabled state.
     */
    fun showNotificationDialog(notificationDialogText: String, disabledWarning: String)

    fun showAccountState(accountState: UiState)

    /**
     * Receives a ready-built Intent, so building it is up to the caller.
     */
    fun openSettingsIntent(intent: Intent)

    /**
     * Account settings state
     */
    data class UiState(
            val accountType: AccountType?,
            val isNtb: Boolean,
            val title: String?,
            val formattedBsbAndAccountNumber: String?,
            val editNickNameText: String?,
            val isNotificationEnabled: Boolean,
            val showNotificationProgressBar: Boolean,
            val notificationText: String?,
            val showProgressBar: Boolean,
            val showAccountDetails: Boolean,
            val showTransferButton: Boolean,
            val showNotificationsSection: Boolean
    )
}
