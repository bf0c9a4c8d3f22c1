/*
 * Adds a query that lets the view decide whether investment transactions appear.
 */
package app.wealth.history

interface InvestmentTransactionsView : ListScreenView {
    fun shouldShowInvestmentTransactions(): Boolean
}
