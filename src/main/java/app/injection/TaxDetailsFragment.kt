/*
 * Runs a term deposit tax details step in which the user either enters a TFN or picks an exemption
 * from a dropdown, and mirrors the view model's state onto those views. Dependencies are injected
 * when the fragment attaches, and the view model is started on each resume. observeState fades the
 * root in and re-binds every emitted TaxDetailsModel. Option clicks, TFN typing, dropdown picks
 * and footer buttons each call a view model method. Views are looked up on every access, so they
 * read as null whenever the fragment has no view.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.viewModels
import app.termdeposit.TaxDetailsViewModel
import app.termdeposit.TaxDetailsViewModel.TaxDetailsModel
import app.util.ViewModelFactory
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.view.TDCheckboxLayout
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import au.com.valrevan.view.robotto.RobotoTextView
import au.com.valrevan.widget.MBEditView
import au.com.valrevan.widget.NoOpTextWatcher
import offers.binding.FragmentBaseTermDepositApplicationBinding
import javax.inject.Inject

class TaxDetailsFragment : BaseTermDepositFragment() {

    @Inject
    lateinit var taxDetailsViewModelFactory: ViewModelFactory<TaxDetailsViewModel>
    private val viewModel by viewModels<TaxDetailsViewModel> { taxDetailsViewModelFactory }

    private lateinit var binding: FragmentBaseTermDepositApplicationBinding

    override val presenter
        get() = viewModel

    private fun bindState(state: TaxDetailsModel) {
        // enterTfnSelected is nullable. Null leaves both options unchecked and hides the exemption
        // input, true selects the TFN option, and false selects the exemption option.
        val enterTfnSelected = state.enterTfnSelected == true
        val enterExemptionSelected = state.enterTfnSelected == false
        tfnOption?.setChecked(enterTfnSelected)
        // Even with TFN selected, the input stays hidden once a TFN was already provided, and the
        // option label then switches to td_use_my_tfn.
        tfnInput?.setVisibleIf(!state.tfnAlreadyProvided && enterTfnSelected)
        exemptionOption?.setChecked(enterExemptionSelected)
        exemptionInput?.setVisibleIf(enterExemptionSelected)
        tfnOptionText?.text =
            if (state.tfnAlreadyProvided) getString(R.string.td_use_my_tfn) else getString(R.string.td_provide_tfn)

        exemptionInput?.text = state.exemption ?: ""

        // The watcher is detached while the text is set from the state so it does not report back
        tfnInput?.apply {
            removeTextWatcher(tfnTextWatcher)
            text = state.tfn ?: ""
            addTextWatcher(tfnTextWatcher)
            state.tfnError?.let { showError(it) } ?: clearError()
        }
        // The adapter and click listener are rebuilt only when options arrive, and the listener
        // captures this list so the clicked index maps to its id. A null list keeps the previous
        // entries and listener.
        state.exemptionOptions?.let { options ->
            listPopupAdapter.clear()
            listPopupAdapter.addAll(options.map { it.text })
            listPopupWindow.setOnItemClickListener { _, _, index, _ ->
                listPopupWindow.dismiss()
                viewModel.selectExemption(options[index].id)
            }
        }
    }

    private fun observeState() {
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            binding.root.fadeIn()
            bindState(state)
        }
    }

    override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
        // Both buttons submit, and the secondary one forces the exemption path. Any other id is
        // ignored.
        when (buttonModelItem.id) {
            "id_term_deposit_button_primary" -> viewModel.submitTaxDetails(forcedExemption = false)
            "id_term_deposit_button_secondary" -> viewModel.submitTaxDetails(forcedExemption = true)
        }
    }

    override fun onAttachToContext(context: Context) {
        (context as TermDepositApplicationActivity).termDepositComponent.injectTermDepositStepThree(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseTermDepositApplicationBinding.inflate(inflater)
        // attachToRoot is false because the layout is added to layoutBody on the next lines.
        val contentView = inflater.inflate(R.layout.layout_tax_details, container, false)
        binding.apply {
            layoutBody.addView(contentView)
            layoutErrorState.applySystemInsets(bottom = true)
            layoutFooter.applySystemInsets(bottom = true)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // start runs on every resume, not only on the first creation.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.td_tax_details_title)
        binding.layoutTitle.imgBackArrow.setOnClickListener { viewModel.refreshContent() }

        tfnOption?.setOnClickListener { viewModel.setEnterTfnSelected(true) }
        exemptionOption?.setOnClickListener {
            // The TFN error is cleared first so it does not linger once the exemption option is
            // chosen.
            tfnInput?.clearError()
            viewModel.setEnterTfnSelected(false)
        }

        exemptionInput?.run {
            alwaysShowDivider = true
            setOnClickListener { listPopupWindow.show() }
            // The adapter and popup are created before observeState on the last line, because
            // bindState fills and wires them.
            listPopupAdapter = ArrayAdapter(context, R.layout.item_dropdown)
            listPopupWindow = ListPopupWindow(context).apply {
                setAnchorView(exemptionInput)
                setAdapter(listPopupAdapter)
            }
        }
        observeState()
    }

    private val tfnOption: TDCheckboxLayout?
        get() = view?.findViewById(R.id.btn_tfn_option)

    private val exemptionOption: TDCheckboxLayout?
        get() = view?.findViewById(R.id.btn_exemption_option)

    private val tfnOptionText: RobotoTextView?
        get() = view?.findViewById(R.id.txt_tfn_option)

    private val tfnInput: MBEditView?
        get() = view?.findViewById(R.id.edt_tfn)

    /**
     * Each keystroke is forwarded to setTfn, and null text becomes an empty string. bindState
     * detaches this watcher while it writes state text.
     */
    private val tfnTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.setTfn((s ?: "").toString())
        }
    }

    private val exemptionInput: MBEditView?
        get() = view?.findViewById(R.id.edt_exemption)

    /**
     * Assigned in onViewCreated only when the exemption input is found. bindState and the input's
     * click listener both use it.
     */
    lateinit var listPopupWindow: ListPopupWindow
    lateinit var listPopupAdapter: ArrayAdapter<String>
}
