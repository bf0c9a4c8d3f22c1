/*
 * Groups child model items in a container with orientation and scroll flags. getData collects each
 * child's data in list order, and neither flag is part of the result.
 */
package au.com.valrevan.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemContainer
import java.io.Serializable

open class ListModelItem : ModelItemContainer {

    /**
     * List should be scrollable or not
     */
    var isScrollable: Boolean = false

    var isVertical: Boolean = true

    constructor() : super()

    /**
     * isVertical follows a vararg, so callers must pass it by name.
     */
    constructor(vararg children: BaseModelItem, isVertical: Boolean = true) : this(
        children.toList(),
        isVertical
    )

    constructor(children: List<BaseModelItem>, isVertical: Boolean = true) : super(children) {
        this.isVertical = isVertical
    }

    override fun getData(): Serializable = VmData(
        childrenLiveData.value?.map { it.getData() } ?: listOf()
    )

    data class VmData(
        private val childrenData: List<Serializable>
    ) : Serializable
}
