/*
 * Lists candidate joint account holders as selectable rows under a progress header, with a warning
 * about duplicate macs and a send-invite button, driven by a ConfirmationPresenter. Injection only
 * happens when the host is an ExistingCustomerApplicationActivity. The adapter and its click
 * listener are set up once per fragment instance in onCreate, so a selected row's id reaches the
 * presenter. The presenter holds the view from onResume until onPause, and showAccountHolders
 * rebuilds the whole item list, then sets the button and progress state. The header disclaimer
 * follows the overlay LiveData from stepResourcesViewModel for the lifetime of the view.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard5.NoOpDashboardItemClickListener
import app.ntb.presenter.ConfirmationPresenter
import app.tax.bindHeader
import app.tax.toProgressHeaderItem
import app.ui.binding.FragmentSelectJointAccountHolderBinding
import au.com.afg.ntb.R
import au.com.afg.R as AfgR
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.holder.SelectableTextViewHolder
import au.com.valrevan.banking.ntb.view.item.NtbIconTextItem
import au.com.valrevan.banking.ntb.view.item.SelectableTextItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.show
import au.com.valrevan.widget.SpaceItem
import javax.inject.Inject

class SelectJointAccountFragment : BaseNtbFragment(), AccountSelectionView {

    @Inject
    lateinit var presenter: ConfirmationPresenter

    protected lateinit var binding: FragmentSelectJointAccountHolderBinding

    /**
     * Created with the fragment rather than the view, so it keeps its list across view recreation
     * and is reattached to each new RecyclerView in onViewCreated.
     */
    private val adapter = ItemListAdapter()

    override fun onAttachToContext(context: Context) {
        // Must run before onCreate reads presenter; under any other host the lateinit stays unset
        // and that read throws.
        bindActivity(context = context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.restoreInstanceState(savedInstanceState)
        // A null id from a selected row is passed on as an empty string.
        adapter.setOnItemClickListener(
            object : ItemClickListener() {
                override fun onTextSelected(id: String?) {
                    presenter.onCodeEntered(id.orEmpty())
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectJointAccountHolderBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(view = this)
        // The click listener is set again on every resume, each time replacing the previous one.
        binding.btnNext.setOnClickListener { presenter.onStart() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_select_joint_account_header)
        showSendInviteButton()
        binding.layoutTitle.imgBackArrow.setOnClickListener { refresh() }

        binding.recyclerView.run {
            // The qualified this is needed because inside run, a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@SelectJointAccountFragment.adapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        }
        binding.layoutButtons.applySystemInsets(top = true, bottom = true)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        stepResourcesViewModel
            .overlay
            .observe(viewLifecycleOwner) {
                it.bindHeader(disclaimer = binding.txtDisclaimer)
            }
    }

    override fun showAccountHolders(uiState: AccountSelectionView.UiState) {
        // When stepResources is null the list and the error display are left unchanged, but the
        // button and progress state below still update.
        uiState.stepResources?.let { stepResources ->
            val data = arrayListOf<BaseItem<*, *>>().also {
                // Add header views
                it.addAll(
                    listOfNotNull(
                        stepResources.toProgressHeaderItem(),
                        SpaceItem(
                            key = "Header margin",
                            size = "xlarge"
                        )
                    )
                )
                // The error display is switched as a side effect while the list is built, and its
                // callback disposes the presenter.
                app.bindings.showErrorState(
                    showError = uiState.showLoadingError,
                    statusView = binding.statusView,
                    content = binding.layoutContent
                ) {
                    presenter.dispose()
                }

                it.addAll(
                    // Add radio views
                    uiState.options.map {
                        // Each option becomes one row, checked when its macId equals
                        // selectedOption; with macIds "A" and "B" and selectedOption "B", only the
                        // second row is checked, and a null macId gives an empty row id.
                        SelectableTextItem(
                            SelectableTextItem.Content(
                                id = it.macId.orEmpty(),
                                text = it.name,
                                checked = it.macId == uiState.selectedOption
                            )
                        )
                    }
                )

                // Display warning if account holder has duplicate macs with existing account holders.
                if (uiState.showDuplicateMacsWarning) {
                    uiState.duplicateMacsName?.run {
                        if (isNotEmpty()) {
                            // A name list joined with " and " gets the pronoun "They": "X and Y"
                            // gives "They", while a single "X" repeats the name itself.
                            val subjectPronoun = if (contains(" and ")) "They" else this
                            it.add(
                                NtbIconTextItem(
                                    content = NtbIconTextItem.Content(
                                        icon = AfgR.drawable.ic_one_ui_status_warning_16,
                                        text = getString(
                                            R.string.ntb_account_holder_warning_duplicate_macs,
                                            this,
                                            subjectPronoun
                                        )
                                    )
                                )
                            )
                        }
                    }
                }

                it.add(SpaceItem(
                    key = "Bottom margin",
                    size = "xlarge"
                ))
            }

            // The whole list is replaced on every call, header and spacers included.
            adapter.submitList(data)
        }

        binding.btnNext.isEnabled = uiState.enableNextButton

        when {
            uiState.showProgress -> showProgressBar()
            else -> hideProgressBar()
        }
    }

    /**
     * Injects only for an ExistingCustomerApplicationActivity host; any other context is ignored.
     */
    fun bindActivity(context: Context) {
        when (context) {
            is ExistingCustomerApplicationActivity -> context.component?.inject(this)
        }
    }

    private fun showSendInviteButton() {
        binding.btnNext.text = getString(R.string.button_send_invite)
        binding.cardButtonNext.show()
    }

    /**
     * Combines the no-op dashboard listener with the text-select callback, so subclasses override
     * only onTextSelected.
     */
    abstract class ItemClickListener :
        NoOpDashboardItemClickListener(),
        SelectableTextViewHolder.OnTextSelectListener
}
