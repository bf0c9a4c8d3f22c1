package au.com.valrevan.repository.accounts.model

import app.time.TimeSource
import app.util.FormatUtils

/**
 * Empty when any error is cardsUnavailable; otherwise undismissed non-offset transaction accounts
 * opened within days, unless card activation status is 0.
 */
fun AccountList.getNewAccount1ClickTxnResourceIds(
    dismissedResourceIds: List<String>,
    days: Long,
    kronosRepository: TimeSource
): List<String> =
    if (errorList.any { it.code == "cardsUnavailable" }) listOf()
    else accountList.filter {
        !dismissedResourceIds.contains(it.resourceId)
                && it.isNonOffsetTransactionAccount && !(it.card?.cardActivationStatus == 0 || !isOpenedWithin(it, days, kronosRepository))
    }.map { it.resourceId }

private fun isOpenedWithin(account: Account, days: Long, kronosRepository: TimeSource): Boolean {
    val parsedDate = FormatUtils.parseDate(account.openDate, "yyyy-MM-dd")
    // An unparseable openDate returns false; days = 30 adds 2,592,000,000 ms.
    return parsedDate != null && kronosRepository.nowMillis() < parsedDate.timeInMillis + (days * 24 * 3600 * 1000)
}

/**
 * Null unless there is exactly one account.
 */
fun AccountList.getNtbTransactionAccount(): Account? = accountList.singleOrNull()?.takeIf {
    it.product?.productType == "transaction" && errorList.none { it.code == "cardsUnavailable" }
}

fun AccountList.hasNtbTransactionAccount(): Boolean = getNtbTransactionAccount() != null
