/*
 * Hosts a ViewPager of product offers and turns the presenter's view calls into screen changes,
 * activity launches or calls on the host activity. On attach it registers with the OffersActivity
 * component and keeps the host as an OffersFlowListener. The PagePresenter is attached only while
 * the fragment is resumed. Page selections flow into presenter.showPage. When offers arrive,
 * showProductOffers builds the adapter, evens out card heights and reports the starting page.
 * Several view calls reach the host only when it implements ProductOfferView and are ignored
 * otherwise.
 */
package app.injection.setters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.activity.OffersActivity
import au.com.valrevan.banking.offers.view.activity.OffersFlowListener
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.repository.offers.model.OffersFlow
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import app.alerts2.NavigationFlow
import app.navigation.IntentFactory
import app.navigation.Navigator
import app.offers.OfferListView
import app.offers.ProductOfferView
import app.offers.flow.PagePresenter
import app.util.setVisibleIf
import app.util.whenLaidOut
import offers.OfferPagerAdapter
import offers.binding.SelectOfferBinding
import javax.inject.Inject

class OffersPagerFragment : MvpFragment(), OffersFlow, OfferListView {

    @Inject
    internal lateinit var presenter: PagePresenter

    @Inject
    lateinit var macAppNavigator: Navigator

    @Inject
    lateinit var navigator: IntentFactory

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectOfferBinding

    private var pagerAdapter: OfferPagerAdapter? = null

    private var flowListener: OffersFlowListener? = null

    override fun closeFlow(flowType: NavigationFlow) {
        flowListener?.closeFlow(flowType)
    }

    /**
     * Registration runs before super.onAttachToContext. A host that is not an OffersActivity fails
     * there with ClassCastException, before the listener check below is reached.
     */
    override fun onAttachToContext(context: Context) {
        registerWithActivity(context)
        super.onAttachToContext(context)

        try {
            // A host that does not implement OffersFlowListener has its ClassCastException
            // rethrown with a message naming the interface.
            flowListener = context as OffersFlowListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent activity implements" + OffersFlowListener::class.java.simpleName
            )
        }
    }

    override fun onClickNext() = presenter.onNextPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; every page selection the ViewPager reports is forwarded to
        // the presenter.
        binding = SelectOfferBinding.inflate(inflater).apply {
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = presenter.showPage(position)
            })
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so closeFlow after this does nothing.
        flowListener = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached only while the fragment is resumed, so its callbacks arrive
        // after the binding has been assigned.
        presenter.onAttach(this)
    }

    override fun showProgressBar() {

        // The progress overlay shown here is hidden only in onRetryClicked.
        binding.layoutProgressBar.root.show()
        val activity = requireBaseActivity
        if (activity is ProductOfferView) {
            activity.showEmptyOffers()
        }
    }

    override fun showErrorState(errorStateModelItem: ErrorStateModelItem) {
        val activity = requireBaseActivity
        if (activity is ProductOfferView) {
            activity.showErrorState(errorStateModelItem)
        }
    }

    override fun onRetryClicked() {
        binding.layoutProgressBar.root.hide()
        val activity = requireBaseActivity
        if (activity is ProductOfferView) {
            activity.showOfferDetails()
        }
    }

    override fun showEmptyOfferList() = requireActivity().onBackPressed()

    // Once laid out, gives every offer card the height of the tallest one
    private fun equalizePageHeights() = binding.viewPager.whenLaidOut {
        // Only pages the ViewPager currently holds as children are measured; showProductOffers
        // sets offscreenPageLimit to the offer count, so every page stays attached. For cards 300,
        // 420 and 380 pixels tall, each one is set to 420. With no cards, maxOrNull gives null and
        // nothing changes.
        binding.viewPager.children.mapNotNull {
            it.findViewById<View>(R.id.layout_product_offer_card)
        }.toList()
            .also { views ->
                views.map { it.height }.maxOrNull()?.let { maxHeight ->
                    views.forEach { view ->
                        val layoutParams = view.layoutParams
                        layoutParams.height = maxHeight
                        // The params object is assigned back so the view picks up the new height.
                        view.layoutParams = layoutParams
                    }
                    binding.viewPager.requestLayout()
                }
            }
    }

    /**
     * Returns the index of the selected page, not a number of offers.
     */
    override fun getOfferCount(): Int = binding.viewPager.currentItem

    override fun showNoOffers() {
        macAppNavigator.triggerIntentToDashboardScreen(requireBaseActivity)
    }

    override fun hideOfferList() {
        val activity = requireBaseActivity
        if (activity is ProductOfferView) {
            activity.hideOffers()
        }
    }

    override fun showOfferForm() {
        startActivity(navigator.createOfferFormIntent())
    }

    override fun clearOffers() {
        startActivity(
            TermDepositApplicationActivity.createIntent(
                requireContext(),
                "TD001MBLTDA001"
            )
        )
    }

    /**
     * The title argument is passed on as the preselected mortgage account resource id.
     */
    override fun showOfferTitle(title: String) {
        startActivity(
            OffsetApplicationActivity.createIntent(requireContext(), "OF001MBLOFF001", preselectedMortgageAccountResourceId = title)
        )
    }

    override fun showProductOffers(offers: List<ProductOffer>) {
        equalizePageHeights()
        // Keeping every page alive lets equalizePageHeights see all cards; with 4 offers the limit
        // is 4.
        binding.viewPager.offscreenPageLimit = offers.size

        // Each call builds a new adapter on the child fragment manager, replacing the previous
        // one.
        pagerAdapter = OfferPagerAdapter(
            childFragmentManager,
            offers
        ).also {
            binding.viewPager.adapter = it
            binding.pageIndicator.setViewPager(binding.viewPager)
            // The indicator shows only when there are two or more offers.
            binding.pageIndicator.setVisibleIf(offers.size > 1)
        }
        // Reports the currently selected page directly instead of waiting for a page change event.
        presenter.showPage(getOfferCount())
    }

    /**
     * Hands this fragment to the OffersActivity component; onAttachToContext calls it before
     * super.
     */
    fun registerWithActivity(context: Context) {
        (context as OffersActivity).componentInstance.openOfferConfirmation(this)
    }
}
