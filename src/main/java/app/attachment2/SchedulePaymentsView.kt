/*
 * Extends the attachment contract with view callbacks for future-transaction state, loading,
 * merchant phone and link actions, amounts and title. canTransact returns a Boolean result.
 */
package app.attachment2

import app.transactiondetails.ProfileNavigationView
import java.math.BigDecimal

interface SchedulePaymentsView : AttachmentPresenterContract<ProfileNavigationView> {
    fun showFutureTransactionState(isFuture: Boolean, dateMonth: Int)
    fun canTransact(isAbleToMakePayment: Boolean, paymentReference: Int): Boolean
    fun hideProgress()
    fun setLoading(isLoading: Boolean)
    fun onBackPressed()
    fun onClickCallMerchant(phoneNumber: String?)
    fun onClickOpenMerchantLinkUrl(value: String?)
    fun showAmounts(receiverForeignAmount: BigDecimal?, amount: BigDecimal?, iconResId: String?)
    fun showTitle(title: String)
}
