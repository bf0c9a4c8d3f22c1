/*
 * Adds an enabled state and click listeners to a selectable model item. Clicks reach every
 * listener only while the item is enabled.
 */
package au.com.valrevan.modelitem.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseClickableModelItem : BaseSelectableModelItem() {

    fun interface OnClickListener {
        fun onClick(item: BaseClickableModelItem)
    }

    /**
     * A set, so adding the same listener instance twice still calls it only once.
     */
    private var onClickListeners: MutableSet<OnClickListener> = mutableSetOf()

    private var isEnabledMutableLiveData = MutableLiveData(true)
    val isEnabledLiveData: LiveData<Boolean> = isEnabledMutableLiveData

    fun addOnClickListener(onClickListener: OnClickListener): BaseClickableModelItem = apply {
        onClickListeners.add(onClickListener)
    }

    val isClickable: Boolean
        get() = isEnabled && onClickListeners.isNotEmpty()

    /**
     * A missing LiveData value reads as enabled. setValue must run on the main thread.
     */
    var isEnabled: Boolean
        get() = isEnabledLiveData.value ?: true
        set(value) = isEnabledMutableLiveData.setValue(value)

    fun onClick() {
        if (!isEnabled) {
            return
        }
        onClickListeners.forEach { listener -> listener.onClick(this) }
    }

}
