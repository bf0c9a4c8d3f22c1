/*
 * Keeps a list of selectable children and limits how many may be selected at once. setChoices puts
 * a veto listener and a pass-through selected listener on each choice, then stores them as
 * children. The children setter logs the first non-selectable item and drops them all. Selected
 * positions are recomputed from each child's LiveData on every read. getData wraps the limits,
 * those positions and the parent data. With both limits at 1 the group switches off the old choice
 * when a new one is picked.
 */
package au.com.valrevan.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import au.com.valrevan.modelitem.core.SelectableItem
import timber.log.Timber
import java.io.Serializable

/**
 * A ModelItem that groups [BaseSelectableModelItem] choices
 */
class ChoiceGroupModelItem : ListModelItem {

    constructor() : super()
    constructor(vararg choices: BaseSelectableModelItem) : this() {
        setChoices(*choices)
    }


    data class ChoiceGroupData(
        private val minSelected: Int,
        private val maxSelected: Int,
        private val selectedIndexes: Set<Int>,
        private val parentData: Serializable
    ) :
        Serializable {
        override fun toString(): String {
            return "VmData(minSelected=$minSelected, maxSelected=$maxSelected, selectedIndexes=$selectedIndexes, parentData=$parentData)"
        }
    }

    /**
     * Raising the flag lets the limit listener pass each deselect even below minSelected.
     * selectedIndexes is read once into a set before the loop, so deselecting does not change what
     * is iterated.
     */
    fun clearSelection() {
        allowUnselectAnyway = true
        for (position in selectedIndexes) {
            val choice = children[position] as? BaseSelectableModelItem
            if (choice != null) {
                choice.select(false)
            }
        }
        allowUnselectAnyway = false
    }

    override var children: List<BaseModelItem>
        get() = super.children
        set(value) {
            // Only the first offending item is logged, and nothing is thrown; the filter below
            // then removes every such item.
            value.firstOrNull { it !is BaseSelectableModelItem }?.let {
                Timber.e(
                    ClassCastException(
                        "Cannot cast ${it::class.java.simpleName} to ${BaseSelectableModelItem::class.java.simpleName}: $it"
                    )
                )
            }
            super.children = value.filterIsInstance<BaseSelectableModelItem>()
        }

    fun getChoice(childId: String): BaseSelectableModelItem? {
        // Returns null when no child has the id, when there are no children, or when the match is
        // not selectable.
        return childrenLiveData.value?.firstOrNull { it.id == childId } as? BaseSelectableModelItem
    }

    var minSelected: Int = 1
    var maxSelected: Int = 1

    /**
     * True only around deselects the group makes itself, so the limit listener does not refuse
     * them.
     */
    private var allowUnselectAnyway = false

    val choices: List<BaseSelectableModelItem>
        get() {
            // The unchecked cast relies on the children setter having removed every non-selectable
            // item.
            return children as List<BaseSelectableModelItem>
        }

    override fun getData(): Serializable {
        return ChoiceGroupData(minSelected, maxSelected, selectedIndexes, super.getData())
    }


    val selectedIndexes: Set<Int>
        get() {
            // indexOf maps a repeated item to its first position, so repeats count as one index.
            return choices.filter { it.isSelectedLiveData.value == true }
                .map { choices.indexOf(it) }
                .toSet()
        }

    override fun setChildren(vararg children: BaseModelItem) {
        this.children = children.toList()
    }

    fun setChoices(vararg choices: BaseSelectableModelItem) {
        setChoices(choices.toList())
    }

    /**
     * Listeners are added on each call, so passing the same choice again registers them a second
     * time.
     */
    fun setChoices(choices: List<BaseSelectableModelItem>) {
        // add listeners to children
        for (choice in choices) {
            choice.addOnSelectChangeListener(
                childOnSelectedListener
            )
            choice.addOnSelectedListener { selected, item -> onSelectedListener?.onSelected(selected, item) }
        }
        children = choices
    }

    /**
     * The listener to enforce selection number limits
     */
    private val childOnSelectedListener = SelectableItem.OnSelectChangeListener { selected, item ->
        if (!selected && allowUnselectAnyway) {
            // Returning true lets the change go through; a deselect forced by the group passes
            // regardless of minSelected.
            true
        } else if (minSelected == 1 && maxSelected == 1 && selected && selectedIndexes.isNotEmpty()) {
            // With both limits at 1, picking a choice while one is already selected deselects that
            // one first. The flag lets its own listener call pass.
            choices[selectedIndexes.first()].apply {
                allowUnselectAnyway = true
                select(false)
                allowUnselectAnyway = false
            }
            true
        } else {
            // Example with min 1 and max 2: at two selected, selecting another is refused (2 >=
            // 2); at one selected, deselecting it is refused (1 <= 1).
            !(selected && selectedIndexes.size >= maxSelected || !selected && selectedIndexes.size <= minSelected)
        }
    }

    /**
     * Each child's lambda reads this property when it fires, so a listener set or replaced after
     * setChoices still receives every selection.
     */
    var onSelectedListener: SelectableItem.OnSelectedListener? = null

}
