/*
 * Gson-mapped announcement record whose nullable fields use the JSON keys given in
 * @SerializedName. It is also built by hand as the body of read-state posts.
 */
package com.valrevan.service.api.announcement.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Announcement dto
 */
class AnnouncementDto : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("responseStatus")
    var responseStatus: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("body")
    var body: String? = null
    @SerializedName("requestType")
    var requestType: String? = null
    @SerializedName("template")
    var template: String? = null
    /**
     * AnnouncementServiceImpl.getAnnouncements overwrites this on every item with the wrapper's
     * flag.
     */
    @SerializedName("hasAcceptedTnC")
    var hasAcceptedTnC: Boolean? = null
}
