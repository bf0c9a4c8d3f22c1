/*
 * Classifies an Account by a case-insensitive suffix of its product key or type, treating a null
 * key or type as no match.
 */
package app.account.product

import au.com.valrevan.repository.accounts.model.Account

fun Account.isVtProduct(): Boolean {
    return product.productKey?.endsWith("VT", ignoreCase = true) ?: false
}

fun Account.isSuperProduct(): Boolean {
    return product.productType?.endsWith("super", ignoreCase = true) ?: false
}

fun Account.isPensionProduct(): Boolean {
    return product.productType?.endsWith("pension", ignoreCase = true) ?: false
}
