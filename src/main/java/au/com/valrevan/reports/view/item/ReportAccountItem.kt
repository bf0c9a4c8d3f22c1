/*
 * Describes a list row showing two text strings, and creates and binds the holder that displays
 * them. Every instance passes the same fixed string to the base, so equality and hashing rely on
 * the two strings to tell rows apart.
 */
package au.com.valrevan.reports.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.ReportAccountViewHolder

class ReportAccountItem(val txt1: String, val txt2: String)
    : BaseItem<String, ReportAccountViewHolder>("ReportAccountItem") {

    override fun onBindViewHolder(
        holder: ReportAccountViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ReportAccountViewHolder {
        return ReportAccountViewHolder(layoutInflater, parent)
    }

    /**
     * Rows are equal only when the base comparison and both strings match; hashCode combines the
     * same parts with the factor 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportAccountItem) return false
        if (!super.equals(other)) return false

        if (txt1 != other.txt1) return false
        if (txt2 != other.txt2) return false

        return true
    }

    override fun hashCode(): Int {
        return (super.hashCode() * 31 + txt1.hashCode()) * 31 + txt2.hashCode()
    }
}
