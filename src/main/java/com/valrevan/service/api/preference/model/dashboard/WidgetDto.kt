/*
 * Maps the stored name fields onto Widget; match compares only name, so canManage and friendlyName
 * never affect whether two widgets are the same.
 */
package com.valrevan.service.api.preference.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * A widget as the dashboard preference stores it.
 */
data class WidgetDto(
    @SerializedName("name")
    val mName: String,
    @SerializedName("friendlyName")
    val mFriendlyName: String? = null,
    @SerializedName("canManage")
    val canManage: Boolean = false
) : Widget {
    override val name: String
        get() = mName

    override val friendlyName: String?
        get() = mFriendlyName
}
