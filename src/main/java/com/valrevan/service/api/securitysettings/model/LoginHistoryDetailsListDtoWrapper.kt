/*
 * Holds one login history page: the entries sit in the wrapper's data, with the paging fields
 * beside them.
 */
package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * One page of the login history.
 */
class LoginHistoryDetailsListDtoWrapper : ChannelResponseWrapperDto<List<LoginHistoryDetailsDto>>() {
    @SerializedName("page")
    var page: Int? = null

    /**
     * An absent key leaves false, so a missing flag reads as the last page.
     */
    @SerializedName("hasMore")
    var hasMore: Boolean = false
}
