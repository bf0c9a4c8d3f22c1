/*
 * Extends the list renderer for a choice group so that, after the children are rendered into a
 * scrolling container, the single selected choice is scrolled towards the middle of the viewport.
 * The scroll is scheduled after a short delay and then posted again, so it runs once the new
 * children have real positions. The selected child view is found by matching the id stored on each
 * rendered child against the id of the first selected item.
 */
package au.com.valrevan.modelitem.renderer

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.getModelItemId

class ChoiceGroupModelItemRenderer(
    val choiceGroupModelItem: ChoiceGroupModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ListModelItemRenderer(choiceGroupModelItem, modelItemRendererProvider) {

    // Finds the rendered view of the first selected child item
    private fun getSelectedChildView(linearLayout: ViewGroup): View? {
        // Returns null when no child is selected or when no rendered view carries the selected
        // item's id.
        return choiceGroupModelItem.children
            .firstOrNull { it is SelectableItem && it.isSelected }
            ?.let { selectedItem -> linearLayout.children.find { it.getModelItemId() == selectedItem.id } }
    }

    override fun onChildrenRendered(linearLayout: LinearLayout, view: View?) {
        super.onChildrenRendered(linearLayout, view)
        if (view != null) {
            view.postDelayed({
                // Scrolls only when exactly one index is selected; with no selection, or with
                // several, the position is left alone.
                if (choiceGroupModelItem.selectedIndexes.size == 1) {
                    // Scroll the selected child towards the centre of the scroll view
                    if (view is NestedScrollView) {
                        view.post {
                            getSelectedChildView(linearLayout)?.also {
                                // Uses the child's vertical centre and scrolls so that it lands at
                                // the viewport centre. For example, a child spanning 900 to 1000
                                // has centre 950; in a view 600 high the target is 950 - 300 =
                                // 650. Children already in the upper half are not scrolled.
                                val childTop = (it.top + it.bottom) / 2
                                val childY = view.height / 2
                                if (childTop > childY) {
                                    view.smoothScrollTo(0, childTop - childY, 0)
                                }
                            }
                        }
                    }
                    if (view is HorizontalScrollView) {
                        view.post {
                            getSelectedChildView(linearLayout)?.also {
                                // The same centring applies horizontally: a child from 400 to 600
                                // in a view 300 wide gives 500 - 150 = 350. Children left of the
                                // middle stay put.
                                val childLeft = (it.left + it.right) / 2
                                val childX = view.width / 2
                                if (childLeft > childX) {
                                    view.smoothScrollTo(childLeft - childX, 0)
                                }
                            }
                        }
                    }
                }
            }, 50)

        }
    }
}
