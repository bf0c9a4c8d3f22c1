/*
 * Shows one list-style bottom sheet at a time for an activity and closes it again. show packs its
 * arguments into a RoundedBottomSheetFragment, adds it under the tag "bottomSheet" and keeps it in
 * sheet. The isShowing guard reads that field, so it only knows the sheet this instance last
 * showed. The companion methods find the sheet by the same tag instead, which lets them reach a
 * sheet the fragment manager restored without this helper.
 */
package bottomsheet

import android.content.DialogInterface
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

class BottomSheetHelper {

    private var sheet: RoundedBottomSheetFragment? = null

    /**
     * False before the first show, and again once the last sheet has been dismissed and removed
     * from its manager.
     */
    private val isShowing: Boolean
        get() = sheet?.isAdded ?: false

    companion object {
        /**
         * Called as the activity is created: a sheet restored with it has lost its listeners, so it
         * is closed.
         */
        fun register(activity: AppCompatActivity) {
            dismiss(activity)
        }

        fun dismiss(activity: AppCompatActivity) {
            // The tag must match the one passed to showNow in show.
            val sheet = activity.supportFragmentManager.findFragmentByTag("bottomSheet")
            if (sheet is RoundedBottomSheetFragment) {
                sheet.dismiss()
            }
        }
    }

    fun dismiss() {
        sheet?.dismiss()
    }

    fun show(
        activity: AppCompatActivity,
        title: String? = null,
        subtitle: String? = null,
        gravity: Int = Gravity.START,
        sheetModelList: List<BaseItem<*, *>>,
        imageId: Int? = null,
        divider: Boolean = true,
        isNewStyle: Boolean = false,
        listener: DialogInterface.OnCancelListener? = null,
        item: OnItemClickDashboardItem? = null,
        topOffset: Int = 0,
        showCloseButton: Boolean = false
    ): Boolean {
        // While the last sheet is shown, nothing is shown and the call returns false.
        if (isShowing) {
            return false
        }

        val bottomSheetFragment = RoundedBottomSheetFragment.newInstance(
            title,
            subtitle,
            gravity,
            sheetModelList,
            imageId,
            divider,
            isNewStyle,
            listener,
            item,
            topOffset,
            showCloseButton
        )
        // showNow commits at once, so isAdded is already true when this returns and a second show
        // call straight after it is refused.
        bottomSheetFragment.showNow(activity.supportFragmentManager, "bottomSheet")
        sheet = bottomSheetFragment
        return true
    }
}
