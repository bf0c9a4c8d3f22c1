/*
 * Two Context helpers: one builds a non-cancelable alert dialog from string resource ids and
 * optional button listeners, the other reads the night-mode bits of the current configuration.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import androidx.annotation.StringRes
import app.resources.ResourceIds
import au.com.valrevan.view.AlertDialogFactory

fun Context.createAlertDialog(
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    @StringRes positiveRes: Int = ResourceIds.positiveButtonLabel,
    @StringRes negativeRes: Int = ResourceIds.negativeButtonLabel,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null
): Dialog {
    val builder = AlertDialogFactory.createDialogBuilder(this)
    // Title and message are set only when an id is given, so passing null leaves that part out of
    // the dialog.
    titleRes?.let { builder.setTitle(it) }
    messageRes?.let { builder.setMessage(it) }
    builder.setPositiveButton(positiveRes, positiveListener)
    builder.setNegativeButton(negativeRes, negativeListener)
    // The dialog cannot be dismissed by back press or an outside tap, so the user has to press one
    // of the two buttons.
    builder.setCancelable(false)
    return builder.create()
}

fun Context.isNightMode(): Boolean {
    // Masking keeps only the night bits of uiMode, so NO and UNDEFINED both give false.
    val code = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return code == Configuration.UI_MODE_NIGHT_YES
}
