/*
 * Shows the payment confirmation screen by turning each presenter-supplied UI state into a
 * RecyclerView list and a confirm/cancel bottom sheet. User taps go to the injected presenter,
 * which is attached only between onResume and onPause and answers through the PaymentRequestView
 * callbacks. Two-factor authentication runs in a child TwoFaAuthFragment, and its callbacks go
 * back to the presenter. An MFA challenge activity's result is pushed into a BehaviorSubject that
 * the presenter reads through getMfaResultStream. Fields are injected from the host activity's
 * component in onAttachToContext, before onCreate uses the presenter.
 */
package accountselector

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager

import au.com.afg.R
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity
import au.com.valrevan.banking.payments.view.holder.ConfirmAttachmentViewHolder
import au.com.valrevan.banking.payments.view.holder.ConfirmDetailsViewHolder
import au.com.valrevan.banking.payments.view.item.ConfirmAdditionalDetailsItem
import au.com.valrevan.banking.payments.view.item.ConfirmAttachmentItem
import au.com.valrevan.banking.payments.view.item.ConfirmDetailsItem
import au.com.valrevan.banking.payments.view.item.DisclaimerItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity
import au.com.valrevan.widget.SpaceItem
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import app.dashboard5.NoOpDashboardItemClickListener
import app.payment.confirm.BasePresenter
import app.payment4.PaymentReceiptHelper
import app.payments.binding.ConfirmPaymentBinding
import app.transaction3.TransactionService2
import biometric.TransitionPairs
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import ui.CardItemDecoration

import javax.inject.Inject

/**
 * Acts as the view for the presenter, and as the listener for the 2FA dialog it opens in
 * showPaymentConfirmation.
 */
