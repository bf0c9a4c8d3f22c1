/*
 * Shows a minimum-due repayment screen whose content is driven by an injected
 * MinimumRepaymentPresenter. newInstance stores a serialized AccountStatementList and an optional
 * token in the arguments. On attach, those arguments feed a MinDueComponent that injects the
 * presenter, and the host context is captured as a MinDueListener. The presenter is attached in
 * onViewCreated and detached in onDestroyView, and it calls back through the PaymentView methods.
 * Most of those methods fill in or reveal bound views, while statement choice and pay requests are
 * passed on to the host.
 */
package au.com.valrevan.quickpay.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import account.payment.MinimumRepaymentPresenter
import app.statement.PaymentView
import app.util.resolveThemeAttrResourceId
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.ui.Accounts.view.AccountSummaryView
import au.com.valrevan.view.MvpFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.math.BigDecimal
import javax.inject.Inject
import quickpay.di.MinDueComponent
import quickpay.di.MinDuePresenterFactory

class MinDueFragment : MvpFragment(), PaymentView {

    /**
     * Set only by the component inject in injectFromArguments, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mMinDuePresenter: MinimumRepaymentPresenter

    /**
     * These views are assigned by ButterKnife.bind in onCreateView, so none of them may be touched
     * before the layout is inflated.
     */
    @BindView(R.id.layout_min_due_line) lateinit var mLayoutMinDueLine: View
    @BindView(R.id.layout_parent_pay) lateinit var mLayoutParentPay: View
    @BindView(R.id.layout_parent_paid) lateinit var mLayoutParentPaid: View
    @BindView(R.id.txt_min_due_label) lateinit var mTxtMinDueLabel: TextView
    @BindView(R.id.txt_edit_payment) lateinit var mTxtEditPayment: TextView
    @BindView(R.id.txt_error) lateinit var mTxtError: TextView
    @BindView(R.id.Btn_submit) lateinit var mBtnPayNow: Button
    @BindView(R.id.txt_due_amount) lateinit var mTxtDueAmount: TextView
    @BindView(R.id.txt_due_amount_left) lateinit var mTxtDueAmountLeft: TextView
    @BindView(R.id.txt_toPayOff_label) lateinit var mTxtToPayOffLabel: TextView
    @BindView(R.id.accountSummaryView) lateinit var mAccountSummaryView: AccountSummaryView
    @BindView(R.id.txt_already_paid_amount) lateinit var mTxtAlreadyPaidAmount: TextView
    @BindView(R.id.txt_already_paid_month) lateinit var mTxtAlreadyPaidMonth: TextView

    /**
     * Cast from the context in onAttachToContext and cleared in onDetach; the forwarding methods
     * use a null-safe call, so a callback after detach does nothing.
     */
    private var listener: MinDueListener? = null
    /**
     * Becomes true only after injection completes, so setUserVisibleHint cannot reach the
     * uninjected presenter when it runs before attach.
     */
    private var dataLoaded: Boolean = false

    @OnClick(R.id.btn_pay_now)
    fun onClickPayNowButton() {
        mMinDuePresenter.onPayClicked()
    }

    @OnClick(R.id.txt_edit_payment)
    fun onClickEditPayment() {
        mMinDuePresenter.showStatement()
    }

    // Injects dependencies built from the statements and token passed in the arguments.
    private fun injectFromArguments(args: Bundle) {
        // A missing list fails fast here, because otherwise the presenter would stay
        // uninitialized.
        if (args.containsKey(STATEMENTS_LIST_TAG)) {
            val statements =
                args.getSerializable(STATEMENTS_LIST_TAG) as AccountStatementList
            // The token may be null, since newInstance accepts a nullable token.
            val rsa_token = args.getString(RSA_TOKEN_TAG)

            // The Application must be an MBankingApplication, or the cast throws
            // ClassCastException.
            MinDueComponent.newBuilder()
                .appComponent((requireActivity().application as MBankingApplication).appComponent)
                .module(MinDuePresenterFactory(statements, rsa_token))
                .build()
                .inject(this)
            dataLoaded = true
        } else {
            throw IllegalArgumentException(
                    "AccountStatementList was not provided with newinstance"
            )
        }
    }

    override fun onAttachToContext(context: Context) {
        // Injection runs before the super call and the listener cast, so the presenter is ready by
        // onViewCreated.
        injectFromArguments(requireArguments())
        super.onAttachToContext(context)

        try {
            listener = context as MinDueListener
        } catch (e: ClassCastException) {
            // The failed cast is rethrown with a message that names the required interface.
            throw ClassCastException(
                    "Make sure your parent fragment " + "implements" + MinDueListener::class.java.simpleName
            )
        }
    }

