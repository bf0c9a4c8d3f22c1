@file:JvmName("AccountOrderListDtoKt")

package com.valrevan.service.api.preference.model

import app.util.toArrayList

fun ArrayList<AccountOrderItemDto>.bankAccountsExists(): Boolean {
    return any {
        it.mGroupName == AccountOrderListDto.BANK_ACCOUNT_GROUP_NAME
    }
}

/**
 * Example: [Accounts:a, O:o, Bank accounts:b, Accounts:c] becomes [a, c, b, o], all labelled
 * Accounts except o. Without any Accounts item, [O:o, Bank accounts:b] keeps its order and b is
 * relabelled.
 */
fun ArrayList<AccountOrderItemDto>.replaceBankAccountByAccounts(): ArrayList<AccountOrderItemDto> {

    // Create a list of all items that aren't Bank accounts
    val nonBankItems = ArrayList<AccountOrderItemDto>()
    this.forEach {
        if (it.mGroupName != AccountOrderListDto.BANK_ACCOUNT_GROUP_NAME) nonBankItems.add(it)
    }

    // Search for the replace position, if there's no "Accounts" group it is -1
    val replaceIndex = nonBankItems.indexOfFirst {
        // The index is taken in the list without Bank items. It equals the count of other items
        // before the first Accounts item, which is the insert slot in otherAccountList.
        it.mGroupName == AccountOrderListDto.DEFAULT_ACCOUNT_GROUP_NAME
    }

    // Without an "Accounts" group the original order is kept
    var result = this
    if (replaceIndex >= 0) {
        //Scenario 1: Use Accounts group to replace Bank Accounts group position
        // Create the split lists
        val accountsList =
            filter { it.mGroupName == AccountOrderListDto.DEFAULT_ACCOUNT_GROUP_NAME }.toArrayList()
        // Bank items keep their relative order and are appended after all Accounts items.
        val bankAccountList =
            filter { it.mGroupName == AccountOrderListDto.BANK_ACCOUNT_GROUP_NAME }
        val otherAccountList =
            filter { it.mGroupName != AccountOrderListDto.BANK_ACCOUNT_GROUP_NAME && it.mGroupName != AccountOrderListDto.DEFAULT_ACCOUNT_GROUP_NAME }.toArrayList()

        //Merging Accounts + Bank Accounts into the Accounts position and merging with the rest of the accounts
        if (bankAccountList.isNotEmpty()) accountsList.addAll(
            bankAccountList
        )
        // The merged group takes the place of the first Accounts item. Later Accounts items move
        // up to join it.
        otherAccountList.addAll(replaceIndex, accountsList)
        result = otherAccountList
    }

    //Scenario 2: Change Bank Account label to Accounts (doesn't matter if the group is not in the list)
    return result.map {

        // This changes the item objects themselves, so the caller's original items are relabelled
        // too.
        if (it.mGroupName == AccountOrderListDto.BANK_ACCOUNT_GROUP_NAME) it.mGroupName =
            AccountOrderListDto.DEFAULT_ACCOUNT_GROUP_NAME
        it
    }.toArrayList()
}