class PaymentConfirmFragment :
    BasePaymentFragment(),
    PaymentRequestView,
    TwoFaAuthFragment.TwoFaAuthListener {

    /**
     * onCreate calls this presenter at once, so injection in onAttachToContext must run before
     * onCreate.
     */
    @Inject
    lateinit var presenter: BasePresenter

    /**
     * Handed to every ConfirmAttachmentItem that render builds.
     */
    @Inject
    lateinit var transactionRepo: TransactionService2

    private var _binding: ConfirmPaymentBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws a
     * NullPointerException from the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so the click listener set once in onCreate
     * stays on it across view recreation.
     */
    private val adapter = ItemListAdapter()
    /**
     * Seeded with Pending, so a subscriber gets Pending at once until onActivityResult pushes a
     * real MFA result; later subscribers get the latest value.
     */
    private val resultSubject: reactive.subject.BehaviorSubject<PaymentMfaRequestResult> = reactive.subject.BehaviorSubject.createDefault(
        PaymentMfaRequestResult.Pending
    )

    /**
     * Kept as a field so that render can dismiss the same sheet it showed earlier.
     */
    private val bottomSheet = BottomSheetHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first, so the presenter's state is back in place before any view callback
        // reaches it.
        presenter.restoreInstanceState(savedInstanceState)
        // Sends attachment image taps (with the tapped view, used for the transition) and the
        // additional-details toggle to the presenter.
        adapter.setOnItemClickListener(object : ItemClickListener() {
            override fun onClickImage(attachmentId: String, view: View) {
                presenter.onAttachmentClick(attachmentId, view)
            }

            override fun onAdditionalDetailsClick() {
                presenter.onAdditionalDetailsClick()
            }
        })
    }

    /**
     * The cast requires the host to be PaymentV2Activity; any other host throws
     * ClassCastException.
     */
    override fun onAttachToContext(context: Context) {
        (context as PaymentV2Activity).component.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConfirmPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached here and detached in onPause, so it can only call back into
        // the view while the fragment is resumed.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(CardItemDecoration(requireContext()))
        // Submitting only asks the presenter; confirmation and 2FA follow through later renders
        // and callbacks.
        binding.btnNext.setOnClickListener { presenter.submitPayment() }
        binding.backArrow.setOnClickListener { presenter.onBackPressed() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * Rebuilds the whole list from the state on every call and lets the adapter's submitList
     * compare it with the current list.
     */
    override fun render(uiState: PaymentRequestView.PaymentUiState) {
        binding.txtTitle.text = uiState.title

        // The additional section is offered only if the feature is enabled and there is something
        // to show. For example, enabled with no CRN, category or notes, both flags false and no
        // attachments gives false, so the toggle is disabled and no extra items appear.
        val shouldShowAdditional = uiState.isAdditionalInfoEnabled && (
                !uiState.crn.isNullOrEmpty() ||
                        !uiState.category.isNullOrEmpty() ||
                        !uiState.notes.isNullOrEmpty() ||
                        uiState.isTaxRelated ||
                        uiState.isInternalTransfer ||
                        uiState.attachments.isNotEmpty()
                )

        val items = mutableListOf<BaseItem<*, *>>()

        items.add(
            ConfirmDetailsItem(
                ConfirmDetailsItem.Content(
                    amount = uiState.amount,
                    description = uiState.description,
                    fromAccount = uiState.fromAccount,
                    toAccount = uiState.toAccount,
                    payee = uiState.payee,
                    eftCode = uiState.eftCode,
                    paymentFrequency = uiState.paymentFrequency,
                    payingWhen = uiState.payingWhen,
                    arrivingWhen = uiState.arrivingWhen,
                    untilWhen = uiState.untilWhen,
                    paymentType = uiState.paymentType,
                    additionalInfoEnabled = shouldShowAdditional,
                    additionalInfoVisible = uiState.isAdditionalInfoVisible,
                    amountError = uiState.amountError,
                    fromAccountError = uiState.fromAccountError,
                    toAccountError = uiState.toAccountError,
                    whenError = uiState.whenError
                )
            )
        )

        // Needs both conditions: content exists, and the user has expanded the section.
        if (shouldShowAdditional && uiState.isAdditionalInfoVisible) {
            items.add(
                ConfirmAdditionalDetailsItem(
                    ConfirmAdditionalDetailsItem.ConfirmAdditionalDetailsContent(
                        crn = uiState.crn,
                        category = uiState.category,
                        notes = uiState.notes,
                        taxRelated = uiState.isTaxRelated,
                        internalTransfer = uiState.isInternalTransfer,
                        hasAttachments = uiState.attachments.isNotEmpty()
                    )
                )
            )

            for (attachmentDto in uiState.attachments) {
                // Attachments with no id or no name are skipped, so the empty-string defaults
                // below never take effect.
                if (attachmentDto.id == null || attachmentDto.name == null) continue
                items.add(
                    ConfirmAttachmentItem(
                        ConfirmAttachmentItem.ConfirmAttachmentContent(
                            id = attachmentDto.id ?: "",
                            name = attachmentDto.name ?: "",
                            accountId = uiState.fromAccountId
                        ),
                        transactionRepo
                    )
                )
            }
        }

        uiState.disclaimer?.let { items.add(DisclaimerItem(it)) }

        // Always the last item, giving bottom padding under the last card.
        items.add(SpaceItem("BottomSpace", "medium"))

        adapter.submitList(items)

        // The sheet follows the state on each render, so any render with isShowConfirmDialog false
        // dismisses a sheet that is showing.
        if (uiState.isShowConfirmDialog) {
            showBottomSheet(uiState.title, uiState.confirmationText)
        } else {
            hideBottomSheet()
        }
    }

    /**
     * confirmationText is a string resource id, used as the label of the confirm button.
     */
    private fun showBottomSheet(title: String, confirmationText: Int) {
        val bottomSheetItems = arrayListOf<BaseItem<*, *>>(
            BaseBottomSheetItem(
                sheetId = DialogAction.CONFIRM.ordinal,
                title = confirmationText,
                icon = R.drawable.ic_one_ui_transfer_24
            ),
            BaseBottomSheetItem(
                sheetId = DialogAction.CANCEL.ordinal,
                title = au.com.afg.payments.R.string.confirm_payment_dialog_cancel,
                icon = R.drawable.ic_one_ui_close_24
            )
        )

        // Cancelling the sheet itself (back or tap outside) cancels the payment, just like the
        // cancel button.
        bottomSheet.show(
            activity = requireBaseActivity,
            title = title,
            sheetModelList = bottomSheetItems,
            listener = DialogInterface.OnCancelListener { presenter.cancelPayment() },
            item = object : DefaultDashboardListener() {
                override fun onItemSelected(buttonId: Int) {
                    // buttonId is an ordinal: 0 maps to CONFIRM and 1 to CANCEL. Any other id
                    // throws ArrayIndexOutOfBoundsException.
                    when (DialogAction.values()[buttonId]) {
                        DialogAction.CONFIRM -> presenter.confirmPayment()
                        DialogAction.CANCEL -> presenter.cancelPayment()
                    }
                }
            }
        )
    }

    private fun hideBottomSheet() {
        bottomSheet.dismiss()
    }

    /**
     * Opens the attachment detail screen for the tapped attachment, with a shared-element
     * transition from the tapped view.
     */
    override fun showAccountSelector(attachmentId: String, attachmentName: String, accountId: String?, viewClicked: View) {
        val intent = AttachmentDetailActivity.newIntent(
            requireContext(),
            attachmentId,
            attachmentName,
            accountId
        )

        // The pair uses the clicked view's own transitionName, so that view needs one for the
        // transition to match.
        val transitionPairs = TransitionPairs.createPairs(
            activity = requireActivity(),
            pairs = listOf(Pair.create(viewClicked, viewClicked.transitionName))
        )

        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(requireActivity(), *transitionPairs)

        activityLauncher.startChildActivity(
            baseActivity = requireBaseActivity,
            intent = intent,
            options = options.toBundle()
        )
    }

    override fun getHostActivity(): Activity = requireActivity()

    /**
     * Opens the attachment file at path through PaymentReceiptHelper; fileName does not affect the
     * result.
     */
    override fun showError(fileName: String, path: String) {
        PaymentReceiptHelper.openAttachment(requireActivity(), path)
    }

    override fun showPaymentConfirmation(paymentRequest: PaymentRequest, title: String?) {
        // Made non-cancelable so the user cannot dismiss it without an auth outcome; shown in the
        // child fragment manager under a fixed tag.
        TwoFaAuthFragment.newInstanceWithRsaToken(paymentRequest, title).apply {
            isCancelable = false
            show(this@PaymentConfirmFragment.childFragmentManager, TWO_FA_AUTHENTICATION)
        }
    }

    override fun showMessage(errorMessage: String) {
        showSnackBar(
            message = errorMessage,
            type = ToastHelper.ToastType.ERROR,
            dimen = resources.getDimensionPixelSize(au.com.afg.payments.R.dimen.payment_error_snack_bar_offset)
        )
    }

    /**
     * Only hides the host activity's progress dialog.
     */
    override fun goBack() {
        requireBaseActivity.hideProgressDialog()
    }

    /**
     * Queues the background worker that reloads data; this fragment does no navigation here.
     */
    override fun navigateToNextStep() {
        LoadDataBackgroundWorker.enqueue(requireContext())
    }

    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        presenter.handleAuthRequired()
    }

    override fun onAuthError(throwable: Throwable) {
        presenter.handleAuthError(throwable)
    }

    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        // Casts the response to PaymentRequest, which throws ClassCastException if the 2FA
        // fragment returns any other TwoFaResponse.
        presenter.handleAuthComplete(twoFaResponse as PaymentRequest)
    }

    override fun getMfaResultStream(): reactive.subject.BehaviorSubject<PaymentMfaRequestResult> = resultSubject

    override fun logoutUser(errorMessage: String) {
        requireBaseActivity.closeSession(errorMessage)
    }

    override fun launchMfaChallenge(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(requireContext(), activityId, mfaAction)
        // This request code is the one onActivityResult checks before it reads the result.
        activityLauncher.startFragmentActivity(this, intent, MFA_CHALLENGE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. A missing intent, missing extras or a value that is not
        // a PaymentMfaRequestResult pushes nothing, so the subject keeps its last value.
        if (requestCode == MFA_CHALLENGE_REQUEST_CODE) {
            val extras = data?.extras
            val result = extras?.getSerializable(EXTRAS_RESULT) as? PaymentMfaRequestResult
            if (result != null) {
                resultSubject.onNext(result)
            }
        }
    }

    /**
     * Joins the no-op dashboard listener with both view-holder listener interfaces, so the
     * anonymous listener in onCreate overrides only the callbacks it needs.
     */
    abstract class ItemClickListener :
        NoOpDashboardItemClickListener(),
        ConfirmDetailsViewHolder.ConfirmDetailsListener,
        ConfirmAttachmentViewHolder.ConfirmAttachmentClickListener

    // Bottom sheet button ids are the ordinals of these actions
    enum class DialogAction {
        /**
         * Reordering these constants changes which button id maps to which action in both
         * showBottomSheet and onItemSelected.
         */
        CONFIRM, CANCEL
    }

    companion object {
        /**
         * Tag of the 2FA dialog in the child fragment manager.
         */
        private const val TWO_FA_AUTHENTICATION = "two_fa_authentication"
        /**
         * Must stay the same in launchMfaChallenge and onActivityResult.
         */
        private const val MFA_CHALLENGE_REQUEST_CODE = 123
        /**
         * Extras key under which the serialized MFA result is read.
         */
        private const val EXTRAS_RESULT = "extras_result"
    }
}
