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
     * False until the sheet's view is attached, and false again once it is dismissed.
     */
    private val isShowing: Boolean
        get() = sheet?.isVisible ?: false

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
        // While the previous sheet is visible, nothing is shown and the call returns false.
        if (isShowing) {
            return false
        }

        val confirmationSheet = ConfirmationBottomSheet.newInstance(title, btnYes, btnNo, confirmationBottomSheetListener)
        confirmationSheet.show(
            activity.supportFragmentManager,
            "ConfirmationBottomSheet"
        )

        sheet = confirmationSheet
        return true
    }
}
