package au.com.valrevan.modelitem.core

import androidx.lifecycle.LiveData

/**
 * Defines a component that can be selected/deselected
 */
interface SelectableItem {


    /**
     * In BaseSelectableModelItem, the first listener returning false stops both the remaining
     * listeners and the change.
     */
    fun interface OnSelectChangeListener {
        /**
         * Notifies when [item] is about to be selected ([selected] = True) or deselected
         * ([selected] = False), returning false intercepts the event, causing it to be not proceed
         * when returning false.
         */
        fun onSelectChange(selected: Boolean, item: SelectableItem) : Boolean
    }

    /**
     * In BaseSelectableModelItem, this fires after the LiveData is written, even when the value
     * did not change.
     */
    fun interface OnSelectedListener {
        /**
         * Notifies when [item] is selected ([selected] = True) or deselected ([selected] = False)
         * NOTE: You were notified that this item will be selecte OR deselect previously unless some
         * other listeners got in the middle and intercepted (unselected by returning false)
         */
        fun onSelected(selected: Boolean, item: SelectableItem)
    }


    /**
     * Adds a listner that will be notified when the item is about to be selected or deselected
     * and has the ability to intercept the selection state (canceling it).
     * Use it for example to prevent the item to be selected until some other conditions are met.
     */
    fun addOnSelectChangeListener(onSelectChangeListener: OnSelectChangeListener)

    /**
     * Same as above but it only notifies when the selected state has been set, it can't cancel it.
     */
    fun addOnSelectedListener(onSelectedListener: OnSelectedListener)

    /**
     * The selected state will be observable by broadcasting to observers through this [LiveData],
     * observing a [LiveData] does not imply that the changes between values will come in. The
     * [LiveData] may combine changes when the [LiveData] is inactive. If you wanna observe
     * updates (selected state changes) regardless do not use [LiveData.observe], use
     * [LiveData.observeForever], but don't forget to remove the observer.
     */
    val isSelectedLiveData: LiveData<Boolean>

    /**
     * Immediate value of [isSelectedLiveData] rather than the observable
     */
    val isSelected: Boolean
        get() = isSelectedLiveData.value == true

    /**
     * Flag to denote whether the item can be selected or not, the implementation of [select]
     * shall take this flag into consideration.
     */
    var isSelectable: Boolean

    /**
     * Modifies the selected state and notifies the listeners.
     */
    fun select(selected: Boolean, )
}
