/*
 * Renders the overseas tax residency step as a list of per-country tax entries, driven by
 * TaxResidencyView.UiState snapshots from the injected ApplicationPresenter. Each render rebuilds
 * the list items, opens or closes the delete confirmation sheet and the add-country picker,
 * updates the error display and enables or disables the next button. User actions on list rows,
 * sheet buttons and the picker flow go back to the presenter rather than changing the view
 * directly. The presenter restores and saves its state through the fragment's Bundle, and is
 * attached in onResume and detached in onPause.
 */
package app.bindings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.holder.AddAnotherCountryViewHolder
import au.com.valrevan.banking.ntb.view.holder.CountryTaxDetailsViewHolder
import au.com.valrevan.banking.ntb.view.item.AddAnotherCountryItem
import au.com.valrevan.banking.ntb.view.item.CountryTaxDetailsItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.view.applyLayoutFlags
import au.com.valrevan.widget.SpaceItem
import au.com.valrevan.widget.bottomsheet.TwoHorizontalButtonsBottomSheetItem
import au.com.valrevan.widget.bottomsheet.TwoHorizontalButtonsBottomSheetViewHolder
import app.ntb.presenter.ApplicationPresenter
import app.tax.TaxResidencyView
import app.tax.toProgressHeaderItem
import app.dashboard5.NoOpDashboardItemClickListener
import bottomsheet.BottomSheetHelper
import extensions.isFalseString
import javax.inject.Inject
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity as NtbActivity
import app.ui.binding.OverseasTaxDetailsBinding

/**
 * Fragment that implements the Overseas Tax Details step of the application.  Displays
 * tax details for each overseas country of tax residency.
 */
