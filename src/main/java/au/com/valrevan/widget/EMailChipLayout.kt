/*
 * Stacks email chips vertically. addChip appends a new EmailChipView. When a chip's delete is
 * clicked, it is removed by index, the new last chip is selected and focused, and the removed
 * index is passed to the registered callback.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class EMailChipLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var deleteCallback: ((Int) -> Unit)? = null
    // Set from indexOfChild, which gives -1 for a view that is not a child. Then
    // removeSelectedChip does nothing, but the callback still receives -1.
    private var selectedIndex = 0

    private val lastView: View?
        get() =
            if (childCount > 0) {
                getChildAt(childCount - 1)
            } else null

    fun selectLastChip() {
        (lastView as? EmailChipView)?.apply {
            isSelected = true
            requestFocus()
        }
    }

    private fun removeSelectedChip() {
        val count = childCount
        if (selectedIndex in 0 until count) {
            removeViewAt(selectedIndex)
            selectLastChip()
        }
    }

    // Both of these return 0 when there are no children.
    val lastViewTop: Int
        get() = lastView?.let { it.top } ?: 0

    val lastViewWidth: Int
        get() = lastView?.let { it.width } ?: 0

    fun addChip(labelText: String) {
        val chip = EmailChipView(this.context)
        chip.setEmailChipText(labelText)
        addView(chip)
    }

    fun onChipDeleteClicked(toBeDeleted: View) {
        selectedIndex = indexOfChild(toBeDeleted)
        removeSelectedChip()
        // The index is reported after removal, so it refers to the position the chip held before
        // it was removed.
        deleteCallback?.invoke(selectedIndex)
    }

    fun setEmailChipDeleteCallback(emailChipDeleteCallback: (Int) -> Unit) {
        deleteCallback = emailChipDeleteCallback
    }

    init {
        // Vertical orientation places each chip on its own row.
        orientation = LinearLayout.VERTICAL
        if (childCount > 0) {
            removeAllViews()
        }
        selectedIndex = indexOfChild(focusedChild)
    }
}
