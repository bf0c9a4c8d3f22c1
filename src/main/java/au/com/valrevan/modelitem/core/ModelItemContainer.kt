/*
 * Holds an ordered list of child model items in a LiveData, so observers see each replacement of
 * the list, and searches that tree. The search goes depth-first: a parent is tested before its
 * children, and the first match wins. The secondary constructors set the children after the
 * LiveData fields exist, because Kotlin runs property initializers and init blocks before a
 * secondary constructor's body.
 */
package au.com.valrevan.modelitem.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class ModelItemContainer : BaseClickableModelItem {

    /**
     * Returns null when no child matches or the LiveData value is null; nested containers are
     * searched recursively in the same pre-order.
     */
    fun find(predicate: (modelItem: BaseModelItem) -> Boolean): BaseModelItem? {
        return childrenLiveData.value?.run {
            for (child: BaseModelItem in this) {

                if (predicate(child)) {
                    return@run child
                }
                if (child is ModelItemContainer) {
                    child.find(predicate)?.also { return@run it }
                }

            }
            return@run null
        }
    }

    fun findModelItemById(modelItemId: String): BaseModelItem? {
        return find { it -> it.id == modelItemId }
    }

    fun findModelItemByType(modelItemClass: Class<out BaseModelItem>, renderType: String? = null): BaseModelItem? {
        // Elvis binds tighter than ==, so a null renderType matches any render type. The class
        // must match exactly, so subclasses of modelItemClass are not found.
        return find { it -> it::class.java == modelItemClass && it.renderType == renderType ?: it.renderType }
    }

    val childrenLiveData: LiveData<List<BaseModelItem>>

    private val childrenMutableLiveData = MutableLiveData<List<BaseModelItem>>(emptyList())

    init {
        childrenLiveData = childrenMutableLiveData
    }

    constructor(children: List<BaseModelItem>) : super() {
        this.children = children
    }

    constructor(vararg children: BaseModelItem) : super() {
        this.children = children.asList()
    }

    constructor() : super()

    /**
     * Each set replaces the whole list and publishes it through setValue, which LiveData only
     * allows on the main thread.
     */
    open var children: List<BaseModelItem>
        get() {
            return childrenLiveData.value ?: listOf()
        }
        set(children) {
            childrenMutableLiveData.value = children
        }

    open fun setChildren(vararg children: BaseModelItem) {
        this.children = children.asList()
    }
}
