/*
 * Holds the type, icon and icon tint of a selectable alert, plus a LiveData list of child items
 * for observers. getData packs type, icon and tint into a Serializable snapshot; the children are
 * left out of it.
 */
package au.com.valrevan.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import java.io.Serializable

class AlertModelItem : BaseSelectableModelItem() {

    companion object {
        const val ALERT_TYPE_ERROR = "alert_type_error"
        const val ALERT_TYPE_WARNING = "alert_type_warning"
        const val ALERT_TYPE_INFO = "alert_type_info"
        const val ALERT_TYPE_SUCCESS = "alert_type_success"
    }

    /**
     * Model item for an alert of one of the types
     * [ALERT_TYPE_ERROR], [ALERT_TYPE_WARNING], [ALERT_TYPE_INFO], [ALERT_TYPE_SUCCESS]
     */

    var icon: Int? = null
    var iconTint: Int? = null
    protected val childrenMutableLiveData = MutableLiveData<List<BaseModelItem>>()
    val childrenLiveData : LiveData<List<BaseModelItem>> = childrenMutableLiveData

    /**
     * Replaces the whole list with a copy of the arguments; setValue must run on the main thread.
     */
    fun setChildren(vararg children : BaseModelItem){
        childrenMutableLiveData.setValue(children.toList())
    }

    /**
     * Defaults to info; any string is accepted, not only the four constants.
     */
    var alertType: String = ALERT_TYPE_INFO

    override fun getData(): AlertData {
        return AlertData(
            alertType = alertType,
            icon = icon,
            iconTint = iconTint
        )
    }

    data class AlertData(
        private val alertType: String,
        private val icon: Int?,
        private val iconTint: Int?
    ) : Serializable {
        override fun toString(): String {
            return "VmData(alertType=$alertType, icon=$icon, iconTint=$iconTint)"
        }
    }
}
