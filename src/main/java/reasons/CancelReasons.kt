/*
 * A singleton ArrayList of cancellation reasons, each pairing a code with its display text, kept
 * in the listed order.
 */
package reasons

/**
 * Because this object extends ArrayList, callers can add to or remove from the shared list at
 * runtime.
 */
object CancelReasons: ArrayList<Pair<String, String>>(
    listOf(
        "ANF" to "Annual Fee Due/\u00a0 too High",
        "DWC" to "Don't use / want the card",
        "RDT" to "Reduce Debt / Consolidate Credit",
        "HCL" to "Credit Limit is too low",
        "BOF" to "Better offer on another card",
        "HCG" to "High fees / Charges / Interest Rate",
        "OTH" to "Other"
    ))