    /**
     * The host must implement this to receive the chosen statement and pay requests.
     */
    interface MinDueListener {
        fun onStatementChosen(statement: AccountStatementList)

        fun onPayRequested(
            amount: BigDecimal,
            statementInfo: AccountStatementList,
            paymentRequest: PaymentRequest?
        )
    }

    companion object MinDueFactory {
        fun newInstance(rsaToken: String?, statement: AccountStatementList): MinDueFragment {
            // For example, newInstance(null, list) yields a bundle holding the list and a null
            // token string.
            val args = Bundle().apply {
                putSerializable(STATEMENTS_LIST_TAG, statement)
                putString(RSA_TOKEN_TAG, rsaToken)
            }
            return MinDueFragment().apply { arguments = args }
        }

        private const val STATEMENTS_LIST_TAG = "account_statements"
        private const val RSA_TOKEN_TAG = "rsa_toekn"
    }

    override fun showAccount(account: Account) {

        mAccountSummaryView.setAccountData(account)
        mAccountSummaryView.hideDivider()
    }

    override fun showPayeeName(minBalanceAlreadyPaid: String) {

        mTxtAlreadyPaidAmount.setText(minBalanceAlreadyPaid)
    }

    override fun showCount(count: Int) {

        // The Int overload of setText treats count as a string resource id.
        mBtnPayNow.setText(count)
    }

    override fun showBsbError(lastStatementMonth: String) {
        // Formats the month into a string resource before revealing the label.
        mTxtAlreadyPaidMonth.setText(resources.getString(R.string.statement_popup_min_already_paid_month_label,
                lastStatementMonth))
        mTxtAlreadyPaidMonth.setVisibility(View.VISIBLE)
    }

    override fun showBpayReference(minBalance: String) {
        mTxtDueAmount.setText(minBalance)
        mLayoutMinDueLine.setVisibility(View.VISIBLE)
    }

    override fun showPaymentSummary(
        amount: BigDecimal,
        accountStatementList: AccountStatementList,
        request: PaymentRequest?
    ) {
        // Forwards the presenter's payment data to the host unchanged.
        listener?.onPayRequested(amount, accountStatementList, request)
    }

    override fun showAmountError(minBalanceToBePaid: String) {
        mTxtDueAmountLeft.setVisibility(View.VISIBLE)
        mTxtDueAmountLeft.setText(minBalanceToBePaid)
    }

    override fun showStatements(accountStatementList: AccountStatementList) {
        listener?.onStatementChosen(accountStatementList)
    }

    override fun showPosition(message: Int) {
        // The Int overload treats message as a string resource id.
        mTxtError.setText(message)
        mTxtError.setVisibility(View.VISIBLE)
    }

    override fun hideLoading() {
        mTxtToPayOffLabel.setVisibility(View.VISIBLE)
    }

    override fun showEmptyState() {
        mTxtEditPayment.setVisibility(View.VISIBLE)
    }

    override fun showReview() {
        mLayoutParentPay.setVisibility(View.VISIBLE)
    }

    override fun hideKeyboard() {
        mTxtMinDueLabel.setVisibility(View.VISIBLE)
    }

    // Alert colour when enabled, otherwise the theme's colour.
    override fun setSubmitEnabled(enabled: Boolean) {
        // Example: when enabled is true the colour comes from R.color.alert; when false,
        // R.attr.one_ui is resolved to whatever resource the current theme assigns.
        val res = if (enabled) R.color.alert else requireContext().resolveThemeAttrResourceId(R.attr.one_ui)
        mTxtDueAmountLeft.setTextColor(ContextCompat.getColor(requireBaseActivity, res))
    }

    override fun showConfirmation() {
        mLayoutParentPaid.setVisibility(View.VISIBLE)
    }

    override fun showSuccess() {
        mTxtMinDueLabel.setVisibility(View.VISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.min_due_pay, container, false)
        // Binding happens before the view is returned, so the fields are set by the time
        // onViewCreated attaches the presenter.
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after the views exist, so the presenter's callbacks can update them.
        mMinDuePresenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated, so a recreated view gets a fresh attach.
        mMinDuePresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference captured in onAttachToContext.
        listener = null
    }

    // Refreshes once dependencies are injected and the page becomes visible.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Example: a visible hint that arrives before attach leaves dataLoaded false, so
        // preparePayment is skipped.
        if (isVisibleToUser && dataLoaded) {
            mMinDuePresenter.preparePayment()
        }
    }
}
