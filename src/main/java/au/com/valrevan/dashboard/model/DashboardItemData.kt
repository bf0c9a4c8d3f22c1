/*
 * Minimal Widget implementation holding a name and an optional friendly name, and the eligibility
 * model sets only the name.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.Widget

data class DashboardItemData(
    val mName: String,
    val mFriendlyName: String? = null
) : Widget {
    override val name: String
        get() = mName

    override val friendlyName: String?
        get() = mFriendlyName
}
