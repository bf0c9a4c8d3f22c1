package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * MicroDto representation of the list of [AccountOrderItemDto]
 * @param groups the list of account items to display
 */
@Keep
class AccountOrderListDto(
    groups: ArrayList<AccountOrderItemDto> = arrayListOf()
) : MicroDto<ArrayList<AccountOrderItemDto>>() {

    init {
        value = groups
    }

    /**
     * A null value gives false, so only a present but empty list counts as empty.
     */
    fun isEmpty() = value?.isEmpty() ?: false

    /**
     * Replaces value and returns this so calls can be chained. A null value stays null.
     */
    fun replaceBankAccountByAccounts(): AccountOrderListDto {
        value = value?.replaceBankAccountByAccounts()
        return this
    }

    companion object {
        /**
         * Items in this group are merged into the DEFAULT_ACCOUNT_GROUP_NAME group and relabelled
         * by replaceBankAccountByAccounts.
         */
        const val BANK_ACCOUNT_GROUP_NAME = "Bank accounts"

        const val DEFAULT_ACCOUNT_GROUP_NAME = "Accounts"
    }
}
