/*
 * Builds AlertDialog builders whose context is wrapped in a dialog theme, so callers get that
 * theme without supplying it. createDialog and createDialogBuilder both end in createThemedDialog
 * with the default theme.
 */
package au.com.valrevan.view

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import dialogs.ThemedDialogBuilder
import res.R

object AlertDialogFactory {

    @JvmStatic
    fun createDialog(context: Context): AlertDialog.Builder {
        return createThemedDialog(context)
    }

    @JvmStatic
    fun createDialogBuilder(context: Context): AlertDialog.Builder = createDialog(context)

    @JvmStatic
    fun createThemedDialog(context: Context, themeResId: Int = R.style.alert_dialog_theme): AlertDialog.Builder {
        val contextWrapper = ContextThemeWrapper(
                context,
                themeResId)
        return ThemedDialogBuilder(contextWrapper)
    }
}
