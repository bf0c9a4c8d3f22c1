/*
 * Shows the tax file number screen, where the user either enters a TFN or picks an exemption from
 * a popup list. The presenter is injected when the fragment attaches to its host. It is attached
 * in onResume and detached in onPause, and it restores and saves its own state through the
 * fragment's Bundle. Each user action is passed to the presenter, and the presenter answers by
 * calling render with a full TfnView.UiState. Render writes that state into the views, the popup
 * list and the popup's item listener.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import app.ntb.presenter.ApplicationFlowPresenter
import app.tax.TfnView
import app.ui.binding.FragmentNtbEnterTfnBinding
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.widget.NoOpTextWatcher
import javax.inject.Inject

class TfnEntryFragment : BaseNtbFragment(), TfnView {

    @Inject
    lateinit var presenter: ApplicationFlowPresenter

    lateinit var listPopupAdapter: ArrayAdapter<String>

    lateinit var listPopupWindow: ListPopupWindow

    protected lateinit var binding: FragmentNtbEnterTfnBinding

    /**
     * This must run only after onViewCreated, because binding, listPopupAdapter and
     * listPopupWindow are set up there. For example, if tfnOptionSelectedType is 0 and canEnterTfn
     * is false, the TFN option is checked but the TFN field stays hidden, and the label changes to
     * the existing-customer wording.
     */
    override fun render(uiState: TfnView.UiState) = with(binding) {

        if (uiState.showProgress) {
            progressBar.setVisibleIf(true)
            layoutInput.setVisibleIf(false)
        } else {
            progressBar.setVisibleIf(false)
            layoutInput.setVisibleIf(true)
        }

        // Selected option: 0 = TFN provided, 1 = exemption
        btnTfnOption.isChecked = uiState.tfnOptionSelectedType == 0
        edtTfn.setVisibleIf(uiState.canEnterTfn && uiState.tfnOptionSelectedType == 0)
        btnExemptionOption.isChecked = uiState.tfnOptionSelectedType == 1
        edtExemption.setVisibleIf(uiState.tfnOptionSelectedType == 1)

        txtTfnOption.text = getString(if (!uiState.canEnterTfn) {
            R.string.ntb_tax_details_existing_customer_tfn_option_provided
        } else {
            R.string.ntb_tax_details_tfn_option
        })

        edtExemption.text = uiState.exemption.orEmpty()

        btnNext.isEnabled = uiState.nextEnabled

        with(edtTfn) {
            // The watcher is removed while render writes the text, so writing the presenter's own
            // value is not reported back to the presenter as user typing.
            removeTextWatcher(tfnTextWatcher)
            text = uiState.tfn.orEmpty()
            addTextWatcher(tfnTextWatcher)

            uiState.tfnError?.let { showError(it) } ?: clearError()
        }

        // The retry action calls presenter.onStart, which asks the presenter to load again. With
        // showLoadingError false, the error view is hidden and layoutContent is shown.
        showErrorState(
            uiState.showLoadingError,
            statusView,
            layoutContent) {
            presenter.onStart()
        }

        // The adapter is refilled from exemptionOptions on each render. The click listener is also
        // replaced so that it holds this same uiState, which keeps popup positions matched to that
        // list.
        listPopupAdapter.clear()
        listPopupAdapter.addAll(uiState.exemptionOptions.map { it.text })
        listPopupWindow.setOnItemClickListener { parent, view, position, id ->
            onTfnItemSelected(uiState, parent, view, position, id)
        }
    }

    /**
     * Each text change sends the whole current text, or an empty string for null, to
     * presenter.onProductSelected.
     */
    private val tfnTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onProductSelected(s?.toString().orEmpty())
        }
    }

    /**
     * This requires one of the two host activity types. Under any other host nothing is injected,
     * and presenter stays uninitialized until its first use in onCreate.
     */
    fun attachToHostActivity(context: Context) {
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectCardFragment(this )
        }
        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this )
        }
    }

    override fun onAttachToContext(context: Context) {
        // Injection happens before super so that presenter is ready when onCreate calls
        // restoreInstanceState.
        attachToHostActivity(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without the container and without attaching to it; the fragment
        // framework adds the returned root view.
        binding = FragmentNtbEnterTfnBinding.inflate(layoutInflater)

        return binding.root
    }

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

        setTitle(R.string.ntb_enter_tfn_title)

        with(binding) {
            layoutTitle.imgBackArrow.setOnClickListener(::onCloseClicked)
            btnTfnOption.setOnClickListener(::onTfnProvidedSelected)
            btnExemptionOption.setOnClickListener(::onTfnExemptionSelected)
            edtExemption.alwaysShowDivider = true
            // Tapping the exemption field opens the popup anchored to it rather than allowing text
            // entry.
            edtExemption.setOnClickListener(::onPopupTriggerClicked)
            btnNext.setOnClickListener { onAddTfnClicked(it) }
            btnSkip.setOnClickListener { onDoneClicked(it) }

            listPopupAdapter = ArrayAdapter(
                btnExemptionOption.context,
                R.layout.item_dropdown
            )
            listPopupWindow = ListPopupWindow( btnExemptionOption.context)
            listPopupWindow.setAnchorView(edtExemption)
            listPopupWindow.setAdapter(listPopupAdapter)

            layoutButtons.applySystemInsets(
                top = true, right = true
            )

            // INVISIBLE keeps the space of the back arrow in the title layout while hiding it, so
            // its click listener cannot be reached by tapping.
            layoutTitle.imgBackArrow.visibility = View.INVISIBLE
        }
    }

    private fun onCloseClicked(view: View) = refresh()

    /**
     * The skip button reaches presenter.onNextClick, while btnNext reaches onApplicationFinished
     * through onAddTfnClicked.
     */
    private fun onDoneClicked(view: View) = presenter.onNextClick()

    private fun onAddTfnClicked(view: View) = presenter.onApplicationFinished()

    private fun onPopupTriggerClicked(view: View) = listPopupWindow.show()

    private fun onTfnExemptionSelected(view: View) {
        // Only the exemption path removes the watcher here; the next render adds it back after
        // writing the TFN text.
        binding.edtTfn.removeTextWatcher(tfnTextWatcher)
        presenter.onStepChanged(1)
    }

    private fun onTfnProvidedSelected(view: View) {
        presenter.onStepChanged(0)
    }

    private fun onTfnItemSelected(uiState: TfnView.UiState, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listPopupWindow.dismiss()

        // The position indexes the options of the render that set this listener. For example, with
        // options [A, B], tapping the second row sends B.id to the presenter.
        val exemption = uiState.exemptionOptions[position]

        presenter.onApplicationTypeChanged(exemption.id)
    }
}
