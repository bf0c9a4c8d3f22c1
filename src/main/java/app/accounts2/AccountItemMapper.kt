/*
 * Contract for turning an AccountList into adapter rows, skipping accounts and cards whose
 * resource ids are listed as hidden.
 */
package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountList

import java.util.ArrayList

interface AccountItemMapper<T> {
    fun transformTo(accountList: AccountList,
                    hiddenAccountResourceIds: Set<String> = setOf(),
                    hiddenCardResourceIds: Set<String> = setOf()): ArrayList<BaseItem<*, *>>
}
