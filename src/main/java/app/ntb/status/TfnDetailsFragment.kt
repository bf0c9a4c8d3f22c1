/*
 * Drives a tax file number entry screen in which `ApplicationFlowPresenter` holds the state and
 * this fragment forwards user actions and draws whatever state it is given. The presenter is
 * injected from either supported host activity, restores its state in `onCreate` and saves it with
 * the fragment's instance state. It is attached in `onResume` and detached in `onPause`. Option
 * rows, buttons and the exemption field send events to the presenter, option rows using the
 * companion constants. `render` applies a whole `UiState` each time, including refilling the
 * exemption dropdown, a `ListPopupWindow` anchored to the exemption field.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import app.bindings.BaseNtbFragment
import app.ntb.presenter.ApplicationFlowPresenter
import app.tax.TfnView
import app.tax.TfnView.UiExemptionOption
import app.ui.binding.EnterEntityTfnBinding
import app.util.setVisible
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.widget.NoOpTextWatcher
import javax.inject.Inject

class TfnDetailsFragment : BaseNtbFragment(), TfnView {

    @Inject
    lateinit var presenter: ApplicationFlowPresenter

    /**
     * Created in `onViewCreated`, so `render` must not run before the view exists.
     */
    private lateinit var listPopupWindow: ListPopupWindow
    lateinit var binding: EnterEntityTfnBinding
    private lateinit var listPopupAdapter: ArrayAdapter<String>

    override fun onAttachToContext(context: Context) {
        // Injection runs before the base class attach handling.
        registerWithActivities(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `savedInstanceState` is null on first creation and non-null when the fragment is
        // recreated.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterEntityTfnBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Paired with `onAttach` in `onResume`, so the presenter holds this view only while the
        // fragment is resumed.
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

        binding.layoutTitle.imgBackArrow.setOnClickListener { onCancelClicked(it) }
        binding.btnNext.setOnClickListener { onSubmitClicked(it) }
        binding.btnSkip.setOnClickListener { onSkipClicked(it) }
        // Each option row sends its matching constant: provide TFN 0, exemption 1, apply for ABN
        // 2.
        binding.bosProvideTfn.root.setOnClickListener { onTfnOptionSelected(it) }
        binding.bosProvideTfnExemption.root.setOnClickListener { onExemptionOptionSelected(it) }
        binding.bosApplyAbn.root.setOnClickListener { onAbnOptionSelected(it) }
        binding.bosEdtExemption.setOnClickListener { onDropdownClicked(it) }

        // Starts empty; `render` fills it from the state's exemption options.
        listPopupAdapter = ArrayAdapter(
            binding.bosTfnOptions.context,
            R.layout.item_dropdown
        )
        listPopupWindow = ListPopupWindow(binding.bosTfnOptions.context)
        // Anchoring to the exemption field positions the dropdown relative to that field.
        listPopupWindow.anchorView = binding.bosEdtExemption
        listPopupWindow.setAdapter(listPopupAdapter)

        binding.layoutButtons.applySystemInsets(bottom = true)
    }

    private fun registerWithActivities(context: Context) {
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
    }

    private fun onCancelClicked(view: View) {
        refresh()
    }

    private fun onSubmitClicked(view: View) {
        presenter.onApplicationFinished()
    }

    private fun onSkipClicked(view: View) {
        presenter.onNextClick()
    }

    private fun onTfnOptionSelected(view: View) {
        presenter.onStepChanged(TFN_AVAILABLE)
    }

    private fun onExemptionOptionSelected(view: View) {
        presenter.onStepChanged(TFN_EXEMPTED)
    }

    private fun onAbnOptionSelected(view: View) {
        presenter.onStepChanged(TFN_APPLYING)
    }

    private fun onDropdownClicked(view: View) {
        listPopupWindow.show()
    }

    /**
     * Kept as one instance so `render` can detach and reattach exactly the same watcher.
     */
    private val textWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onProductSelected((s ?: "").toString())
        }
    }

    override fun render(uiState: TfnView.UiState) {
        binding.run {

            // The progress bar and the option block are never visible together.
            if (uiState.showProgress) {
                progressBar.setVisible(true)
                bosTfnOptions.setVisible(false)
            } else {
                progressBar.setVisible(false)
                bosTfnOptions.setVisible(true)
            }

            // Each checkbox is checked only when the selected type matches its constant. With type
            // 1, the exemption row is checked, the exemption field shown and the TFN field hidden.
            // Any value outside 0–2 leaves every box unchecked and both fields hidden.
            bosProvideTfn.checkBox.isChecked = uiState.tfnOptionSelectedType == TFN_AVAILABLE
            bosEdtTfn.setVisible(uiState.tfnOptionSelectedType == TFN_AVAILABLE)
            bosProvideTfnExemption.checkBox.isChecked = uiState.tfnOptionSelectedType == TFN_EXEMPTED
            bosEdtExemption.setVisible(uiState.tfnOptionSelectedType == TFN_EXEMPTED)
            bosApplyAbn.checkBox.isChecked = uiState.tfnOptionSelectedType == TFN_APPLYING
            bosEdtExemption.text = uiState.exemption ?: ""
            btnNext.isEnabled = uiState.nextEnabled

            // Removing the watcher before setting the text keeps programmatic updates from
            // reaching the presenter as user input, which could trigger another render in a loop.
            bosEdtTfn.removeTextWatcher(textWatcher)
            bosEdtTfn.text = uiState.tfn ?: ""
            bosEdtTfn.addTextWatcher(textWatcher)

            // Shows the error when one is present; otherwise clears any previous error.
            uiState.tfnError?.let(bosEdtTfn::showError) ?: bosEdtTfn.clearError()

            bosProvideTfn.textView.text = getString(R.string.ntb_tax_details_tfn_option)
            bosProvideTfnExemption.textView.text = getString(R.string.ntb_tax_details_exemption_option)
            bosApplyAbn.textView.text = getString(R.string.bos_apply_entity_abn)

            // Clearing first keeps repeated renders from adding the options twice.
            listPopupAdapter.clear()
            listPopupAdapter.addAll(uiState.exemptionOptions.map(UiExemptionOption::text))

            // Replaced on every render, so `position` indexes into the latest state's options,
            // which are in the same order as the adapter entries.
            listPopupWindow.setOnItemClickListener { parent, view, position, id ->

                listPopupWindow.dismiss()

                val selection = uiState.exemptionOptions[position]
                // The presenter receives the option's id, not its display text.
                presenter.onApplicationTypeChanged(selection.id)
            }
        }
    }

    private companion object {
        // Indices of the tax options as used by the presenter and the UI state
        const val TFN_AVAILABLE = 0
        const val TFN_EXEMPTED = 1
        const val TFN_APPLYING = 2
    }
}
