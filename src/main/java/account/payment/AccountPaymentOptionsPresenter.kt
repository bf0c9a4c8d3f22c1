/*
 * Supplies an account's payment choices to a selection view: attaching a view shows the fixed
 * label array, paymentOptions builds the matching models, and a chosen index is passed back to the
 * view.
 */
package account.payment

import au.com.afg.R
import au.com.valrevan.quickpay.model.PaymentOption
import au.com.valrevan.repository.accounts.model.Account
import app.statement.SelectionView

class AccountPaymentOptionsPresenter(private val account: Account) : PaymentOptionsPresenter() {

    /**
     * Rebuilt on every read, so the BPAY entry carries the account's current biller code; the
     * order must match PAYMENT_METHODS so an index names the same option in both.
     */
    override val paymentOptions: List<PaymentOption>
        get() {
            val paymentOptions = ArrayList<PaymentOption>()
            paymentOptions.add(PaymentOption("BPAY", R.string.bpay_reference, true, account.mBillerCode))
            paymentOptions.add(PaymentOption("Direct debit", R.string.direct_debit_message))
            paymentOptions.add(PaymentOption("Post billpay", R.string.post_bill_pay))
            paymentOptions.add(PaymentOption("Cheque", R.string.pay_by_cheque))
            return paymentOptions.toList()
        }

    override fun selectPaymentOption(index: Int) {
        view?.showSelectedIndex(index)
    }

    override fun onAttach(view: SelectionView) {
        super.onAttach(view)
        view.showOptions(PAYMENT_METHODS)
    }

    companion object {
        private val PAYMENT_METHODS = arrayOf("BPAY", "Direct debit", "Post billpay", "Cheque")
    }
}
