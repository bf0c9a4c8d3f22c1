/*
 * Popup for paying an account statement. It receives an AccountStatementList and a nullable RSA
 * token as extras and injects a StatementPaymentPresenter built from both. The statements are
 * shown in a ViewPager whose pages are kept in sync with tabs. Callbacks from the closing-balance,
 * minimum-due and two-factor fragments are passed to the presenter. The presenter then drives the
 * view: the progress, error, success and content layouts, the 2FA dialog, and the MFA challenge
 * activity. The challenge result returns through onActivityResult with request code 123 and is
 * pushed into mfaResultSubject, which the presenter reads through getMfaResult. Results reach the
 * caller through setResult, using "quick_action" 1 or 2. The presenter stays attached from
 * onCreate to onDestroy.
 */
package au.com.valrevan.quickpay.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment
import au.com.valrevan.quickpay.view.fragment.MinDueFragment
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView

import app.pager2.AccountStatementPagerAdapter
import app.statement.StatementMfaView
import app.transition.FadeInChangeBounds
import app.transition.FadeOutChangeBounds

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.tabs.TabLayout

import account.payment.StatementPaymentPresenter
import quickpay.di.QuickPayStatementPopUpComponent
import quickpay.di.StatementPaymentFactory

import java.math.BigDecimal

import javax.inject.Inject
import app.twofa.view.TwoFaLoginView

