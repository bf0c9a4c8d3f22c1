/*
 * Renders a list model item as a LinearLayout. The layout is wrapped in a NestedScrollView when
 * the list scrolls vertically, or in a HorizontalScrollView when it scrolls horizontally. bind
 * finds the inner LinearLayout again through getLinearContainer, sets its orientation and
 * re-renders all children on each emission of the children LiveData. After each render,
 * onChildrenRendered receives the container and the scroll view, if there is one, and notifies the
 * optional listener. Subclasses override it to act on the laid-out children, as the choice-group
 * renderer does to scroll to the selection.
 */
package au.com.valrevan.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.renderItems

open class ListModelItemRenderer(
    modelItem: ListModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<ListModelItem>(modelItem, modelItemRendererProvider) {

    /**
     * Callback that receives the model's full child list after every render of the container.
     */
    fun interface OnChildrenRenderedListener {
        fun onChildrenRendered(children: List<BaseModelItem>)
    }

    var onChildrenRenderedListener: OnChildrenRenderedListener? = null

    override fun onCreateView(inflater: LayoutInflater): View {
        val linearLayout = LinearLayout(inflater.context).apply {
            // Created but not assigned to the layout
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return if (modelItem.isScrollable) {
            if (modelItem.isVertical) {
                // The vertical scroller fills its parent in both directions. Scroll bars are
                // hidden and nested scrolling is on, so it can cooperate with a scrolling parent.
                NestedScrollView(inflater.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isNestedScrollingEnabled = true
                    isHorizontalScrollBarEnabled = false
                    isVerticalScrollBarEnabled = false
                    addView(linearLayout)
                }
            } else {
                // The horizontal scroller matches its parent's width but wraps its height to the
                // row of children.
                HorizontalScrollView(inflater.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    isNestedScrollingEnabled = true
                    isHorizontalScrollBarEnabled = false
                    isVerticalScrollBarEnabled = false
                    addView(linearLayout)
                }
            }
        } else {
            linearLayout
        }
    }

    protected open fun getLinearContainer(root: View): LinearLayout? {
        return when {
            // For scrollable lists the LinearLayout is the scroll view's only child, added in
            // onCreateView. A root of any other shape yields null, and bind then does nothing
            // beyond super.bind.
            modelItem.isScrollable && root is ViewGroup -> root.getChildAt(0) as? LinearLayout
            root is LinearLayout -> root
            else -> null
        }
    }

    override fun bind(v: View) {
        super.bind(v)
        getLinearContainer(v)?.also { linearContainer ->
            linearContainer.orientation = if (modelItem.isVertical) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
            // The scroll view itself is passed on only when the root is one of the two scroll
            // containers; otherwise null is passed.
            observe(modelItem.childrenLiveData) { children ->
                linearContainer.renderItems(modelItemRendererProvider, children)
                onChildrenRendered(
                    linearContainer,
                    if (v is NestedScrollView || v is HorizontalScrollView) v else null
                )
            }
            // Clicks are set on the inner container, not on the scroll view wrapper.
            if (modelItem.isClickable) {
                linearContainer.setOnClickListener {
                    modelItem.onClick()
                }
            }
        }
    }

    /**
     * Reads modelItem.children at call time rather than the list that was just emitted.
     */
    protected open fun onChildrenRendered(linearLayout: LinearLayout, view: View?) {
        onChildrenRenderedListener?.onChildrenRendered(modelItem.children)
    }

}
