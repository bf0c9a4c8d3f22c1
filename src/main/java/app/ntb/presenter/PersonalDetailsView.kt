package app.ntb.presenter

import app.tax.InviteView
import au.com.valrevan.mvp.Presenter

/**
 * Contract of the resume-application screen shown on an InviteView: signing in with an id and
 * password or an invite code, and the ways of leaving or restarting the application.
 */
abstract class PersonalDetailsView : Presenter<InviteView>() {
    abstract fun onAccountTypeSelected()
    abstract fun onRestartAsExistingUser()
    abstract fun onTroubleLoggingIn()
    abstract fun onExitRequested()
    abstract fun onCloseClicked()
    abstract fun onCancelClicked()
    abstract fun onSubmit()
    abstract fun onRetry()
    abstract fun onRetryError()
    abstract fun onStartOver()
    abstract fun onDismiss()
    abstract fun onCancelLogin()
    abstract fun onAbandon()
    abstract fun onLeave()
    abstract fun onDecline()
    abstract fun onNavigateAway()
    abstract fun onRestartFlow()
    abstract fun onReload()
    abstract fun onIdChanged(id: String)
    abstract fun onInviteCodeChanged(inviteCode: String)
    abstract fun onPasswordChanged(password: String)
    abstract fun onJointApplicantSelected(selected: Boolean)
    abstract fun onBackPressed()
}
