/*
 * Implements select with a veto. Change listeners may cancel a selection before the state is
 * stored, and selected listeners are told afterwards.
 */
package au.com.valrevan.modelitem.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseSelectableModelItem : BaseModelItem(), SelectableItem {
    private var onSelectChangeListeners: MutableSet<SelectableItem.OnSelectChangeListener> =
        mutableSetOf()

    private var onSelectedListeners: MutableSet<SelectableItem.OnSelectedListener> = mutableSetOf()

    protected val isSelectedMutableLiveData = MutableLiveData(false)
    override val isSelectedLiveData: LiveData<Boolean> = isSelectedMutableLiveData
    override var isSelectable = true

    override fun addOnSelectChangeListener(onSelectChangeListener: SelectableItem.OnSelectChangeListener) {
        onSelectChangeListeners.add(onSelectChangeListener)
    }

    override fun addOnSelectedListener(onSelectedListener: SelectableItem.OnSelectedListener) {
        onSelectedListeners.add(onSelectedListener)
    }

    /**
     * Each change listener is asked in set order. The first one to return false stops the rest,
     * and the stored state stays unchanged.
     */
    override fun select(selected: Boolean) {
        if (!isSelectable) {
            return
        }
        if (onSelectChangeListeners.isNotEmpty()) {
            onSelectChangeListeners.forEach { listener ->
                if (!listener.onSelectChange(selected, this)) {
                    // Re-posting the current value still notifies active LiveData observers, so
                    // they can restore the unchanged state.
                    isSelectedMutableLiveData.setValue(isSelectedMutableLiveData.value)
                    return
                }
            }
        }
        // Selected listeners fire even when the value did not change, for example select(true) on
        // an item that is already selected.
        isSelectedMutableLiveData.setValue(selected)
        onSelectedListeners.forEach { listener -> listener.onSelected(selected, this) }
    }
}
