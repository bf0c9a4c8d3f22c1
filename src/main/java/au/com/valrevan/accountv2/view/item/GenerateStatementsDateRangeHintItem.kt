/*
 * Holds the state of the statement date-range hint row: the text given as the base item value,
 * optional from and to dates, and three flags for 3, 6 and 12 month selections. The view holder is
 * built per row and gets the whole item on bind, with the getter methods exposing the private
 * fields to it. The id is a fixed constant, so every instance shares one id. Equals and hashCode
 * add the dates and flags to the base comparison.
 */
package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.accountv2.view.viewholder.GenerateStatementsDateRangeHintViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class GenerateStatementsDateRangeHintItem(
    item: String,
    private val fromDate: String? = null,
    private val toDate: String? = null,
    private val is3MonthSelected: Boolean,
    private val is6MonthSelected: Boolean,
    private val is12MonthSelected: Boolean
) : BaseItem<String, GenerateStatementsDateRangeHintViewHolder>(item) {

    override fun getId(): Long {
        return GENERATE_STATEMENTS_HINT_ITEM_ID
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GenerateStatementsDateRangeHintViewHolder {
        return GenerateStatementsDateRangeHintViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: GenerateStatementsDateRangeHintViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Plain getters for the private constructor values; nothing here checks that at most one of
     * the three month flags is set.
     */
    fun is3MonthSelected(): Boolean {
        return is3MonthSelected
    }

    fun is6MonthSelected(): Boolean {
        return is6MonthSelected
    }

    fun is12MonthSelected(): Boolean {
        return is12MonthSelected
    }

    /**
     * Both dates are nullable strings that default to null; no parsing or ordering check happens
     * here.
     */
    fun getFromDate(): String? {
        return fromDate
    }

    fun getToDate(): String? {
        return toDate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateStatementsDateRangeHintItem) return false
        // The base comparison must pass first, then both dates and all three flags must match; two
        // null dates count as equal.
        if (!super.equals(other)) return false

        if (fromDate != other.fromDate) return false
        if (toDate != other.toDate) return false
        if (is3MonthSelected != other.is3MonthSelected) return false
        if (is6MonthSelected != other.is6MonthSelected) return false
        if (is12MonthSelected != other.is12MonthSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null date adds 0, which matches the null-safe comparisons in equals.
        result = 31 * result + (fromDate?.hashCode() ?: 0)
        result = 31 * result + (toDate?.hashCode() ?: 0)
        result = 31 * result + is3MonthSelected.hashCode()
        result = 31 * result + is6MonthSelected.hashCode()
        result = 31 * result + is12MonthSelected.hashCode()
        return result
    }

    companion object {
        private const val GENERATE_STATEMENTS_HINT_ITEM_ID: Long = 7432974029384029384L
    }
}