class QuickPayStatementPopUpActivity : BaseActivity(), StatementMfaView, ClosingBalanceFragment.ClosingBalanceListener,
        MinDueFragment.MinDueListener, TwoFaAuthFragment.TwoFaAuthListener, BaseView {

    companion object {

        /**
         * The token key is always written, even when rsaToken is null, because onCreate requires
         * the key to be present; putString with null still creates the key.
         */
        fun createBundle(accountStatementList: AccountStatementList, rsaToken: String?): Bundle = Bundle().apply {
            putSerializable("extra_acc_sta", accountStatementList)
            putString("extra_rsa_token", rsaToken)
        }

        /**
         * Wraps createBundle, so the intent carries exactly the two keys that onCreate checks.
         */
        fun createIntent(context: Context, rsaToken: String?, accountStatementList: AccountStatementList): Intent {
            val intent = Intent(context, QuickPayStatementPopUpActivity::class.java).apply {
                putExtras(createBundle(accountStatementList, rsaToken))
            }
            return intent
        }
    }

    @BindView(R.id.layout_parent)
    lateinit var mLayoutParent: View

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: TextView

    @BindView(R.id.layout_progress)
    lateinit var mLayoutProgress: View

    @BindView(R.id.layout_content)
    lateinit var mLayoutContent: View

    @BindView(R.id.layout_error)
    lateinit var mLayoutError: View

    @BindView(R.id.layout_success)
    lateinit var mLayoutSuccess: View

    @BindView(R.id.txt_error_message)
    lateinit var mTxtErrorMessage: TextView

    @Inject
    lateinit var mPayStatementPresenter: StatementPaymentPresenter

    /**
     * Starts at Pending. onActivityResult pushes real challenge results into it, and the presenter
     * reaches it through getMfaResult.
     */
    private val mfaResultSubject: reactive.subject.BehaviorSubject<PaymentMfaRequestResult> =
            reactive.subject.BehaviorSubject.createDefault<PaymentMfaRequestResult>(PaymentMfaRequestResult.Pending)

    /**
     * Set during injection and reused by showTwoFaResult when it builds the 2FA dialog.
     */
    private var rsaToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the presenter is ready
        val extras = intent.extras ?: throw IllegalStateException("extras can not be null")
        injectAccountStatement(extras)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quick_pay_statement_popup)
        ButterKnife.bind(this)

        if (intent.extras?.containsKey("extra_acc_sta") == false) {
            throw UnsupportedOperationException("Use prepareIntent() to start this activity")
        }

        // The key must be present even though its value may be null; createBundle always writes
        // it.
        if (intent.extras?.containsKey("extra_rsa_token") == false) {
            throw UnsupportedOperationException("Use prepareIntent() to start this activity")
        }

        setupWindowTransitions()
        setupTabs()

        // The presenter is attached once here rather than on resume, so it can keep updating the
        // view while the screen is paused, until onDestroy detaches it.
        mPayStatementPresenter.onAttach(this)
    }

    private fun injectAccountStatement(bundle: Bundle) {
        // The cast throws if the statement extra is missing or has the wrong type, before any view
        // is created.
        val statementList = bundle.getSerializable("extra_acc_sta") as AccountStatementList
        // getString returns null both when the key is absent and when null was stored, and the
        // null is passed on to StatementPaymentFactory as is.
        rsaToken = bundle.getString("extra_rsa_token")
        QuickPayStatementPopUpComponent.newBuilder()
                .appComponent((application as MBankingApplication).appComponent)
                .module(StatementPaymentFactory(rsaToken, statementList))
                .build()
                .inject(this)
    }

    private fun setupWindowTransitions() {
        ViewCompat.setTransitionName(mLayoutParent, "container_user")
        // Set the Shared element transitions
        window.setAllowEnterTransitionOverlap(false)
        val mEnterTransition = FadeInChangeBounds(500)
        window.setSharedElementEnterTransition(mEnterTransition)

        window.setAllowReturnTransitionOverlap(false)
        val mExitTransition = FadeOutChangeBounds(500)
        window.setSharedElementReturnTransition(mExitTransition)
    }

    private fun setupTabs() {
        val manager = supportFragmentManager
        val context = applicationContext
        // The statement list and account id come from the injected presenter, so injection must
        // finish before setupTabs runs.
        val list = mPayStatementPresenter.statementList
        val accountId = mPayStatementPresenter.accountId
        val adapter = AccountStatementPagerAdapter(manager, context, list, accountId)
        mViewPager.adapter = adapter
        // Builds the tabs from the adapter's pages.
        mTabLayout.setTabsFromPagerAdapter(adapter)

        // This listener and the one below make the link work both ways: swiping moves the selected
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // no-op
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // no-op
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager.currentItem = tab.position
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mPayStatementPresenter.onDetach()
    }

    override fun showProgressDialog(message: String?, vararg disposable: io.reactivex.disposables.Disposable) {
        // Progress is shown as an inline layout instead of a dialog.
        mLayoutProgress.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        mLayoutProgress.visibility = View.GONE
    }

    override fun showMfaPrompt() {
        // Looks up the dialog that showTwoFaResult adds under this tag. The cast throws if that
        // dialog is not showing or does not implement TwoFaLoginView.
        val fragment = supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_TWO_FACTOR_AUTHENTICATION")
        (fragment as TwoFaLoginView).showPrompt()
    }

    @OnClick(R.id.txt_error_ok)
    fun onClickOnErrorOk() {
        mPayStatementPresenter.onPaymentDismissed()
    }

    @OnClick(R.id.root_view)
    fun onClickRootView() {
        onBackPressed()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun showTwoFaResult(twoFaResponse: TwoFaResponse) {
        // Marked non-cancelable, so the dialog can only end through the onAuthComplete,
        // onAuthError or onAuthRequired callbacks.
        val modal = TwoFaAuthFragment.newInstanceWithRsaToken(twoFaResponse, rsaToken)
        modal.isCancelable = false
        modal.show(supportFragmentManager,
                "FRAGMENT_TAG_TWO_FACTOR_AUTHENTICATION")
    }

    /**
     * The same subject is returned on every call, so the presenter always watches the one instance
     * that onActivityResult feeds.
     */
    override fun getMfaResult(): reactive.subject.BehaviorSubject<PaymentMfaRequestResult> = mfaResultSubject

    override fun clearMfaInput() {
        // Hides the error layout that showMfaNotice shows.
        mLayoutError.visibility = View.GONE
    }

    override fun showMfaSuccess() {
        mLayoutContent.visibility = View.VISIBLE
    }

    override fun showMfaFailure() {
        mLayoutContent.visibility = View.GONE
    }

    override fun close() {
        finishAndNotify()
    }

    override fun showMfaNotice(errorMessage: String) {
        mLayoutError.visibility = View.VISIBLE
        mTxtErrorMessage.text = errorMessage
    }

    override fun showMfaMessage(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(this, activityId, mfaAction)
        // The request code 123 must match the check in onActivityResult, or the challenge result
        // is never delivered.
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    override fun showMfaAttempts(attempts: Int) {
        mViewPager.currentItem = attempts
    }

    override fun resendMfaCode() {
        mLayoutSuccess.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the MFA challenge result is handled. The type test also accepts null, and let then
        // skips it, so a cancelled challenge or a missing extra emits nothing and the subject
        // keeps its last value. A value of any other type is ignored.
        if (requestCode == 123) {
            val result = data?.extras?.getSerializable("extras_result")
            if (result is PaymentMfaRequestResult?) {
                result?.let {
                    mfaResultSubject.onNext(it)
                }
            }
        }
    }

    override fun onStatementSelected(accountStatementList: AccountStatementList) {
        // A closing-balance selection maps to paying the full balance.
        mPayStatementPresenter.onPayFullBalance(accountStatementList)
    }

    override fun onStatementChosen(accountStatementList: AccountStatementList) {
        // A minimum-due choice maps to paying the minimum repayment.
        mPayStatementPresenter.onPayMinimumRepayment(accountStatementList)
    }

    override fun onPayNowRequested(amount: BigDecimal, accountStatementList: AccountStatementList,
                                   paymentRequest: PaymentRequest?) {
        // onPayNowRequested goes to payViaMethodTwo, while onPayRequested below goes to
        // payViaMethodOne; the amount and the optional request are passed through unchanged.
        mPayStatementPresenter.payViaMethodTwo(amount, accountStatementList, paymentRequest)
    }

    override fun onPayRequested(amount: BigDecimal, accountStatementList: AccountStatementList,
                                paymentRequest: PaymentRequest?) {
        mPayStatementPresenter.payViaMethodOne(amount, accountStatementList, paymentRequest)
    }

    override fun showStatementDetails(accountStatementList: AccountStatementList) {
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            putSerializable("extra_acc_sta", accountStatementList)
            // "quick_action" 2 tells the caller to show statement details and carries only the
            // list. setResult does not finish the activity, so the caller receives this only after
            // the popup closes.
            putInt("quick_action", 2)
        })
        setResult(Activity.RESULT_OK, intent)
    }

    override fun showPaymentDetails(accountStatementList: AccountStatementList,
                                    statementPaymentDetails: StatementPaymentDetails) {
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            putSerializable("extra_acc_sta", accountStatementList)
            putSerializable("extra_payment_details", statementPaymentDetails)
            // "quick_action" 1 carries the payment details together with the statement list.
            putInt("quick_action", 1)
        })
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onAuthError(throwable: Throwable) {
        // Auth errors are handled by the presenter's payment error path.
        mPayStatementPresenter.onPaymentError(throwable)
    }

    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        // This relies on the response also being a PaymentRequest; any other type throws here.
        mPayStatementPresenter.onConfirmPayment(twoFaResponse as PaymentRequest)
    }

    override fun logoutUser(errorMessage: String) {
        // An error that ends the session goes to BaseActivity's closeSession with the presenter's
        // message.
        closeSession(errorMessage)
    }

    override fun onBackPressed() {
        // Back does not finish the activity itself; the presenter decides what happens, for
        // example by calling close.
        mPayStatementPresenter.onBackPressed()
    }

    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        // The popup is closed directly, without going through the presenter.
        close()
    }
}
