/*
 * Helpers that adjust account data in place. One negates positive mortgage balances. The other
 * gives every account a group and sorts them with a comparator built from group names in
 * first-seen order.
 */
package com.valrevan.service.api.account

import com.valrevan.service.api.account.model.AccountDto
import com.valrevan.service.api.account.model.AccountDtoListWrapper
import com.valrevan.service.api.account.model.GroupPositionDto
import java.math.BigDecimal

/**
 * Negates positive balances of mortgage accounts.
 */
internal fun AccountDtoListWrapper.applyFixMortgageBalances(): AccountDtoListWrapper {

    data?.forEach { accountDto ->

        val positionBalance = accountDto.positionDto?.balance
        positionBalance?.let { balance ->

            accountDto.accountType?.let { accType ->
                if (accType == ACCOUNT_TYPE_MORTGAGE) {
                    // compareTo ignores scale, so 0.00 counts as zero; for example 250.00 becomes
                    // -250.00, while zero or negative balances are left alone.
                    if (balance.compareTo(BigDecimal.ZERO) > 0) {
                        accountDto.positionDto?.balance = balance.negate()
                    }
                }
            }
        }
    }

    return this
}

internal const val ACCOUNT_TYPE_MORTGAGE = "mortgage"
internal const val DEFAULT_GROUP_NAME = "Others"

/**
 * Distinct non-null group names in the order first met; this order is what the comparator
 * receives.
 */
internal fun List<AccountDto>.extractGroupNames(): List<String>{

    val groupNames  = mutableListOf<String>()

    forEach { v ->
        val groupName = v.groupPositionDto?.groupName
        if (groupName != null) {
            if (!groupNames.contains(groupName)) {
                groupNames.add(groupName)
            }
        }
    }
    return groupNames
}

internal fun List<AccountDto>.fillGapsInPosition(): List<AccountDto>{

    forEach { item ->
        if(item.groupPositionDto == null) {
            item.groupPositionDto = GroupPositionDto()
        }
        if(item.groupPositionDto!!.groupName == null) {
            item.groupPositionDto!!.groupName = DEFAULT_GROUP_NAME
        }
    }

    // Runs after the gaps are filled, so Others is included where the first account named Others,
    // given or filled in, stands; sortedWith returns a new list.
    val orderedGroups = extractGroupNames()
    return sortedWith(GroupAndPositionAccountComparator(orderedGroups))
}
