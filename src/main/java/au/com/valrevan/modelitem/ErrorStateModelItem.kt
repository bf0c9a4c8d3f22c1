/*
 * Describes an error state as a list item whose id is the state id. It holds an optional content
 * item, an optional bottom item and a progress flag. Each slot lives in LiveData and is copied
 * into children whenever either setter runs, content before bottom with nulls dropped. Back
 * presses go to an optional action that gets this item as its receiver.
 */
package au.com.valrevan.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.OnBackPressedListener

class ErrorStateModelItem(
    stateId: String,
    val icon: Int? = null,
    contentItem: BaseModelItem? = null,
    bottomItem: BaseModelItem? = null,
    onBackPressedAction: (ErrorStateModelItem.() -> Boolean)? = null
) : ListModelItem(), OnBackPressedListener {

    init {
        id = stateId
    }

    private val contentItemMutableLiveData  = MutableLiveData<BaseModelItem?>()
    val contentItemLiveData : LiveData<BaseModelItem?> = contentItemMutableLiveData

    private val bottomItemMutableLiveData  = MutableLiveData<BaseModelItem?>()
    val bottomItemLiveData : LiveData<BaseModelItem?> = bottomItemMutableLiveData

    val onBackPressedAction: (ErrorStateModelItem.() -> Boolean)? = onBackPressedAction



    /**
     * This block must come after the LiveData fields, because Kotlin runs initialisers and init
     * blocks in declaration order; any earlier and those fields would still be null.
     */
    init {
        contentItemMutableLiveData.setValue(contentItem)
        bottomItemMutableLiveData.setValue(bottomItem)
        updateChildren()
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no action was given, so the back press counts as not handled.
        return onBackPressedAction?.invoke(this) ?: false
    }

    private fun updateChildren() {
        children = listOfNotNull(contentItem, bottomItem)
    }

    var bottomItem: BaseModelItem?
        get() = bottomItemLiveData.value
        set(value) {
            bottomItemMutableLiveData.setValue(value)
            updateChildren()
        }

    var contentItem: BaseModelItem?
        get() = contentItemLiveData.value
        set(value) {
            contentItemMutableLiveData.setValue(value)
            updateChildren()
        }

    /**
     * Starts false; the getter also turns a null value into false.
     */
    private val progressBarVisibilityMutableLiveData = MutableLiveData(false)
    val progressBarVisibilityLiveData: LiveData<Boolean?> = progressBarVisibilityMutableLiveData
    var progressBarVisibility: Boolean
        get() = progressBarVisibilityLiveData.value ?: false
        set(visible) {
            progressBarVisibilityMutableLiveData.setValue(visible)
        }

}
