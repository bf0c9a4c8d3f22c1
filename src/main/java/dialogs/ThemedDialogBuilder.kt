package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Builds alert dialogs in the theme of the context it is given.
 */
class ThemedDialogBuilder(context: Context) : AlertDialog.Builder(context)
