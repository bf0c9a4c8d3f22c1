/*
 * Shows the closing balance to pay off for an account statement list and passes the user's pay or
 * edit choices up to the host. onAttachToContext reads the arguments, builds an injection
 * component that supplies ClosingBalancePresenter, then requires the context to implement
 * ClosingBalanceListener. The presenter is attached in onViewCreated and detached in
 * onDestroyView. While attached it drives the screen through the StatementView callbacks, which
 * set text or reveal views. showPaymentSummary and showStatements forward the result to the
 * listener. Build the fragment with newInstance so the statement list argument is present.
 */
package au.com.valrevan.quickpay.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.ui.Accounts.view.AccountSummaryView
import au.com.valrevan.view.MvpFragment
import account.payment.ClosingBalancePresenter
import app.statement.StatementView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.math.BigDecimal
import javax.inject.Inject
import quickpay.di.AccountStatementPresenterFactory
import quickpay.di.ClosingBalanceComponent

class ClosingBalanceFragment : MvpFragment(), StatementView {

    @BindView(R.id.txt_closing_balance_due_label) lateinit var mTxtClosingBalanceLabel: TextView
    @BindView(R.id.txt_closing_balance_amount) lateinit var mTxtClosingBalanceAmount: TextView
    @BindView(R.id.txt_closing_balance_amount_left) lateinit var mTxtClosingBalanceAmountLeft: TextView
    @BindView(R.id.txt_to_pay_off_label) lateinit var mTxtToPayOffLabel: TextView
    @BindView(R.id.txt_error) lateinit var mTxtError: TextView
    @BindView(R.id.btn_pay_now) lateinit var mBtnPayNow: Button
    @BindView(R.id.full_closing_bal_line) lateinit var mLayoutClosingBalanceLine: View
    @BindView(R.id.account_summary_view) lateinit var mAccountSummaryView: AccountSummaryView
    @BindView(R.id.txt_edit_payment) lateinit var mTxtEditPayment: TextView

    /**
     * Set only by injectDependencies during attach. The click handlers and view lifecycle methods
     * that use it run after that.
     */
    @Inject lateinit var mClosingBalancePresenter: ClosingBalancePresenter

    /**
     * Held from attach until onDetach. Once it is null, the ?. calls quietly drop any late
     * presenter events.
     */
    private var listener: ClosingBalanceListener? = null

    /**
     * Fails fast when the statement list is missing. A missing token is allowed and reaches the
     * factory as null.
     */
    private fun injectDependencies(arguments: Bundle) {
        if (!arguments.containsKey(ARG_ACCOUNT_STATEMENTS)) {
            throw IllegalArgumentException("AccountStatementList was not provided with newinstance")
        }

        val accountStatementList: AccountStatementList = arguments.getSerializable(
            ARG_ACCOUNT_STATEMENTS
        ) as AccountStatementList
        val token = arguments.getString(ARG_RSA_TOKEN)
        // Combines the application-wide component with a module built from this screen's statement
        // list and token, then fills the @Inject field.
        ClosingBalanceComponent
            .newBuilder()
            .appComponent((requireActivity().application as MBankingApplication).appComponent)
            .module(AccountStatementPresenterFactory(accountStatementList, token))
            .build()
            .inject(this)
    }

    /**
     * None of these StatementView callbacks sets a view of this fragment back to GONE or
     * INVISIBLE. Whatever the presenter reveals stays shown until the view is recreated.
     */
    override fun showReference(balanceFormatted: String) {
        mTxtClosingBalanceAmountLeft.visibility = View.VISIBLE
        mTxtClosingBalanceAmountLeft.text = balanceFormatted
    }

    /**
     * labelResource is a string resource id used as the pay button text.
     */
    override fun showCount(labelResource: Int) {
        mBtnPayNow.setText(labelResource)
    }

    override fun showPosition(labelResource: Int) {
        mTxtError.setText(labelResource)
        mTxtError.visibility = View.VISIBLE
    }

    override fun showAccount(accountFrom: Account) {
        mAccountSummaryView.setAccountData(accountFrom)
        mAccountSummaryView.hideDivider()
    }

    override fun showMessage(closingBalanceFormatted: String) {
        mTxtClosingBalanceAmount.text = closingBalanceFormatted
        mLayoutClosingBalanceLine.visibility = View.VISIBLE
    }

    /**
     * Only reveals the to-pay-off label.
     */
    override fun hideLoading() {
        mTxtToPayOffLabel.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        mTxtEditPayment.visibility = View.VISIBLE
    }

    override fun showRetry() {
        mTxtClosingBalanceLabel.visibility = View.VISIBLE
    }

    /**
     * Passes the amount, statements and optional prepared request to the host unchanged. Does
     * nothing once detached.
     */
    override fun showPaymentSummary(amount: BigDecimal, accountStatementList: AccountStatementList, request: PaymentRequest?) {
        listener?.onPayNowRequested(amount, accountStatementList, request)
    }

    override fun showStatements(accountStatementList: AccountStatementList) {
        listener?.onStatementSelected(accountStatementList)
    }

    override fun onAttachToContext(context: Context) {
        // Injection runs first, so a missing statement list throws before the listener check.
        injectDependencies(this.requireArguments())
        super.onAttachToContext(context)
        try {
            listener = context as ClosingBalanceListener
        } catch (e: ClassCastException) {
            // The hosting Fragment or Activity does not implement the listener
            throw ClassCastException("Make sure your parent fragment implements"
                + ClosingBalanceListener::class.java.simpleName)
        }
    }

    @OnClick(R.id.txt_edit_payment)
    fun onClickEditPayment() {
        // Both clicks only delegate, so the presenter decides what happens next.
        mClosingBalancePresenter.showStatement()
    }

    @OnClick(R.id.btn_pay_now)
    fun onClickPayNowButton() {
        mClosingBalancePresenter.onPayClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.closing_balance_pay, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onViewCreated. The presenter stops using the bound views once
        // they are gone, and can attach again if the view is recreated.
        mClosingBalancePresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after onCreateView has bound the views, so the lateinit views are set
        // before any callback arrives.
        mClosingBalancePresenter.onAttach(this)
    }

    interface ClosingBalanceListener {
        fun onPayNowRequested(totalRequired: BigDecimal, statement: AccountStatementList, preparedRequest: PaymentRequest?)
        fun onStatementSelected(statement: AccountStatementList)
    }

    companion object {

        /**
         * rsaToken may be null and is stored as is. The statement list is required later by
         * injectDependencies.
         */
        fun newInstance(rsaToken: String?, accountStatementList: AccountStatementList): ClosingBalanceFragment {
            val arguments = Bundle()
            arguments.putSerializable(ARG_ACCOUNT_STATEMENTS, accountStatementList)
            arguments.putString(ARG_RSA_TOKEN, rsaToken)
            val fragment = ClosingBalanceFragment()
            fragment.arguments = arguments
            return fragment
        }

        private val ARG_RSA_TOKEN = "rsa_toekn"
        private val ARG_ACCOUNT_STATEMENTS = "account_statements"
    }
}
