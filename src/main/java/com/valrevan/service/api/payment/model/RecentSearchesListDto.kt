package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The value of the "recent-searches" preference, newest first.
 */
class RecentSearchesListDto {
    @SerializedName("recentSearches")
    var recentSearches: List<String>? = null
}
