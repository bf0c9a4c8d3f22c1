package bottomsheet

import androidx.appcompat.app.AppCompatActivity

class ConfirmationBottomSheetHelper {

    companion object {
        fun dismiss(activity: AppCompatActivity) {
            // This tag must match the one used in show. A lookup by tag also finds a sheet that
            // the fragment manager restored.
            val sheet = activity.supportFragmentManager.findFragmentByTag("ConfirmationBottomSheet")
            if (sheet is ConfirmationBottomSheet) {
                sheet.dismiss()
            }
        }
    }

    private var sheet: ConfirmationBottomSheet? = null

    /**
     * True from the moment the sheet is shown, before its view is attached, until its dismissal
     * removes it.
     */
    private val isShowing: Boolean
        get() = sheet?.isAdded ?: false

    fun dismiss() {
        sheet?.dismiss()
    }

    fun show(
        activity: AppCompatActivity,
        title: String,
        btnYes: String,
        btnNo: String,
        confirmationBottomSheetListener: ConfirmationListener
    ): Boolean {
        // While the previous sheet is shown, nothing is shown and the call returns false.
        if (isShowing) {
            return false
        }

        val confirmationSheet = ConfirmationBottomSheet.newInstance(title, btnYes, btnNo, confirmationBottomSheetListener)
        confirmationSheet.showNow(
            activity.supportFragmentManager,
            "ConfirmationBottomSheet"
        )

        sheet = confirmationSheet
        return true
    }
}
