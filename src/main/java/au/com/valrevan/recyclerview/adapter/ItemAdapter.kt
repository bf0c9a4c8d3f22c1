package au.com.valrevan.recyclerview.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import app.list.diff.ItemDiffer.Callback
import app.view2.CardContent
import app.view2.SwipeableItemHolder
import app.util.AnimatorEndListener
import kotlin.math.abs

/**
 * [ItemAdapter] is a generic adapter class where one can display different type of view objects
 * in the list.
 */
@Keep
open class ItemAdapter : Adapter<ViewHolder>(), Callback<BaseItem<*, *>> {

    companion object {
        /**
         * Full, no transparancy alpha value.
         */
        private const val ALPHA_FULL = 1.0f

        /**
         * Cancel animation duration
         */
        private const val CANCEL_ANIMATION_DURATION = 100

        /**
         * Ratio for not allowed swipe
         */
        private const val NOT_ALLOWED_SWIPE_RATIO = 0.125f
    }

    /**
     * User click listener.
     */
    protected var mOnItemClickListener: OnItemClickDashboardItem? = null

    /**
     * Get the item listener.
     */
    protected var itemAdapterListener: ItemAdapterListener = ItemAdapterListener { mOnItemClickListener }

    /**
     * List of Items.
     */
    var items: MutableList<BaseItem<*, *>> = ArrayList()

    /**
     * Main-looper handler, used to defer notifyDataSetChanged out of animator callbacks.
     */
    val handler = Handler(
        Looper.getMainLooper()
    )

    /**
     * Function to get the list of items which belong to the same group of the given item at specified index.
     *
     * @param groupTag the group tag.
     * @return list of items
     */
    private fun getOtherGroupItemIndexes(groupTag: String): List<Int> {
        val otherGroupItemIndexes = ArrayList<Int>()
        val itemCount = items.size
        for (otherPosition in 0 until itemCount) {
            val otherItem = items[otherPosition]
            if (otherItem is GroupTagProvider && otherItem.getGroupTag() == groupTag) {
                otherGroupItemIndexes.add(otherPosition)
            }
        }
        return otherGroupItemIndexes
    }