class OverseasTaxDetailsFragment : BaseNtbFragment(), TaxResidencyView,
    CountrySelectionSheet.CountrySheetListener {
    companion object {}

    /**
     * Set in onAttachToContext by the component of the host activity, so it must be in place
     * before onCreate calls restoreInstanceState.
     */
    @Inject
    lateinit var presenter: ApplicationPresenter
    private lateinit var binding: OverseasTaxDetailsBinding
    /**
     * One adapter serves the whole step: onCreate attaches the row click listener once, and render
     * replaces its contents with submitList.
     */
    private var adapter = ItemListAdapter()
    /**
     * Kept as a field so a later render can dismiss the delete sheet that an earlier render
     * opened.
     */
    private val dialogController = BottomSheetHelper()

    override fun render(uiState: TaxResidencyView.UiState) {
        val stepResources = uiState.stepResources
        // Without step resources no header can be built, so the list keeps whatever was last
        // submitted; the dialogs, error display and button below are still updated.
        if (stepResources != null) {
            // listOfNotNull drops the header if toProgressHeaderItem returns null, leaving only
            // the spacer.
            var items = listOfNotNull<BaseItem<*, *>>(
                stepResources.toProgressHeaderItem(),
                SpaceItem("Progress margin", "medium")
            )

            // While loading, the list is the header, the spacer and one loading row, and no
            // country rows are shown.
            items = if (uiState.showProgress) {
                items + LoadingItem("loading")
            } else {
                // Example: two countries with showAddCountryButton true give header, spacer, two
                // country rows and the add row, five items in all.
                val countryItems = items + uiState.countries.map {
                    // The step text flag can switch exemption off for every row: when
                    // isFalseString holds for it, exemptionEnabled is false whatever the country
                    // says; otherwise the country's own value is used.
                    CountryTaxDetailsItem(
                        CountryTaxDetailsItem.Content(
                            id = it.id,
                            countryName = it.name,
                            flagEmoji = it.flagEmoji,
                            tinSelected = it.userWillEnterTin,
                            tin = it.tin,
                            tinError = it.tinError,
                            exemption = it.exemption,
                            exemptionOptions = uiState.exemptionOptions,
                            exemptionEnabled = if (stepResources.texts["text_key_overseas_tax_country_tin_exemption_enabled"].isFalseString()) false else it.exemptionEnabled
                        )
                    )
                }
                if (uiState.showAddCountryButton) countryItems + AddAnotherCountryItem() else countryItems
            }

            adapter.submitList(items)
        }

        // Copied to a local so the null check below smart-casts it for showDeleteConfirmation.
        val deleteCountryName = uiState.deleteDialogCountryName
        // The sheet needs both the flag and a country name; if either is missing, any open sheet
        // is dismissed.
        if (uiState.showDeleteDialog && deleteCountryName != null) {
            showDeleteConfirmation(deleteCountryName)
        } else {
            hideBottomSheet()
        }

        // showCountryPicker adds a sheet only when none is tagged add_country, so repeated renders
        // with the flag set don't stack pickers; clearing the flag removes it.
        if (uiState.showAddCountryDialog) {
            showCountryPicker()
        } else {
            removeCountryDialog()
        }


        // Only the listed states change the error display; any other value leaves the current
        // error view as it is.
        when (uiState.errorState) {
            ApplicationPresenter.ErrorState.ERROR_STATE_NONE -> {
                hideErrorState()
            }
            ApplicationPresenter.ErrorState.ERROR_STATE_UNKNOWN -> {
                // Retry goes back through the presenter rather than reloading anything here.
                showRetryErrorState {
                    presenter.onRetry()
                }
            }
            ApplicationPresenter.ErrorState.ERROR_STATE_APPLICATION_CANCELLED -> {
                showApplicationCancelledError()
            }
            ApplicationPresenter.ErrorState.ERROR_STATE_APPLICATION_DECLINED -> {
                showApplicationDeclinedError()
            }

            ApplicationPresenter.ErrorState.ERROR_STATE_APPLICATION_EXPIRED -> {
                showApplicationExpiredError()
            }
            else -> {

            }
        }

        // Set on every render, including the loading and no-resources cases.
        binding.nextButton.isEnabled = uiState.nextEnabled
    }

    /**
     * Once the country selection flow finishes, the step data is reloaded through the presenter
     * rather than patched in this fragment.
     */
    override fun onCountryFlowComplete() {
        presenter.onReload()
    }

    /**
     * Tells the presenter the picker was dismissed; as long as the state still has
     * showAddCountryDialog set, every render calls showCountryPicker.
     */
    override fun onSheetDismissed() {
        presenter.onHideAddCountry()
    }

    /**
     * Each line casts to one host type with as?, so only the matching activity's component injects
     * and the other lines do nothing; this happens before super so the presenter is set for
     * onCreate.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbActivity)?.usecaseComponent?.injectPersonalFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's state is restored before any view exists, from the same Bundle it filled
        // in onSaveInstanceState.
        presenter.restoreInstanceState(savedInstanceState)
        // Set once per fragment instance, so the listener stays with the adapter when the view is
        // recreated.
        adapter.setOnItemClickListener(object : CountryTaxListener() {
            override fun onAddAnotherCountryClick() {
                presenter.onAddCountry()
            }

            override fun onHasTinSelected(id: String) {
                presenter.onEnterTinToggled(id, true)
            }

            // Choosing no TIN first clears any error view, then reports the toggle for that row.
            override fun onNoTinSelected(id: String) {
                hideErrorState()
                presenter.onEnterTinToggled(id, false)
            }

            override fun onTinReasonSelected(id: String, countryId: String) {
                presenter.onCountrySelected(id, countryId)
            }

            override fun onTinHelpRequested(id: String) {
                presenter.onCountryToDeleteSelected(id)
            }

            // Every text change is sent with the row id, so the presenter can match the TIN to its
            // country.
            override fun onTinTextChanged(id: String, tin: String) {
                presenter.onTinEntered(id, tin)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OverseasTaxDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Detached here and attached in onResume, so the presenter holds this view only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_overseas_tax_details_header)

        // The back arrow runs onAddClicked, which only calls refresh.
        binding.titleLayout.imgBackArrow.setOnClickListener { onAddClicked(it) }
        binding.nextButton.setOnClickListener { onSubmitClicked(it) }

        // The kept adapter is set on each new RecyclerView, so its items and listener carry over
        // when the view is recreated.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            androidx.recyclerview.widget.RecyclerView.VERTICAL,
            false
        )

        binding.buttonsLayout.applyLayoutFlags(layoutBottom = true)
    }

    /**
     * Looks the picker up by its add_country tag and does nothing when none is present.
     */
    private fun removeCountryDialog() {
        val dialog = childFragmentManager.findFragmentByTag("add_country")

        if (dialog != null) {
            childFragmentManager.beginTransaction().remove(dialog).commit()
        }
    }

    private fun hideBottomSheet() {
        dialogController.dismiss()
    }

    private fun onAddClicked(view: View) {
        refresh()
    }

    private fun onSubmitClicked(view: View) {
        presenter.onClickNext()
    }

    private fun showCountryPicker() {
        if (childFragmentManager.findFragmentByTag("add_country") == null) {
            val countrySearchDialog = CountrySelectionSheet()
            countrySearchDialog.show(childFragmentManager, "add_country")
        }
    }

    /**
     * The No button and dismissing the sheet both report onDismissDialog; only the Yes button
     * confirms the delete.
     */
    private fun showDeleteConfirmation(name: String) {
        dialogController.show(
            requireBaseActivity,
            getResourceString(R.string.ntb_overseas_tax_delete_heading, name),
            sheetModelList = listOf(
                TwoHorizontalButtonsBottomSheetItem(
                    firstButtonText = "No, cancel",
                    secondButtonText = "Yes, remove"
                )
            ),
            item = object : BottomSheetListener() {
                override fun onFirstButtonClick() {
                    presenter.onDismissDialog()
                }

                override fun onSecondButtonClick() {
                    presenter.onConfirmDelete()
                }
            },
            listener = { presenter.onDismissDialog() }
        )
    }

    private fun confirmDelete(dialogInterface: DialogInterface) {
        presenter.onConfirmDelete()
    }

    /**
     * Lets one anonymous object serve as both the adapter click listener type and the sheet's
     * button listener, as showDeleteConfirmation requires.
     */
    abstract class BottomSheetListener : NoOpDashboardItemClickListener(),
        TwoHorizontalButtonsBottomSheetViewHolder.ButtonClickListener

    /**
     * Combines the row listener and the add-row listener so the single object set in onCreate
     * handles clicks from both kinds of view holder.
     */
    abstract class CountryTaxListener : NoOpDashboardItemClickListener(),
        CountryTaxDetailsViewHolder.CountryTaxDetailsListener,
        AddAnotherCountryViewHolder.AddAnotherCountryListener
}
