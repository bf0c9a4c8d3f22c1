/*
 * Shows a payee editor as a tabbed pager of payment types, with the payee and a
 * continue-to-payment flag passed in through fragment arguments. Dependencies come from a
 * component built with that argument payee. The presenter is attached in onResume and detached in
 * onPause, so it drives the view only while the fragment is resumed. Through the PayeeView
 * callbacks, showPayeeTypes builds the pager adapter first and the tabs second, and the tabs'
 * custom TextViews are restyled as the selection changes. Button taps go to the presenter, and the
 * progress bar and continue button swap visibility while work runs.
 */
package accountselector

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.dashboard3.PayeeActionListener
import app.payment.confirm.AbstractPayeePresenter
import app.payment.factory.PayeePaymentPresenterFactory
import app.payment.factory.PaymentComponentFactory
import app.payments.binding.PayeeEditorBinding
import app.payments.view.PayeeViewBase
import app.util.getAppComponent
import app.util.resolveThemeAttrResourceId
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import au.com.valrevan.view.AlertDialogFactory
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import payment.pager.PaymentTypePagerAdapter

class PayeeEditorFragment : BasePaymentFragment(), PayeeView,
    PayeeActionListener {

    companion object {

        /**
         * Both arguments are read back later: payee_to_edit by the lazy payee property and
         * continue_to_payment in showPayeeTypes.
         */
        fun newInstance(payee: Payee? = null, continueToPayment: Boolean = false) =
            PayeeEditorFragment().apply {
                arguments = bundleOf(
                    "payee_to_edit" to payee,
                    "continue_to_payment" to continueToPayment
                )
            }
    }

    /**
     * Set by injectDependencies in onCreate; because it is lateinit, any earlier access throws.
     */
    @Inject
    lateinit var payeeEditorPresenter: AbstractPayeePresenter

    /**
     * Assigned in onCreateView, so it cannot be used before the view exists.
     */
    private lateinit var binding: PayeeEditorBinding
    /**
     * Evaluated at most once, first from injectDependencies; missing arguments or a missing key
     * give null, the same as newInstance's default.
     */
    private val payee: Payee? by lazy { arguments?.getSerializable("payee_to_edit") as Payee? }
    /**
     * Stays null until showPayeeTypes runs, so refreshCurrentPage does nothing before then.
     */
    private var pagerAdapter: PaymentTypePagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter, built around the argument payee,
        // exists before any later lifecycle callback uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        PayeeEditorBinding.inflate(layoutInflater).also { binding = it }.root

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are bound here because binding has been assigned by onCreateView at this
        // point.
        bindListeners()
        startSharedTransition()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onAttach in onResume, so presenter callbacks reach this view only while
        // it is resumed.
        payeeEditorPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        payeeEditorPresenter.onAttach(this)
    }

    // ---------------------
    // Internal
    // ---------------------

    private fun injectDependencies() {
        PaymentComponentFactory.builder()
            .appComponent(requireActivity().getAppComponent())
            .module(PayeePaymentPresenterFactory(payee))
            .build()
            .inject(this)
    }

    private fun bindListeners() {
        binding.btnContinue.setOnClickListener(::onSaveClicked)
        binding.imgBackArrow.setOnClickListener(::onCancelClicked)
        // Tints the indeterminate spinner white, replacing its own colour.
        binding.progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    private fun onSaveClicked(view: View) {
        this.payeeEditorPresenter.onRefresh()
    }

    private fun onCancelClicked(view: View) {
        this.payeeEditorPresenter.onSubmit()
    }

    private fun setupTabs(permission: PaymentTypePermission) {
        // Count only the payment types the user is allowed to use
        val enabledTabs = arrayOf(permission.canBpay, permission.canPayId, permission.canTransferFunds).filterNotNull().filter { it }
        val visibleTabCount = enabledTabs.size
        // With a count of 1 the tabs scroll, and two or three give fixed tabs; the count only
        // picks the mode, because the tabs themselves come from the pager adapter.
        this.binding.tabLayout.tabMode = if (visibleTabCount > 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        // Tabs are created here from the adapter set in showPayeeTypes, so styleTabs has to come
        // after this call.
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager)
        styleTabs(this.binding.tabLayout)
    }

    private fun styleTabs(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            // A null tab is skipped and the loop goes on with the next one.
            val tab = tabLayout.getTabAt(i) ?: continue

            //Tab view
            val tabTextView = TextView(tabLayout.context)
            tabTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The custom view replaces the default tab view, so the title has to be copied across.
            tabTextView.text = tab.text

            // The first style matches the current selection, because the listener added below
            // reacts only to later changes.
            if (i == tabLayout.selectedTabPosition) {
                applySelectedTextStyle(tabTextView)
            } else {
                applyUnselectedTextStyle(tabTextView)
            }
            tab.customView = tabTextView
        }
        // Keeps the tab styles in step with later selection changes; reselecting a tab applies the
        // selected style again.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelected(tab.customView)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tabSelected(tab.customView)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabUnselected(tab.customView)
            }
        })
    }

    private fun tabSelected(view: View?) {
        applySelectedTextStyle(view)
    }

    private fun tabUnselected(view: View?) {
        applyUnselectedTextStyle(view)
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // ---------------------
    // Styling
    // ---------------------

    private fun applySelectedTextStyle(view: View?) {
        // Null or non-TextView views are ignored, so a tab without the custom view keeps its
        // default look.
        if (view is TextView) {
            // The theme attribute is resolved to a style resource, so the text follows the current
            // theme.
            view.setTextAppearance(view.context, view.context.resolveThemeAttrResourceId(R.attr.textSubTitleThickOnWallpaper))
        }
    }

    private fun applyUnselectedTextStyle(view: View?) {
        if (view is TextView) {
            view.setTextAppearance(view.context, view.context.resolveThemeAttrResourceId(R.attr.textSubtitleOnWallpaper))
        }
    }

    // ---------------------
    // View Implementation
    // ---------------------

    override fun onPayeeEdited(payee: Payee, id: String?) {
        payeeEditorPresenter.onPayeeSelected(payee, id)
    }

    override fun onPayeeRemoved(payee: Payee) {
        close()
    }

    override fun showPayeeTypes(paymentTypePermission: PaymentTypePermission, payee: Payee?) {
        // Falls back to false when there are no arguments.
        val isContinue = arguments?.getBoolean("continue_to_payment") ?: false
        // Built with childFragmentManager, so the page fragments are owned by this fragment.
        pagerAdapter = PaymentTypePagerAdapter(childFragmentManager, paymentTypePermission, payee, isContinue)
        binding.viewPager.adapter = pagerAdapter
        // Has to follow the adapter assignment, because setupTabs builds the tabs from it.
        setupTabs(paymentTypePermission)
    }

    override fun refreshCurrentPage() {
        (pagerAdapter?.getExistingFragment(binding.viewPager.currentItem) as? PayeeViewBase)?.onViewReady()
    }

    override fun onPageChanged(titleRes: Int, messageRes: Int) {
        // titleRes and messageRes are string resources; the dialog's only button dismisses it, and
        // it can also be cancelled.
        val builder = AlertDialogFactory.createDialogBuilder(requireContext()).apply {
            setTitle(titleRes)
            setMessage(messageRes)
            setPositiveButton(this@PayeeEditorFragment.getString(R.string.ok), ::dismissDialog)
        }
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onRefresh() {
        // Hides only the tab strip and leaves the pager as it is.
        binding.tabLayout.visibility = View.GONE
    }

    // ---------------------
    // Actions
    // ---------------------

    override fun onPayIdSelected(title: String) {
        binding.txtTitle.setText(title)
    }

    override fun onBack() {
        // Swaps the continue button for the spinner, and onDismiss swaps them back, so the two are
        // meant to be called in pairs.
        binding.btnContinue.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onDismiss() {
        binding.progressBar.visibility = View.GONE
        binding.btnContinue.visibility = View.VISIBLE
    }

    override fun payIdConfirmed() {
        navigateToNextStep()
    }

    override fun payeeSaved() {
        goBack()
    }

}
