/*
 * Lists the payment options for one Account that arrives as a serialized extra. The account is
 * used to build a DI component that injects the presenter. After that the views are bound and a
 * ViewPager is filled with the presenter's paymentOptions, with a page indicator linked to it.
 * Four option buttons pass fixed indexes 0 to 3 to the presenter, which answers through
 * showOptions and showSelectedIndex. The presenter is attached only between onResume and onPause,
 * so its callbacks reach the screen only while it is in the foreground. Back, the copy icon and
 * taps on the background all leave through finishAndNotify.
 */
package au.com.valrevan.quickpay.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import au.com.valrevan.view.pageindicator.CirclePageIndicator

import app.pager2.PaymentOptionPagerAdapter
import app.statement.SelectionView
import app.transition.FadeInChangeBounds
import app.transition.FadeOutChangeBounds

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import account.payment.PaymentOptionsPresenter
import quickpay.di.AccountPresenterFactory
import quickpay.di.PaymentOptionsComponent

import javax.inject.Inject

class PaymentOptionsActivity : BaseActivity(), SelectionView, BaseView {
    companion object {
        /**
         * Stores the account under "extra_acc", the key that onCreate checks and injectAccount
         * reads, so callers should start the screen through this method.
         */
        fun createIntent(context: Context, account: Account): Intent {
            val intent = Intent(context, PaymentOptionsActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable("extra_acc", account)
            }
            intent.putExtras(bundle)
            return intent
        }
    }

    @Inject
    lateinit var paymentOptionsPresenter: PaymentOptionsPresenter

    @BindView(R.id.layout_parent)
    lateinit var layoutParent: View

    @BindView(R.id.view_content)
    lateinit var viewContent: LinearLayout

    @BindViews(R.id.txt_option1, R.id.txt_option2, R.id.txt_option3, R.id.txt_option4)
    lateinit var txtOptions: Array<TextView>

    @BindView(R.id.layout_view_pager)
    lateinit var layoutViewPager: LinearLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.circle_page_indicator)
    lateinit var circlePageIndicator: CirclePageIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the presenter is ready
        val extras = intent.extras ?: throw IllegalStateException("Extras can not be null")
        injectAccount(extras)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_options)
        ButterKnife.bind(this)

        if (intent.extras?.containsKey("extra_acc") == false) {
            throw UnsupportedOperationException("Use prepareIntent() to start this activity")
        }

        setupWindowTransitions()
        setupViewPager()
    }

    private fun injectAccount(bundle: Bundle) {
        // The cast throws if the extra is missing or is not an Account, so injection fails before
        // any view exists.
        val account = bundle.getSerializable("extra_acc") as Account
        // The account goes into the AccountPresenterFactory module, so the injected presenter is
        // tied to this account; inject(this) fills paymentOptionsPresenter.
        PaymentOptionsComponent.newBuilder()
                .appComponent((application as MBankingApplication).appComponent)
                .module(AccountPresenterFactory(account))
                .build()
                .inject(this)
    }

    private fun setupWindowTransitions() {

        // Shared-element transitions pair views by name, so the screen that launches this one must
        // tag its shared view with the same string.
        ViewCompat.setTransitionName(layoutParent, "container_user")
        // Set the Shared element transitions
        window.setAllowEnterTransitionOverlap(false)
        // Because overlap is turned off just above, this enter transition waits until the calling
        // window's exit transition has finished.
        val mEnterTransition = FadeInChangeBounds(500)
        window.setSharedElementEnterTransition(mEnterTransition)

        // With return overlap off, the calling screen's reenter transition waits until this return
        // transition completes.
        window.setAllowReturnTransitionOverlap(false)
        val mExitTransition = FadeOutChangeBounds(500)
        window.setSharedElementReturnTransition(mExitTransition)
    }

    private fun setupViewPager() {
        val manager = supportFragmentManager
        // This reads the injected presenter, which is why injection has to run before
        // setupViewPager.
        val list = paymentOptionsPresenter.paymentOptions

        val adapter = PaymentOptionPagerAdapter(manager, list)

        // The adapter is set before the indicator is linked, so the pager already has its pages
        // when the indicator attaches.
        viewPager.adapter = adapter
        circlePageIndicator.setViewPager(viewPager)
    }

    @OnClick(R.id.btn_option1)
    fun onClickOption1() {
        // Button positions 0 to 3 follow the order of txtOptions and the pager pages; the
        // presenter decides the result, for example by calling showSelectedIndex(0).
        paymentOptionsPresenter.selectPaymentOption(0)
    }

    @OnClick(R.id.btn_option2)
    fun onClickOption2() {
        paymentOptionsPresenter.selectPaymentOption(1)
    }

    @OnClick(R.id.btn_option3)
    fun onClickOption3() {
        paymentOptionsPresenter.selectPaymentOption(2)
    }

    @OnClick(R.id.btn_option4)
    fun onClickOption4() {
        paymentOptionsPresenter.selectPaymentOption(3)
    }

    @OnClick(R.id.iv_copy)
    fun onClickCopy() {
        // The copy icon closes the screen in the same way as Back, with no copying of its own.
        onBackPressed()
    }

    @OnClick(R.id.layout_parent)
    fun onClickRootView() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The default back handling is replaced by finishAndNotify, the one exit path shared by
        // all close actions.
        finishAndNotify()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is reattached on every resume and detached on pause, so it never updates
        // views while the screen is in the background.
        paymentOptionsPresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        paymentOptionsPresenter.onDetach()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * Example: with two options, the first two text views are shown with options[0] and
     * options[1], and the other two are hidden with GONE. An empty array hides all four, and
     * entries past the fourth are ignored.
     */
    override fun showOptions(options: Array<String>) {
        txtOptions.forEachIndexed { index, view ->
            if (options.size >= index + 1) {
                view.visibility = View.VISIBLE
                view.text = options[index]
            } else {
                view.visibility = View.GONE
            }
        }
    }

    override fun showSelectedIndex(index: Int) {
        // Switches from the option list to the pager. The index must be within the adapter's page
        // range.
        viewContent.visibility = View.GONE
        layoutViewPager.visibility = View.VISIBLE
        viewPager.currentItem = index
    }
}
