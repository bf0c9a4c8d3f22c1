/*
 * String and Supplier extensions: a case-insensitive cashback category test, an exact
 * purchase-type test, and possessive formatting.
 */
package marketplace

import au.com.valrevan.repository.marketplace.model.Supplier
import java.util.Locale

fun Supplier.isCashbackSupplier(): Boolean {
    val category = supplierCategory
    return "cashback" == category.lowercase(Locale.getDefault())
}

fun String.isPurchaseType(): Boolean {
    return this == "purchase"
}

/**
 * Appends "'" to words ending in "s", otherwise "'s".
 */
fun String.toPossessive(): String {
    // Lowercased only for the test, so case is kept: "JAMES" becomes "JAMES'" and "Anna" becomes
    // "Anna's".
    val first = this.lowercase(Locale.getDefault())
    val builder = StringBuilder(this)
    val possessive = if (first.endsWith("s")) "'" else "'s"
    builder.append(possessive)
    return builder.toString()
}
