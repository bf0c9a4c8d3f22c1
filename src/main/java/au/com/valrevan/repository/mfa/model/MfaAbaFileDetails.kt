/*
 * Carries an ABA file's name, total, counts and separate debtor and creditor transaction lists.
 */
package au.com.valrevan.repository.mfa.model

import java.math.BigDecimal

data class MfaAbaFileDetails(
  val fileName: String, val total: BigDecimal, val debtorCount: Int, val creditorCount: Int,
  val numberOfTransactions: Int,
  val type: ABAType,
  val debtors: List<TransactionUiDetails>, val creditors: List<TransactionUiDetails>) {

}
