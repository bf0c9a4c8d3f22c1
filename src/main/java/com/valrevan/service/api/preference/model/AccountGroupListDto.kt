package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * MicroDto representation of the list of [AccountGroupItemDto]
 * @param groups list of account group
 */
@Keep
class AccountGroupListDto(
    groups: ArrayList<AccountGroupItemDto> = arrayListOf()
) : MicroDto<ArrayList<AccountGroupItemDto>>() {

    init {
        value = groups
    }

    /**
     * A null value gives false, so only a present but empty list counts as empty.
     */
    fun isEmpty() = value?.isEmpty() ?: false

    companion object {
        /**
         * Matched together with isFavourite. A favourite-flagged group with any other name is not
         * the pinned group.
         */
        const val PINNED_ACCOUNT_GROUP_NAME = "Favourites"
    }
}
