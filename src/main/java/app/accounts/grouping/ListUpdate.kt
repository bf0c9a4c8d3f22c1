/*
 * Lists the changes a grouping screen can be told to make: reload or clear the whole list, change
 * single items or move groups, open naming dialogs, or update hidden accounts and cards. Each
 * item-level update carries the complete new item list along with the positions involved, so a
 * receiver can replace its data and animate just that change in one step.
 */
package app.accounts.grouping

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account

sealed class ListUpdate
{
    object Reload: ListUpdate()
    object ClearAll: ListUpdate()
    data class UpdateAllItemsOnScreen(val items: ArrayList<BaseItem<*, *>>) : ListUpdate()
    data class UpdateItemRemoved(val items: ArrayList<BaseItem<*, *>>, val position: Int) : ListUpdate()
    data class UpdateItemChanged(val items: ArrayList<BaseItem<*, *>>, val position: Int) : ListUpdate()
    data class UpdateItemAdded(val items: ArrayList<BaseItem<*, *>>, val position: Int) : ListUpdate()
    // Moves amountItems consecutive items as one block from fromPosition to toPosition, rather
    // than one item at a time.
    data class UpdateGroupMove(val items: ArrayList<BaseItem<*, *>>, val amountItems: Int, val fromPosition: Int, val toPosition: Int) : ListUpdate()
    data class UpdateItemMoved(val items: ArrayList<BaseItem<*, *>>, val fromPosition: Int, val toPosition: Int) : ListUpdate()
    data class ShowEditAccountNickNameDialog(val account: Account): ListUpdate()
    // blacklistedItems is a set of strings passed to the rename dialog along with the current
    // title and the position of the group being renamed.
    data class ShowEditAccountGroupNameDialog(val title: String, val position: Int, val blacklistedItems: HashSet<String>): ListUpdate()
    data class UpdateHiddenAccountsAndCards(val hiddenAccountResourceIds: Set<String>, val hiddenCardResourceIds: Set<String>): ListUpdate()
}
