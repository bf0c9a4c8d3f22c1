/*
 * Declares the error and completion calls shared by the recover screens that extend it. The dialog
 * data defaults canCloseFlow to false.
 */
package recover.view

import auth.errors.ErrorMessage

interface RecoverContract {

    fun showErrorDialog(data: RecoverErrorDialogData)

    fun openScreen(error: ErrorMessage)

    fun onFlowComplete()

    data class RecoverErrorDialogData(
            val title: String,
            val message: String,
            val canCloseFlow: Boolean = false
    )
}
