/*
 * Shows offer details in a vertical RecyclerView and acts as the view for TfnInputPresenter, whose
 * diff updates reach the same adapter through getSmootherImpl. To collect input, the presenter
 * asks it to open child activities for clone account selection, joint holder selection and TFN
 * entry. Each launch uses request code 123, 124, 125 or 126, and onActivityResult passes each
 * result back to the matching presenter callback. The presenter and the item click listener are
 * attached in onResume and removed in onPause, so the presenter only drives a resumed fragment.
 * The host must be OffersActivity for injection and OffersFlowListener for closeFlow.
 */
package app.injection.setters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts2.NavigationFlow
import app.intent.openLinkFromActivity
import app.list.diff.ItemDiffer
import app.offers.AccountSelectionView
import app.offers.ProductOfferView
import app.offers.flow.TfnInputPresenter
import app.text.span.UrlClickSpan
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.activity.EnterTfnActivity
import au.com.valrevan.banking.offers.view.activity.OffersActivity
import au.com.valrevan.banking.offers.view.activity.OffersFlowListener
import au.com.valrevan.banking.offers.view.activity.SelectCloneAccountActivity
import au.com.valrevan.banking.offers.view.activity.SelectJointAccountHolderActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.AccountWrapper
import au.com.valrevan.repository.offers.model.OffersFlow
import au.com.valrevan.repository.offers.model.TfnProperties
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import dashboard.click.DashboardClickListenerBase
import javax.inject.Inject

class ConfirmOfferDetailsFragment : MvpFragment(), OffersFlow, AccountSelectionView, UrlClickSpan.OnUrlClickListener {

    /**
     * Set in onAttachToContext and cleared in onDetach, so closeFlow does nothing while the
     * fragment is detached.
     */
    private var offersActivity: OffersFlowListener? = null

    @Inject
    lateinit var presenter: TfnInputPresenter

    lateinit var recyclerView: RecyclerView

    private val adapter = ItemAdapter()
    val bottomSheet = BottomSheetHelper()

    /**
     * Lazy keeps the first value it computes, so this holds whichever view existed on first
     * access, or null if read before onCreateView.
     */
    private val progressBarView by lazy { view?.findViewById<View>(R.id.layout_progress_bar) }

    override fun onUrlClicked(url: String) {
        // When the fragment has no activity, the click is dropped.
        activity?.let { it.openLinkFromActivity(url) }
    }

    /**
     * Returning the adapter lets presenter list updates be diffed straight into the list shown by
     * recyclerView.
     */
    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> = adapter

    override fun closeFlow(flowType: NavigationFlow) {
        offersActivity?.closeFlow(flowType)
    }

    override fun showProgressBar() {
        // The as? cast skips the host call unless the host is a ProductOfferView; such a host is
        // also switched to its empty-offers state.
        progressBarView?.show()

        (requireBaseActivity as? ProductOfferView)?.showEmptyOffers()
    }

    override fun clearAccounts() {
        // requireContext throws if the fragment is not attached.
        LoadDataBackgroundWorker.enqueue(requireContext())
    }

    override fun updateAccount(show: Boolean, account: Account?) {
        // The result returns through request code 123 to onActivityResult, which reads the chosen
        // account.
        requireBaseActivity.activityLauncher.startFragmentActivity(
            this,
            SelectCloneAccountActivity.createIntent(
                requireBaseActivity,
                show,
                account
            ),
            123
        )
    }

    override fun showListItems(sheetModelList: ArrayList<BaseItem<*, *>>) {
        // The sheet is dismissed before the type reaches the presenter.
        bottomSheet.show(
            requireBaseActivity,
            getResourceString(R.string.sheet_account_selection_title),
            sheetModelList = sheetModelList,
            item = object : DefaultDashboardListener() {
                // The selected row type is forwarded unchanged to onExemptionChanged.
                override fun onItemSelected(type: Int) {
                    bottomSheet.dismiss()
                    presenter.onExemptionChanged(type)
                }
            }
        )
    }

