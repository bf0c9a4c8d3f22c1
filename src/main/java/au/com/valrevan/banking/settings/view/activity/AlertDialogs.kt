package au.com.valrevan.banking.settings.view.activity

import android.content.Context
import android.content.DialogInterface
import au.com.valrevan.view.AlertDialogFactory

/**
 * Shows a dialog with one button; the button's action gets the dialog, so it decides when to
 * dismiss it.
 */
fun Context.showAlertDialog(
    title: String?,
    message: String,
    positiveButton: Pair<String, (DialogInterface) -> Unit>,
    cancelable: Boolean
) {
    val builder = AlertDialogFactory.createDialogBuilder(this)
    title?.let { builder.setTitle(it) }
    builder.setMessage(message)
    builder.setPositiveButton(positiveButton.first) { dialog, _ -> positiveButton.second(dialog) }
    builder.setCancelable(cancelable)
    builder.show()
}
