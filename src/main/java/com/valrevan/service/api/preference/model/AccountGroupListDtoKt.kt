@file:JvmName("AccountGroupListDtoKt")

package com.valrevan.service.api.preference.model

import java.util.ArrayList

/**
 * Returns the first group that is flagged favourite and named Favourites, or null if there is
 * none.
 */
fun ArrayList<AccountGroupItemDto>.getFavouriteAccountGroup(): AccountGroupItemDto? =
    find { item -> item.isFavourite && item.groupName == AccountGroupListDto.PINNED_ACCOUNT_GROUP_NAME }

/**
 * Example: Favourites(fav)[a], X[a, b], Y[c] gives a/Favourites, b/X, c/Y. Favourite ids come
 * first and appear only once.
 */
fun ArrayList<AccountGroupItemDto>.toAccountOrderList(): AccountOrderListDto {
    val accountOrderListDto = AccountOrderListDto()

    // find favourite account group
    val favouriteAccountGroup = getFavouriteAccountGroup()

    // add all account order items of the favourite account group at the top of the list
    favouriteAccountGroup?.let { favouriteGroup ->
        accountOrderListDto.value?.addAll(favouriteGroup.toAccountOrders())
    }

    // add the remaining account order items. Skip account ids that are already in the
    // favourite group (they are already added to the top of the list)
    this.forEach { accountGroup ->
        if (!accountGroup.isFavourite) {
            // Every favourite-flagged group is skipped here, including one not named Favourites.
            // Its ids appear only if another group lists them.
            accountGroup.toAccountOrders()
                .forEach { item ->
                    if (favouriteAccountGroup == null) {
                        accountOrderListDto.value?.add(item)
                    } else if (!favouriteAccountGroup.accountIds.contains(item.mAccountId)) {
                        accountOrderListDto.value?.add(item)
                    }
                }
        }
    }

    return accountOrderListDto
}

/**
 * Keeps the order of accountIds and tags each item with this group's name. Null entries are
 * dropped.
 */
fun AccountGroupItemDto.toAccountOrders(): ArrayList<AccountOrderItemDto> {
    val list = arrayListOf<AccountOrderItemDto>()
    accountIds.forEach {
        it?.let { accountId ->
            list.add(
                AccountOrderItemDto(
                    mAccountId = (accountId),
                    mGroupName = this.groupName
                )
            )
        }
    }
    return list
}

/**
 * The pinned list is the favourite group's ids in stored order. It is empty when there is no
 * favourite group.
 */
fun ArrayList<AccountGroupItemDto>.toAccountPinnedList(): AccountPinnedListDto {
    val accountPinnedListDto = AccountPinnedListDto()
    val favouriteAccountGroup = getFavouriteAccountGroup()
    favouriteAccountGroup?.let { favouriteGroup ->
        accountPinnedListDto.value?.addAll(favouriteGroup.accountIds)
    }
    return accountPinnedListDto
}
