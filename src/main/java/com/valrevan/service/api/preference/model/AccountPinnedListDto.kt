/*
 * Holds a list of account id strings as the MicroDto value, empty by default.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class AccountPinnedListDto(
    accountIds: ArrayList<String> = arrayListOf()
) : MicroDto<ArrayList<String>>() {

    init {
        value = accountIds
    }
}