    override fun showAccountName(name: String?) {
        // The result returns through request code 126 to the joint holder branch of
        // onActivityResult.
        requireBaseActivity.activityLauncher.startFragmentActivity(
            this,
            SelectJointAccountHolderActivity.newIntent(
                requireBaseActivity,
                name
            ),
            126
        )
    }

    override fun showTfnProperties(tfnProperties: TfnProperties) {
        // The same intent is used for both branches; only the code differs. 124 returns to
        // onTfnInputUpdated (the user's own TFN) and 125 to onTfnInputSubmitted (the joint TFN).
        if (tfnProperties.isSingle) {
            activityLauncher.startFragmentActivity(
                this, EnterTfnActivity.createIntent(requireBaseActivity, tfnProperties),
                124
            )
        } else {
            activityLauncher.startFragmentActivity(
                this, EnterTfnActivity.createIntent(requireBaseActivity, tfnProperties),
                125
            )
        }
    }

    override fun hideLoading() {
        // Mirrors showProgressBar: it hides the bar and moves a ProductOfferView host to its offer
        // details state.
        progressBarView?.hide()

        (requireBaseActivity as? ProductOfferView)?.showOfferDetails()
    }

    /**
     * The cast throws ClassCastException when the host is not OffersActivity.
     */
    fun injectDependencies(context: Context) {
        (context as OffersActivity).componentInstance.openOfferDetails(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // clone account selected
            123 -> {
                val arguments = intent?.extras
                // The as? cast yields null when the extra is missing or is not an Account, and
                // then nothing is forwarded.
                val selectedAccount = arguments?.getSerializable("selected_account") as? Account
                if (selectedAccount != null) {
                    presenter.onAccountSelected(AccountWrapper(selectedAccount))
                }
            }
            // TFN entered for a single account
            124 -> {
                // Any other result code, such as a cancel, leaves the presenter untouched.
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without an intent is treated as a broken contract and crashes
                    // the flow.
                    if (intent == null) {
                        throw IllegalStateException("No result for offers tfn")
                    } else {
                        val resultTfnInput = EnterTfnActivity.parseResult(intent)
                        presenter.onTfnInputUpdated(resultTfnInput)
                    }
                }
            }
            // TFN entered for a joint account
            125 -> {
                // Same handling as 124, but the parsed input goes to onTfnInputSubmitted.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        throw IllegalStateException("No result for offers tfn")
                    } else {
                        val resultTfnInput = EnterTfnActivity.parseResult(intent)
                        presenter.onTfnInputSubmitted(resultTfnInput)
                    }
                }
            }
            // joint account holder selected
            126 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing intent passes null to onJointHolderSelected instead of skipping
                    // the call.
                    presenter.onJointHolderSelected(intent?.let { SelectJointAccountHolderActivity.getSelectedHolder(intent) })
                }
            }
        }
    }

    override fun onAttachToContext(context: Context) {
        // Injection runs before super, so the presenter exists before any base-class attach logic
        // runs.
        injectDependencies(context)
        super.onAttachToContext(context)
        try {
            offersActivity = context as OffersFlowListener
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the interface the host activity must implement.
            throw ClassCastException("Make sure your parent activity implements${OffersFlowListener::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        offersActivity = null
    }

    override fun onPause() {
        super.onPause()
        // Unhooking clicks before detaching the presenter means no tap can reach a detached
        // presenter.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before the listener is set, so every forwarded item click
        // finds it attached.
        presenter.onAttach(this)
        adapter.setOnItemClickListener(object : DashboardClickListenerBase() {
            override fun onUrlClicked(url: String) {
                this@ConfirmOfferDetailsFragment.onUrlClicked(url)
            }

            override fun onItemClick(itemIndex: Int) {
                // The clicked row index goes to the presenter unchanged.
                presenter.onDetailsChanged(itemIndex)
            }
        })
    }

    override fun onClickNext() {
        // The next action is routed to the presenter's onCancel.
        presenter.onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val fragmentView = inflater.inflate(R.layout.fragment_confirm_offer_details, group, false)
        recyclerView = fragmentView.findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(requireBaseActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        return fragmentView
    }

    companion object
}