    /**
     * Function to find the similar items in the [items].
     *
     * @param itemType item type
     * @param items    the item may be in these [items]
     */
    protected fun findSimilarItems(itemType: Int, items: List<BaseItem<*, *>>): BaseItem<*, *>? {
        // The first item of the requested type is used as the factory for new holders; null if
        // none exists.
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item.getItemType() == itemType) {
                return item
            }
        }
        return null
    }

    /**
     * Check if [item] is a [GroupTagProvider] or not.
     */
    private fun isGroupItem(item: BaseItem<*, *>): Boolean {
        return item is GroupTagProvider
    }

    /**
     * Check used for swipe.
     */
    private fun isSwipable(holder: ViewHolder): Boolean {
        return holder is CardContent || holder is SwipeableItemHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getItemType()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        @Suppress("UNCHECKED_CAST")
        val item = items[position] as BaseItem<*, ViewHolder>
        item.onBindViewHolder(holder, itemAdapterListener)
        // Recycled views may still carry a swipe offset, so it is cleared on every bind.
        holder.itemView.translationX = 0f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Throws when no item in the current list has this view type.
        val item = findSimilarItems(viewType, items)
            ?: throw IllegalArgumentException("$viewType not handled")
        val layoutInflater = LayoutInflater.from(parent.context)
        return item.onCreateViewHolder(layoutInflater, parent)
    }

    /**
     * As we have custom swipe behavior for some items, we move Views instead of user's finger movement.
     *
     *
     * When a User perform a swipe on some item, and that item can be removed,  we react to the action after
     * it is finished in [.onItemSwiped]
     *
     * @param dX Horizontal user swipe
     * @param viewHolder Item at current adapter position to swipe
     * @param recyclerView Current RecyclerView
     */
    fun onItemSwipeStarted(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float
    ) {
        val sourcePosition = viewHolder.adapterPosition
        // adapterPosition is -1 when the holder has been removed or is waiting for layout, so
        // swipes on such holders are ignored.
        if (sourcePosition < 0 || sourcePosition > items.size - 1) {
            // calling items.get on invalid index will cause crash.
            return
        }
        val item = items[sourcePosition]
        // Fades linearly with swipe distance. For example, a width of 1000 and dX of -250 give
        // alpha 0.75, reaching 0 at a full-width swipe.
        val alpha = ALPHA_FULL - abs(dX) / viewHolder.itemView.width
        // Whether the swipe is allowed is decided by the touched holder alone, and that is applied
        // to every member of its group.
        val swipable = isSwipable(viewHolder)
        if (isGroupItem(item)) {
            val groupTag = (item as GroupTagProvider).getGroupTag()
            // The result includes the swiped item itself, since it carries the same tag.
            val otherGroupItemIndexes = getOtherGroupItemIndexes(groupTag)
            for (otherItemIdx in otherGroupItemIndexes) {
                // Members with no holder give null, which swipeItemView ignores.
                val otherView = recyclerView.findViewHolderForAdapterPosition(otherItemIdx)
                swipeItemView(dX, alpha, swipable, otherView)
            }
        } else {
            swipeItemView(dX, alpha, swipable, viewHolder)
        }
    }

    /**
     * Some animation behaviors are applied to current [ViewHolder] by allowed user item
     * removal.
     */
    private fun swipeItemView(
        dX: Float,
        alpha: Float,
        swipable: Boolean,
        viewHolder: ViewHolder?
    ) {
        if (null == viewHolder) {
            return
        }
        if (swipable) {
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            // A blocked swipe moves only an eighth of the finger distance and keeps full alpha.
            // For example, dX 200 gives a shift of 25 px.
            viewHolder.itemView.translationX = dX * NOT_ALLOWED_SWIPE_RATIO
        }
    }

    /**
     * When an item is swiped, this method notifies card item for view animation.
     */
    fun onItemSwiped(viewHolder: ViewHolder) {
        val sourcePosition = viewHolder.adapterPosition
        if (sourcePosition < 0 || sourcePosition > items.size - 1) {
            // calling items.get on invalid index will cause crash.
            return
        }
        val item = items[sourcePosition]
        val swipable = isSwipable(viewHolder)
        val groupItem = isGroupItem(item)
        // The adapter never removes items here; dismissal is left to the listener, which must push
        // a new list back.
        if (swipable) {
            if (groupItem) {
                val groupTag = (item as GroupTagProvider).getGroupTag()
                onGroupSwipedToEnd(groupTag)
            } else {
                onItemSwipedToEnd(viewHolder)
            }
        } else {
            if (groupItem) {
                val groupTag = (item as GroupTagProvider).getGroupTag()
                val otherGroupItemIndexes = getOtherGroupItemIndexes(groupTag)
                // Without a listener the group snap-back is skipped and the views keep their
                // offset.
                val dashboardListener = mOnItemClickListener ?: return
                val animators = ArrayList<Animator>()
                val recyclerView = dashboardListener.recyclerView
                for (otherItemIndex in otherGroupItemIndexes) {
                    val holder = recyclerView!!.findViewHolderForAdapterPosition(otherItemIndex)
                    if (holder != null) {
                        val itemView = holder.itemView
                        animators.add(
                            ObjectAnimator.ofFloat(
                                itemView, "translationX", itemView.translationX, 0f
                            )
                        )
                    }
                }
                if (animators.isNotEmpty()) {
                    AnimatorSet().let { animatorSet ->
                        animatorSet.duration = CANCEL_ANIMATION_DURATION.toLong()
                        animatorSet.interpolator = AccelerateDecelerateInterpolator()
                        animatorSet.playTogether(animators)
                        // All animators share the set's duration and start together, so the first
                        // one ending marks the end of the whole group.
                        animators[0].addListener(object : AnimatorEndListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Posted so the rebind runs after the animation callback returns.
                                // onBindViewHolder then resets translationX and alpha stays as
                                // set.
                                handler.post { notifyDataSetChanged() }
                            }
                        })
                        animatorSet.start()
                    }
                }
            } else {
                viewHolder.itemView.animate()
                    .translationX(0f)
                    .setDuration(CANCEL_ANIMATION_DURATION.toLong())
                    .setListener(object : AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            handler.post { notifyDataSetChanged() }
                        }
                    })
            }
        }
    }

    /**
     * Notifies a single item dismissal.
     */
    private fun onItemSwipedToEnd(viewHolder: ViewHolder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onSwipedToDismiss(viewHolder.adapterPosition)
        }
    }

    /**
     * Notifies a whole group dismissal.
     */
    private fun onGroupSwipedToEnd(groupTag: String) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onGroupSwipedToDismiss(groupTag)
        }
    }

    /**
     * Implement special behaviours for some [au.com.valrevan.telrario.item.BaseItem] if needed.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Recyclable) {
            (holder as Recyclable).onViewRecycled()
        }
    }

    fun removeItem(
        position: Int,
        items: List<BaseItem<*, *>>
    ) {
        // The whole list is replaced by a copy, so the caller must pass a list that already lacks
        // the item at position.
        this.items = items.toMutableList()
        notifyItemRemoved(position)
    }

    fun removeItemRange(
        positionStart: Int,
        itemCount: Int,
        summaryItems: List<BaseItem<*, *>>
    ) {
        this.items = summaryItems.toMutableList()
        notifyItemRangeRemoved(positionStart, itemCount)
    }

    fun removeOnItemClickListener() {
        // itemAdapterListener reads this field at call time, so already bound holders see the
        // removal at once.
        this.mOnItemClickListener = null
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickDashboardItem?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    fun update(items: List<BaseItem<*, *>>) {
        // The existing list is cleared before copying, so passing this adapter's own items list
        // leaves it empty.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun updateItem(
        items: List<BaseItem<*, *>>,
        position: Int
    ) {
        // Both lists must be the same size or this throws. The payload is taken from the old item
        // before the list is replaced.
        val isSizesEquals = this@ItemAdapter.items.size == items.size
        if (isSizesEquals) {
            val oldItem = this@ItemAdapter.items[position]
            val newItem = items[position]
            val payload = oldItem.getChangePayload(newItem)
            this@ItemAdapter.items = items.toMutableList()
            // A null payload means a full rebind of the row.
            if (payload != null) {
                notifyItemChanged(position, payload)
            } else {
                notifyItemChanged(position)
            }
        } else {
            throw IllegalArgumentException("Size can not be different")
        }
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        updateItem(items.toMutableList(), position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items.toMutableList()
        notifyItemInserted(position)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        removeItem(position, items.toMutableList())
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        this.items = items.toMutableList()
        notifyItemMoved(fromPosition, toPosition)
    }

    fun updateItemRangeInserted(
        items: List<BaseItem<*, *>>,
        positionStart: Int,
        itemCount: Int
    ) {
        this.items = items.toMutableList()
        notifyItemRangeInserted(positionStart, itemCount)
    }

}
