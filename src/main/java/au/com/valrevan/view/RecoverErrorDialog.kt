package au.com.valrevan.view

import android.content.DialogInterface
import au.com.afg.R

/**
 * Error dialog of the recovery flows; when action is set, OK also closes the flow's screen.
 */
fun BaseActivity.showRecoverErrorDialog(title: String, message: String, action: Boolean = false) {
    showErrorDialog(title, message, getString(R.string.ok) to { dialog: DialogInterface ->
        dialog.dismiss()
        if (action) finish()
    }, cancelable = false)
}
