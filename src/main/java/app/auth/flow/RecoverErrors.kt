/*
 * Routes a recovery error to the matching view reaction: four open a screen keyed by the error
 * itself, two show a dialog built from its title and details, two call onFlowComplete, and any
 * other is ignored.
 */
package app.auth.flow

import auth.errors.ErrorMessage
import recover.view.RecoverContract

fun ErrorMessage.showError(view: RecoverContract) {
    when (this) {
        ErrorMessage.ACCOUNT_BLOCKED -> view.openScreen(this)
        ErrorMessage.INVALID_DETAILS -> view.showErrorDialog(RecoverContract.RecoverErrorDialogData(title, details))
        ErrorMessage.INVALID_TOKEN -> view.showErrorDialog(RecoverContract.RecoverErrorDialogData(title, details))
        ErrorMessage.SESSION_TIME_OUT -> view.openScreen(this)
        ErrorMessage.MULTIPLE_MACS -> view.openScreen(this)
        ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES -> view.onFlowComplete()
        ErrorMessage.CAN_NOT_SEND_SMS -> view.openScreen(this)
        ErrorMessage.PASSPHRASE_COMMON -> view.onFlowComplete()
        else -> {}
    }
}
