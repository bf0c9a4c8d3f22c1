/*
 * Sets out what a presenter needs from a password-change screen. It toggles visibility of the
 * current and new password fields, enables inputs and submit, and reports strength, mismatch, weak
 * or wrong-current-password errors and PasswordState. It also moves the screen through loading,
 * updating and success before navigating back.
 */
package security.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.user.model.PasswordState

interface PasswordView : MvpView {
    fun setPasswordVisible(isVisible: Boolean)

    fun setNewPasswordVisible(isVisible: Boolean)

    fun setCurrentPasswordEnabled(isEnabled: Boolean)

    fun setConfirmPasswordEnabled(isEnabled: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun navigateBack()

    fun dismissLoading()

    fun showPasswordStrength()

    fun showNewPasswordError(error: String)

    fun hideKeyboard()

    fun showPasswordState(state: PasswordState)

    fun showPasswordRequirements()

    fun showPasswordMismatch()

    fun showWeakPasswordError()

    fun showUpdating()

    fun showCurrentPasswordError()

    fun showSnackBarMessage(message: String)

    fun showSuccess()

    fun clearPasswordFields()

    fun showUpdateAvailable()

    fun showLoadingState()
}
