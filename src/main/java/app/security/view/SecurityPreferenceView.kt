/*
 * MVP view for changing a security preference. A presenter drives progress, the title, key-value
 * pairs, enabling, errors and dialogs, and it reads Mfa outcomes from the BehaviorSubject that the
 * view exposes.
 */
package app.security.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto
import reactive.subject.BehaviorSubject

interface SecurityPreferenceView : MvpView {
    fun showTitle(title: String?)
    fun hideContent()
    fun setEnabled(enabled: Boolean)
    /**
     * Unlike the two-argument showDialog on other views, this one also carries a checked flag.
     */
    fun showDialog(message: String, type: ToastHelper.ToastType, checked: Boolean)
    fun showError()
    fun getMfaResult(): BehaviorSubject<MfaRequestResult>
    fun hideProgressBar()
    fun close()
    fun showProgressBar()
    fun showPreferencePair(key: String, value: String?)
    /**
     * Takes the current level and the new level as SecurityLevelName-annotated strings, plus a
     * flag saying whether a password is required.
     */
    fun showLevelChange(
        @SecurityPreferenceDto.Companion.SecurityLevelName currentLevel: String,
        @SecurityPreferenceDto.Companion.SecurityLevelName newLevel: String,
        requiresPassword: Boolean
    )
}
