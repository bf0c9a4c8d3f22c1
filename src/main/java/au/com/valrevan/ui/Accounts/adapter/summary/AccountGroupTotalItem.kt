/*
 * A list row showing the total for one account group, keyed by its group name. Both the adapter id
 * and the group tag are derived from groupName, so groupName must be set before either is read, or
 * the !! throws NullPointerException. Equality adds total and groupName to the base comparison, so
 * two rows with equal base state still differ when either value differs.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.GroupTagProvider
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountGroupTotalViewHolder
import java.math.BigDecimal

class AccountGroupTotalItem(val total: BigDecimal?, var groupName: String?) :
    BaseItem<String, AccountGroupTotalViewHolder>(
        "AccountGroupTotalItem"
    ), GroupTagProvider {
    override fun getId(): Long {
        return uniqueIdByGroupName
    }

    /**
     * For example, groupName "Savings" hashes the string "AccountGroupTotalItemSavings". The
     * class-name prefix separates this id from items that hash the same name with a different
     * prefix.
     */
    private val uniqueIdByGroupName: Long
        private get() = (AccountGroupTotalItem::class.java.simpleName + groupName!!).hashCode()
            .toLong()

    override fun onBindViewHolder(
        holder: AccountGroupTotalViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AccountGroupTotalViewHolder {
        return AccountGroupTotalViewHolder(layoutInflater, parent)
    }

    /**
     * Uses the same prefix as AccountItem.getGroupTag, so this total and the accounts whose
     * resolved group name equals groupName share one tag.
     */
    override fun getGroupTag(): String {
        return "accounts_group_tag_${groupName!!}"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is AccountGroupTotalItem) return false
        if (!super.equals(obj)) return false
        // Two nulls count as equal. BigDecimal equality is scale-sensitive, so a total of 1.0 and
        // one of 1.00 make the items unequal.
        if (if (total != null) total != obj.total else obj.total != null) return false
        return if (if (groupName != null) groupName != obj.groupName else obj.groupName != null) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }
}
