/*
 * Compares two Position snapshots by their balance figures alone and leaves out timeReceived.
 * JvmName makes the Java class holding this function PositionKt.
 */
@file:JvmName("PositionKt")

package au.com.valrevan.repository.accounts.model

/**
 * Each == calls BigDecimal equals, which depends on scale, so 5.0 and 5.00 count as different
 * figures.
 */
fun Position.isSamePosition(compareTo: Position): Boolean {
    return balance == compareTo.balance &&
            availableBalance == compareTo.availableBalance &&
            availableFunds == compareTo.availableFunds &&
            unclearedFunds == compareTo.unclearedFunds &&
            availableRedraw == compareTo.availableRedraw &&
            creditLimit == compareTo.creditLimit &&
            netPortfolioValue == compareTo.netPortfolioValue &&
            balanceWithoutCash == compareTo.balanceWithoutCash &&
            availableCashBalance == compareTo.availableCashBalance
}
