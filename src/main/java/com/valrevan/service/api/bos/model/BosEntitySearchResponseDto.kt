/*
 * Wraps the entity search matches, which stay null if absent.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class BosEntitySearchResponseDto(
    @SerializedName("matches") val matches: MutableList<MatchedItemDto>? = null
)
