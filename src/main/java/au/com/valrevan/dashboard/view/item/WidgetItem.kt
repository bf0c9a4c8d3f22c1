/*
 * A base for dashboard rows tied to an optional WidgetDto. It stores the widget, exposes it
 * through ItemWidget, and adds it to BaseItem's equals and hashCode.
 */
package au.com.valrevan.dashboard.view.item

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem

import com.valrevan.service.api.preference.model.dashboard.ItemWidget
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

import java.io.Serializable

abstract class WidgetItem<I : Serializable, V : RecyclerView.ViewHolder> : BaseItem<I, V>, ItemWidget {
    /**
     * Public and mutable, yet read by equals and hashCode; changing it while an item sits in a
     * hash set or map leaves the item under a stale hash.
     */
    var mWidget: WidgetDto? = null

    override val widget: WidgetDto?
        get() = mWidget

    constructor(item: I, mWidget: WidgetDto? = null) : super(item) {
        this.mWidget = mWidget
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetItem<*, *>) return false
        if (!super.equals(other)) return false

        if (mWidget != other.mWidget) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mWidget?.hashCode() ?: 0)
        return result
    }


}
