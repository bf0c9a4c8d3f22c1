/*
 * Sets out what an MVP view must do for a screen that takes an id, password and invite code and
 * shows an application. Field values reach the view together as one UiState snapshot through
 * renderState, while errors, navigation and progress hiding each have their own call.
 */
package app.tax

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.ntb.model.NtbApplication
import java.io.Serializable

interface InviteView : MvpView {

    fun showApplication(application: NtbApplication?, partyName: String?)

    fun showInviteError()
    fun showPasswordError()

    fun showNextStep()
    fun renderState(state: UiState)

    fun hideProgress()
    fun close()
    fun goBack()
    fun showError(showInvalidCredentialsError: Boolean, loginRetryCount: String)

    fun showForgotLogin()

    /**
     * Being a data class, UiState gets value equality and copy, so a changed state can be built by
     * overriding only some fields.
     */
    data class UiState(
            val jointApplicationSelected: Boolean,
            val forgotLoginEnabled: Boolean,
            val nextEnabled: Boolean,
            val id: String?,
            val idError: String?,
            val password: String?,
            val passwordError: String?,
            val inviteCode: String?,
            val inviteCodeError: String?,
            val showProgress: Boolean,
            val showApplicationStatus: ApplicationStatus?,
            val applicationExpiryDate: String?,
            val productName: String?)

    /**
     * Java serialization stores enum constants by name, so renaming a constant breaks stored
     * values while reordering does not.
     */
    enum class ApplicationStatus : Serializable{
        EXPIRED,
        INVITE_EXPIRED,
        NOT_FOUND,
        ERROR_LOADING,
        PENDING,
        PENDING_APPROVAL,
        PENDING_EV,
        PENDING_ECDD,
        EV_REJECTED,
        ECDD_REJECTED,
        DECLINED,
        CANCELLED,
        EXISTING_CUSTOMER,
        APPLICATION_IN_PROGRESS,
        JOINT_APPLICANT_COMPLETE_TOGETHER_RESUME_ERROR
    }
}
