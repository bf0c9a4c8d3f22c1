/*
 * Immutable data for one transaction row, holding preformatted amount and balance strings, a
 * styled description and attachments. As a data class, two instances are equal when all eleven
 * properties match. It is Serializable, so it can go where Java serialization is needed.
 */
package app.transaction

import android.text.Spanned
import au.com.valrevan.repository.transaction.model.Attachment
import java.io.Serializable

data class TransactionItemData(
  val isTopGroup: Boolean,
  val isBottomGroup: Boolean,
  val description: Spanned,
  val hasMoreDetails: Boolean,
  val formattedAmount: String,
  val formattedRunningBalance: String?,
  val categories: String?,
  val notes: String?,
  val attachmentList: List<Attachment>,
  val accountId: String,
  val effectiveDate: String
) : Serializable
