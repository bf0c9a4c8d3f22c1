/*
 * Shows a yes/no question about the second applicant's existing accounts, with the checkboxes
 * mirroring the presenter's status and card taps sent to the presenter. The presenter is injected
 * on attach, receives the fragment in onResume and releases it in onPause. Each render clears the
 * checkbox listeners, sets the check states, then binds the click listeners again.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ntb.presenter.ApplicantTypePresenter
import app.ui.binding.FragmentAreTheyMacCustomerBinding
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import javax.inject.Inject

class ExistingAccountFragment : BaseNtbFragment(), SecondApplicantTypeSelectView {

    @Inject
    lateinit var presenter: ApplicantTypePresenter

    private lateinit var binding: FragmentAreTheyMacCustomerBinding


    /**
     * Injection happens only when the host is ExistingCustomerApplicationActivity with a non-null
     * component. Otherwise presenter stays uninitialized, and onResume or onPause would throw.
     */
    override fun onAttachToContext(context: Context) {
        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }
        super.onAttachToContext(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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

        // The toolbar title and the body header come from two separate string resources.
        setTitle(R.string.ntb_are_they_mac_customer_header)
        binding.txtHeader.text = getString(R.string.ntb_have_existing_accounts_with_them_header)
        binding.scrollBody.applySystemInsets(bottom = true)
    }

    override fun render(uiState: SecondApplicantTypeSelectView.UiState) {
        binding.root.fadeIn()
        // Detach listeners so setting the checked state doesn't trigger them
        clearListeners()

        // At most one box ends up checked: Yes for the existing-accounts status, No for its
        // opposite, and neither for NONE.
        when (uiState.secondApplicantTypeSelectStatus) {
            ApplicantTypePresenter.ApplicantTypeStatus.HAVE_EXISTING_ACCOUNTS_WITH_THEM -> {
                binding.checkboxNo.isChecked = false
                binding.checkboxYes.isChecked = true
            }
            ApplicantTypePresenter.ApplicantTypeStatus.NOT_HAVE_EXISTING_ACCOUNTS_WITH_THEM -> {
                binding.checkboxNo.isChecked = true
                binding.checkboxYes.isChecked = false
            }
            ApplicantTypePresenter.ApplicantTypeStatus.NONE -> {
                binding.checkboxNo.isChecked = false
                binding.checkboxYes.isChecked = false
            }
        }

        bindListeners()
    }

    private fun clearListeners() {
        binding.checkboxYes.setOnCheckedChangeListener(null)
        binding.checkboxNo.setOnCheckedChangeListener(null)
    }

    /**
     * Runs on every render, so each call replaces the earlier click listeners rather than adding
     * more. The Yes card calls onNextClicked and the No card calls onBackClicked.
     */
    private fun bindListeners() {
        binding.layoutTitle.imgBackArrow.setOnClickListener { refresh() }
        binding.cardYes.setOnClickListener {
            presenter.onNextClicked()
        }
        binding.cardNo.setOnClickListener {
            presenter.onBackClicked()
        }
    }
}
