/*
 * Shows a yes or no choice on whether the applicant is an existing MAC customer, sends card taps
 * to CustomerTypePresenter and draws the presenter's state back through render. The presenter is
 * injected when the fragment attaches, attached in onResume and detached in onPause, so it holds
 * this view only while the fragment is resumed.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import app.ntb.presenter.CustomerTypePresenter
import app.ui.binding.FragmentAreTheyMacCustomerBinding
import javax.inject.Inject

class MacCustomerFragment : BaseNtbFragment(), SecondApplicantTypeView {

    @Inject lateinit var presenter: CustomerTypePresenter

    private lateinit var binding: FragmentAreTheyMacCustomerBinding

    /**
     * Removes any checked-change listeners from both checkboxes, so render can set their checked
     * state without firing a callback.
     */
    private fun clearListeners() {
        binding.checkboxYes.setOnCheckedChangeListener(null)
        binding.checkboxNo.setOnCheckedChangeListener(null)
    }

    /**
     * Only the cards get click listeners, and the checkboxes get none here, so tapping a card
     * drives the selection.
     */
    private fun bindListeners() {
        binding.layoutTitle.imgBackArrow.setOnClickListener(::onNavigateClick)
        binding.cardYes.setOnClickListener(::onMacCustomerClick)
        binding.cardNo.setOnClickListener(::onNotMacCustomerClick)
    }

    private fun onNavigateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        refresh()
    }

    private fun onMacCustomerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onSubmit()
    }

    private fun onNotMacCustomerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onCancelSelection()
    }

    override fun render(uiState: SecondApplicantTypeView.UiState) {
        binding.root.fadeIn()
        clearListeners()
        // Maps the three customer types onto the two checkboxes: NONE clears both, MAC_CUSTOMER
        // checks only Yes and NOT_MAC_CUSTOMER checks only No, so at most one box is checked.
        when (uiState.secondApplicantTypeSelectStatus) {
            CustomerTypePresenter.CustomerType.NONE -> {
                binding.checkboxNo.isChecked = false
                binding.checkboxYes.isChecked = false
            }
            CustomerTypePresenter.CustomerType.MAC_CUSTOMER -> {
                binding.checkboxNo.isChecked = false
                binding.checkboxYes.isChecked = true
            }
            CustomerTypePresenter.CustomerType.NOT_MAC_CUSTOMER -> {
                binding.checkboxNo.isChecked = true
                binding.checkboxYes.isChecked = false
            }
        }
        bindListeners()
    }

    /**
     * Injection must finish before onResume uses presenter, and a context that matches none of the
     * three activity types leaves presenter unset.
     */
    override fun onAttachToContext(context: Context) {
        // Inject through the component of whichever host activity this fragment is attached to
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectContactFragment(this)
        }
        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }
        if (context is BosApplicationActivity) {
            context.component?.inject(this)
        }

        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, and the fragment
        // framework attaches the returned root.
        binding = FragmentAreTheyMacCustomerBinding.inflate(layoutInflater)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_are_they_mac_customer_header)
        binding.scrollBody.applySystemInsets(bottom = true)
    }
}
