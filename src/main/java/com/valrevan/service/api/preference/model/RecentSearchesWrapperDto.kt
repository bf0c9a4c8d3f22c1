/*
 * Wraps a recent-searches list, which is valid only when the list is present and holds at least
 * one entry.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.valrevan.service.api.payment.model.RecentSearchesListDto

@Keep
class RecentSearchesWrapperDto(
    recentSearchesListDto: RecentSearchesListDto = RecentSearchesListDto()
) : MicroDto<RecentSearchesListDto>() {
    init {
        value = recentSearchesListDto
    }

    override fun isValid(): Boolean {
        // Short-circuiting ensures value is non-null before the !! is reached; a null or empty
        // recentSearches makes the wrapper invalid.
        return super.isValid() && !value!!.recentSearches.isNullOrEmpty()
    }
}
