/*
 * Merges a locally held widget layout with a newer one. Each widget from new's active and inactive
 * lists is updated in place where a match already exists. Otherwise it is inserted after its
 * nearest already-placed predecessor. Local widgets matching nothing in new are then removed. The
 * result keeps current's other fields, takes new's version and drops entries equal in full.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import com.valrevan.service.api.preference.model.dashboard.WidgetListDto
import com.valrevan.service.api.preference.model.dashboard.match
import app.util.shouldNeverHappen

class WidgetListDtoMergerImpl : WidgetListDtoMerger {
    // Returns the index just after the nearest preceding item of mergedActiveList that is already in list, or 0.
    private fun findPositionToInjectNewItem(position: Int, list: List<WidgetDto>, mergedActiveList: List<WidgetDto>): Int {
        var itemToInject = position
        while (itemToInject > 0) {
            val itemToInjectPrev = itemToInject - 1
            // Walks back over the new list's predecessors. For example, with new list [A, B, C]
            // and C unplaced: if B is absent from list but A sits at index 2, C goes in at 3; if
            // no predecessor is present, it goes in at 0.
            val newItemExc = mergedActiveList[itemToInjectPrev]
            val index = list.indexOfFirst { newItemExc.match(it) }
            if (index != -1) return index + 1
            itemToInject = itemToInjectPrev
        }
        return 0
    }

    override fun merge(current: WidgetListDto, new: WidgetListDto): WidgetListDto {
        // All edits go to the mutable copies made below, so current's own lists are left
        // unchanged.
        val mergedWSL =
            current.copy()

        val mergedActiveList =
            mergedWSL.activeWidgetList
        val mergedInactiveList =
            mergedWSL.inactiveWidgetList

        val activeList =
            mergedActiveList.toMutableList()
        val inactiveList =
            mergedInactiveList.toMutableList()

        // New active items are handled in order, so every earlier item of new is already placed
        // when a later one looks for its predecessor.
        new.activeWidgetList.forEachIndexed { position, newItem ->
            val newItemMatchIndexInActive = activeList.indexOfFirst {
                it.match(newItem)
            }
            val newItemMatchIndexInInactive = inactiveList.indexOfFirst {
                it.match(newItem)
            }

            when {
                newItemMatchIndexInActive == -1 && newItemMatchIndexInInactive == -1 ->
                    activeList.add(findPositionToInjectNewItem(position, activeList, new.activeWidgetList), newItem)

                // A matched item stays in whichever list and index it already has. Only the
                // friendly name and canManage come from new, so the local placement wins over
                // new's.
                newItemMatchIndexInActive != -1 ->
                    activeList.add(newItemMatchIndexInActive, updateWsith(activeList.removeAt(newItemMatchIndexInActive), newItem))

                newItemMatchIndexInInactive != -1 ->
                    inactiveList.add(newItemMatchIndexInInactive, updateWsith(inactiveList.removeAt(newItemMatchIndexInInactive), newItem))

                else -> shouldNeverHappen()
            }
        }

        // Same rules for new's inactive items, except that unmatched ones go into the inactive
        // list, positioned by new's inactive order.
        new.inactiveWidgetList.forEachIndexed { position, newItem ->
            val newItemMatchIndexInActive = activeList.indexOfFirst {
                it.match(newItem)
            }
            val newItemMatchIndexInInactive = inactiveList.indexOfFirst {
                it.match(newItem)
            }

            when {
                newItemMatchIndexInActive == -1 && newItemMatchIndexInInactive == -1 ->
                    inactiveList.add(findPositionToInjectNewItem(position, inactiveList, new.inactiveWidgetList), newItem)

                newItemMatchIndexInActive != -1 ->
                    activeList.add(newItemMatchIndexInActive, updateWsith(activeList.removeAt(newItemMatchIndexInActive), newItem))

                newItemMatchIndexInInactive != -1 ->
                    inactiveList.add(newItemMatchIndexInInactive, updateWsith(inactiveList.removeAt(newItemMatchIndexInInactive), newItem))

                else -> shouldNeverHappen()
            }
        }

        // Removes every local item that matches nothing in either of new's lists. It goes through
        // the iterator so removal during the traversal is allowed.
        activeList.iterator().apply {
            while (hasNext()) {
                if (new.containsItem(next()).not()) remove()
            }
        }

        inactiveList.iterator().apply {
            while (hasNext()) {
                if (new.containsItem(next()).not()) remove()
            }
        }

        // distinct uses WidgetDto equality, not match, so only items equal in full are collapsed.
        return current.copy(
            version = new.version,
            activeWidgetList = activeList.distinct(),
            inactiveWidgetList = inactiveList.distinct()
        )
    }
}
