/*
 * Keeps the last TextEditBottomSheet it created and declines to show another while that one
 * reports itself visible. show builds the sheet through create and adds it under
 * TAG_TEXT_EDIT_BOTTOM_SHEET. dismiss closes the remembered sheet, while dismissIfShowing in the
 * companion finds a sheet by tag in any activity.
 */
package bottomsheet

import androidx.appcompat.app.AppCompatActivity

class TextEditSheetController(
) {
    companion object {
        /** 关闭展示中的输入框 bottom sheet。 */
        fun dismissIfShowing(activity: AppCompatActivity) {
            (activity.supportFragmentManager
                .findFragmentByTag(TAG_TEXT_EDIT_BOTTOM_SHEET)
                    as? TextEditBottomSheet)?.dismiss()
        }
    }

    private var sheet: TextEditBottomSheet? = null

    /** @return true: 显示 dialog; false: dialog 已经显示了。 */
    fun show(
        activity: AppCompatActivity,
        title: String,
        subtitle: String = "",
        buttonName: String? = null,
        oldText: String,
        imageId: Int? = null,
        textLimit: Int = 0,
        textEditBottomSheetListener: TextEditListener,
    ): Boolean {
        // When the check finds a visible sheet, show returns false without creating anything; a
        // sheet that is hidden or was never shown does not block.
        if (isSheetVisible()) {
            return false
        }

        sheet = TextEditBottomSheet.create(
            title = title,
            subtitle = subtitle,
            oldText = oldText,
            buttonName = buttonName,
            imageId = imageId,
            textLimit = textLimit,
            textEditBottomSheetListener = textEditBottomSheetListener,
        ).apply {
            show(activity.supportFragmentManager, TAG_TEXT_EDIT_BOTTOM_SHEET)
        }

        return true
    }

    private fun isSheetVisible(): Boolean {
        // A null sheet counts as not visible.
        return sheet?.takeIf { it.isVisible } != null
    }

    fun dismiss() {
        sheet?.dismiss()
    }
}
