/*
 * Checks a ProductOffer's productId against fixed product ids, maps a raw product id to an
 * AccountType and display name, and decides whether OfferData is complete enough to proceed. Every
 * id comparison ignores case.
 */
package au.com.valrevan.repository.offers.model

import au.com.valrevan.repository.accounts.model.AccountType
import java.util.Locale.ROOT

// Product names
private const val PRODUCT_NAME_DEFAULT = "Account"
private const val PRODUCT_NAME_CMA = "Cash Management Account"
private const val PRODUCT_NAME_SAVINGS = "Savings Account"
private const val PRODUCT_NAME_OFFSET = "Offset Account"
private const val PRODUCT_NAME_TRANSACTION = "Transaction Account"
private const val PRODUCT_NAME_BOS = "Business Savings Account"

/**
 * Because the comparison ignores case, a lower-case id such as "cm001mblcma001" also matches.
 */
fun ProductOffer.isCashProduct() = productId.equals("CM001MBLCMA001", ignoreCase = true)

fun ProductOffer.isSavingsProduct() = productId.equals("SV001MBLSAV001", ignoreCase = true)

fun ProductOffer.isOffsetProduct() = productId.equals("OF001MBLOFF001", ignoreCase = true)

fun ProductOffer.isTermDepositProduct() = productId.equals("TD001MBLTDA001", ignoreCase = true)

fun ProductOffer.isTransactionProduct() = productId.equals("TX001MBLPLT001", ignoreCase = true)

fun ProductOffer.isBosTransactionProduct() = productId.equals("BS001MBLBSA001", ignoreCase = true)

/**
 * The id matched by isBosTransactionProduct is not in this list, so that product returns false
 * here.
 */
fun ProductOffer.isOneClickSupportedProduct() =
    isCashProduct() || isSavingsProduct()
            || isOffsetProduct() || isTermDepositProduct()
            || isTransactionProduct()

/**
 * Get hard coded account type and product name for given product id.
 */
fun String.toAccountTypeAndHardCodedName() = when {
    // Both sides are lowercased with ROOT, so the result does not depend on the device locale. The
    // term-deposit id and any unknown id fall through to the else branch, which returns a null
    // AccountType with "Account", so callers must handle a null first value.
    this.lowercase(ROOT) == "CM001MBLCMA001".lowercase(ROOT) -> {
        AccountType.CMA to PRODUCT_NAME_CMA
    }
    this.lowercase(ROOT) == "SV001MBLSAV001".lowercase(ROOT) -> {
        AccountType.SAVINGS to PRODUCT_NAME_SAVINGS
    }
    this.lowercase(ROOT) == "OF001MBLOFF001".lowercase(ROOT) -> {
        AccountType.OFFSET to PRODUCT_NAME_OFFSET
    }
    this.lowercase(ROOT) == "TX001MBLPLT001".lowercase(ROOT) -> {
        AccountType.TRANSACTION to PRODUCT_NAME_TRANSACTION
    }
    this.lowercase(ROOT) == "BS001MBLBSA001".lowercase(ROOT) -> {
        AccountType.BOS to PRODUCT_NAME_BOS
    }
    else -> null to PRODUCT_NAME_DEFAULT
}

/**
 * A cash offer is valid if the account is single or has a joint holder. Any other offer is valid
 * only if cloneAccount is set. A null selectedOffer or accountData gives false.
 */
fun OfferData.validateOffer(): Boolean {
    var isValidOffer = false
    if (selectedOffer != null) {
        if (selectedOffer.isCashProduct()) {
            if (accountData?.isSingleAccount == true || accountData?.jointHolder != null) {
                isValidOffer = true
            }
        } else {
            if (accountData?.cloneAccount != null) {
                isValidOffer = true
            }
        }
    }
    return isValidOffer
}
