/*
 * Shows an account summary card on an approval-pending layout and passes its buttons on to the
 * fragment's logic. When the fragment attaches, it is handed to the host activity's component. The
 * view binding lives from onCreateView to onDestroyView. The injected ConfirmationPresenter is
 * attached only between onResume and onPause, so its callbacks, such as showAccountCard, arrive
 * while the binding exists. The home button submits through the presenter, while the toolbar's
 * close icon goes back directly.
 */
package app.injection.setters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.banking.offers.view.activity.OffersActivity
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.applyToolbarStyle
import app.offers.AccountCardView
import app.offers.flow.ConfirmationPresenter
import offers.binding.ApprovalPendingBinding
import javax.inject.Inject

class OfferDetailFragment : MvpFragment(), AccountCardView {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws
     * NullPointerException if it is read outside that window.
     */
    private var _binding: ApprovalPendingBinding? = null
    private val binding get() = _binding!!

    @Inject
    protected lateinit var presenter: ConfirmationPresenter

    override fun onConfirmClicked() {
        requireActivity().onBackPressed()
    }

    override fun showAccountCard(uiState: AccountCardView.UiState) {
        binding.apply {
            txtAccountName.text = uiState.accountName
            txtAccountType.text = uiState.accountType
            txtApplicationExpiry.text = uiState.expiry
        }
    }

    /**
     * The host must be an OffersActivity; any other host fails the cast with ClassCastException.
     */
    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        (context as OffersActivity).componentInstance.openOfferTerms(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ApprovalPendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
        binding.btnHome.setOnClickListener {
            presenter.submit()
        }

        with(binding.toolbar) {
            applyToolbarStyle(
                backgroundColorResId = R.color.transparent,
                backIconResId = R.drawable.ic_one_ui_close_24
            )

            // Closing from the toolbar skips the presenter and goes straight back.
            setNavigationOnClickListener {
                onConfirmClicked()
            }
        }
    }
}
