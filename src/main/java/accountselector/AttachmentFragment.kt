/*
 * Shows a payment's details as one recycler list and passes all user input to the injected
 * EnterDetailsPresenter. The presenter pushes a UiState into render(), which rebuilds the whole
 * item list. The presenter also calls the view methods here to launch pickers, open documents and
 * show dialogs. Picker results come back through onActivityResult and go to the presenter by
 * request code. The presenter holds the view only between onResume and onPause, and its state is
 * saved and restored through the instance bundle. One dialog field tracks the most recent dialog,
 * so it can be checked before another opens or be dismissed.
 */
package accountselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.MimeTypeUtils
import app.dashboard5.NoOpDashboardItemClickListener
import app.payments.binding.EnterDetailsBinding
import app.transaction3.TransactionService2
import app.util.KeyboardHelper
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity
import app.util.getFileUri
import au.com.valrevan.payment.view.activity.AddScheduleActivity
import au.com.valrevan.payment.view.fragment.CrnEditDialogFragment
import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity
import category2.SelectedCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import au.com.afg.R
import au.com.valrevan.banking.payments.view.holder.AddAttachmentViewHolder
import au.com.valrevan.banking.payments.view.holder.AttachmentViewHolder
import au.com.valrevan.banking.payments.view.holder.EnterDetailsViewHolder
import au.com.valrevan.banking.payments.view.item.AddAttachmentItem
import au.com.valrevan.banking.payments.view.item.AttachmentItem
import au.com.valrevan.banking.payments.view.item.EnterDetailsItem
import au.com.valrevan.banking.payments.view.item.WarningItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.disposables.Disposable
import presenters.EnterDetailsPresenter
import javax.inject.Inject

/**
 * Payment details step of the payment flow: amount, description, schedule, category, notes and
 * attachments, shown as one list and driven by the [EnterDetailsPresenter].
 */
class AttachmentFragment : BasePaymentFragment(), PaymentDetailsView {

    @Inject
    lateinit var presenter: EnterDetailsPresenter

    @Inject
    lateinit var transactionRepo: TransactionService2

    /**
     * Set in onCreateView, and because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: EnterDetailsBinding
    /**
     * Created with the fragment, so it outlives each view and is attached to the new recycler in
     * onViewCreated.
     */
    private val adapter = ItemListAdapter()
    /**
     * The last dialog this fragment opened. showAddAttachmentOptions checks it and dismissDialogs
     * closes it.
     */
    private var dialog: AlertDialog? = null
    /**
     * The pending attachment image load. It is disposed before a new one starts and when the view
     * is destroyed.
     */
    private var imageDisposable: Disposable? = null

    /** The presenter shares the payment request stream of the host's payment component. */
    override fun onAttachToContext(context: Context) {
        (context as PaymentV2Activity).component.inject(this)
        // Injection happens first, so presenter and transactionRepo are already set when the base
        // class's attach code runs.
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before any view exists, and the presenter receives its view later, in
        // onResume.
        presenter.restoreInstanceState(savedInstanceState)
        // itemListener is a property set during construction, so it is ready here even though it
        // is declared further down.
        adapter.setOnItemClickListener(itemListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EnterDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.btnNext.setOnClickListener { presenter.onNextClick() }
        binding.backArrow.setOnClickListener { presenter.onBackPressed() }
        setAccessibilityFocusOnce()
    }

    override fun onResume() {
        super.onResume()
        // The presenter gets this view on resume and loses it on pause, so it holds the view only
        // while the fragment is in the foreground.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onDestroyView() {
        // Stops a pending image load, so its callback cannot set a bitmap or show an error after
        // the view is torn down.
        imageDisposable?.dispose()
        imageDisposable = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are dropped, so neither request code reaches
        // the presenter in that case.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The file picker and the camera both use REQUEST_ATTACHMENT, so their results take
            // the same path. The content resolver lets the presenter read the returned data.
            REQUEST_ATTACHMENT -> presenter.onAddAttachment(requireContext().contentResolver, data)
            // as? turns a missing or wrongly typed extra into null, and the let then skips the
            // presenter call.
            REQUEST_CATEGORY -> (data.getSerializableExtra("selected_category") as? SelectedCategory)?.let {
                presenter.onCategorySelected(it.category, it.subCategory)
            }
        }
    }

    override fun openFilePicker(mimeTypes: Array<String>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, REQUEST_ATTACHMENT)
    }

    override fun openCamera() {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_ATTACHMENT)
    }

    override fun openCategoryPicker(paymentTemplateId: String, category: String?, subCategory: String?) {
        // Started for a result, so the chosen category comes back through onActivityResult under
        // REQUEST_CATEGORY.
        startActivityForResult(
            UpdateCategoryActivity.createPaymentsFlowIntent(requireContext(), paymentTemplateId, category, subCategory),
            REQUEST_CATEGORY
        )
    }

    override fun openNotes(paymentTemplateId: String) {
        // Unlike the category picker, the notes screen and the schedule screen below are started
        // without a result, so nothing comes back here from them.
        startActivity(UpdateNotesActivity.createPaymentIntent(requireContext(), paymentTemplateId))
    }

    override fun openMoreOptions(paymentTemplateId: String) {
        // Shown on the child fragment manager under the tag crn_edit, so it belongs to this
        // fragment rather than to the activity.
        CrnEditDialogFragment.newInstance(paymentTemplateId).show(childFragmentManager, "crn_edit")
    }

    override fun openDatePicker(paymentTemplateId: String, currentDate: String) {
        startActivity(AddScheduleActivity.createIntent(requireContext(), paymentTemplateId, currentDate))
    }

    override fun showImageAttachment(attachmentId: String, fileName: String, accountId: String, view: View) {
        val image = ImageView(requireContext())
        // The dialog is stored before loading starts, so dismissDialogs can close it while the
        // image is still loading.
        dialog = AlertDialog.Builder(requireContext()).setTitle(fileName).setView(image).show()
        imageDisposable?.dispose()
        // The bitmap is set on the main thread. A failure shows the error's message, or the
        // generic error when the message is null.
        imageDisposable = transactionRepo.getAttachmentImage(attachmentId, accountId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ image.setImageBitmap(it) }, { showError(it.message ?: getString(R.string.generic_error)) })
    }

    override fun openDocument(fileName: String, path: String) {
        // The path is relative to the app's private files directory, so the document must already
        // be stored there.
        val file = File(requireContext().filesDir, path)
        val intent = Intent(Intent.ACTION_VIEW)
        // The MIME type is worked out from fileName alone, not from the file's contents.
        intent.setDataAndType(intent.getFileUri(requireContext(), "com.example.app", file), MimeTypeUtils.getMimeType(fileName))
        // Lets the viewing app read the URI without having access to this app's files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser shows the file name as its title, and the user picks a viewer each time.
        startActivity(Intent.createChooser(intent, fileName))
    }

    override fun showValidationErrors() {
        // Scrolling to the top brings the details item into view, together with the optional
        // warning that render() places above it. The duplicate warning and resetForm scroll the
        // same way.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun showDuplicatePaymentWarning() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun showLoadError() = showError(getString(R.string.generic_error))

    override fun render(uiState: PaymentDetailsView.UiState) {
        // The next button follows the presenter's state on every render.
        binding.btnNext.isEnabled = uiState.nextBtnEnabled
        // The whole list is rebuilt from the state on each render, and nothing from the previous
        // list is kept.
        val items = mutableListOf<BaseItem<*, *>>()
        // A warning, when present, goes above everything else.
        uiState.warning?.let { items.add(WarningItem(it)) }
        items.add(
            EnterDetailsItem(
                EnterDetailsItem.Content(
                    availableFunds = uiState.availableBalance,
                    amount = uiState.amount,
                    description = uiState.description,
                    descriptionVisible = uiState.descriptionVisible,
                    descriptionAllowEmoji = uiState.descriptionAllowEmoji,
                    descriptionMaxLength = uiState.descriptionMaxLength,
                    descriptionSingleLine = uiState.descriptionSingleLine,
                    dailyLimitAlertType = uiState.dailyLimitAlertType,
                    dailyLimit = uiState.dailyLimit,
                    paymentFrequency = uiState.paymentFrequency,
                    payingWhen = uiState.payingWhen,
                    arrivingWhen = uiState.arrivingWhen,
                    untilWhen = uiState.untilWhen,
                    showAdditionalInfo = uiState.showAdditionalInfo,
                    crn = uiState.crn,
                    crnVisible = uiState.crnVisible,
                    category = uiState.category,
                    subCategory = uiState.subCategory,
                    categoryPredictionsList = uiState.categoryPredictionItemsList,
                    notes = uiState.notes,
                    taxRelated = uiState.taxRelated,
                    internalTransfer = uiState.internalTransfer,
                    attachmentMaxSize = uiState.attachmentMaxSizeBytes,
                    genericError = uiState.genericError,
                    whenError = uiState.whenError
                )
            )
        )
        // Attachments and the add row appear only when additional info is shown. Otherwise the
        // list is just the optional warning and the details item.
        if (uiState.showAdditionalInfo) {
            uiState.attachments.forEach {
                // A null id or name becomes an empty string, and every attachment row gets the
                // source account id and the repository.
                items.add(AttachmentItem(AttachmentItem.AttachmentContent(it.id ?: "", it.name ?: "", uiState.fromAccountId), transactionRepo))
            }
            // The add row always comes after the last attachment, even when there are none.
            items.add(AddAttachmentItem())
        }
        adapter.submitList(items)
        // The options dialog opens from state after the list is submitted. The isShowing check in
        // showAddAttachmentOptions stops repeated renders from stacking a second one.
        if (uiState.showAddAttachmentsDialog) showAddAttachmentOptions()
    }

    private fun showAddAttachmentOptions() {
        // Any open dialog tracked in the field blocks this, including an image preview or a
        // message dialog.
        if (dialog?.isShowing == true) return
        val options = arrayOf(
            getString(R.string.attachment_selector_take_a_picture),
            getString(R.string.attachment_selector_select_a_picture),
            getString(R.string.attachment_selector_select_a_pdf),
            getString(R.string.attachment_selector_select_a_doc),
            getString(R.string.attachment_selector_select_a_worksheet)
        )
        // Positions match the options array. For example, tapping the third entry, the PDF option,
        // gives which = 2 and calls onAddPdfClick, and any index from 4 up goes to the spreadsheet
        // action. Only cancelling with back or an outside tap calls
        // onAddAttachmentsDialogDismissed; choosing an item does not.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.attachment_add)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> presenter.onTakePhotoClick()
                    1 -> presenter.onAddImageClick()
                    2 -> presenter.onAddPdfClick()
                    3 -> presenter.onAddWordDocumentClick()
                    else -> presenter.onAddSpreadsheetClick()
                }
            }
            .setOnCancelListener { presenter.onAddAttachmentsDialogDismissed() }
            .show()
    }

    /**
     * The message dialogs share this helper. The positive button has no listener, so tapping it
     * only closes the dialog, and its label defaults to the platform OK string.
     */
    private fun showDialog(title: String?, message: String, button: String = getString(android.R.string.ok)) {
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button, null)
            .show()
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(requireContext(), view)
    }

    /**
     * Notices and warnings show without a title, while info, message and summary use the heading
     * as the title.
     */
    override fun showNotice(notice: String) = showDialog(null, notice)

    override fun showWarningMessage(message: String) = showDialog(null, message)

    override fun showInfo(heading: String, message: String) = showDialog(heading, message)

    override fun showMessage(heading: String, message: String) = showDialog(heading, message)

    /**
     * The anchored popup is shown as an ordinary dialog with the title and message.
     */
    override fun showAnchoredPopup(title: String, message: String, linkString: String, anchorView: View) =
        showDialog(title, message)

    /**
     * Only the summary replaces the OK label, using the presenter's confirm text.
     */
    override fun showSummary(heading: String, message: String, confirmButtonText: String) =
        showDialog(heading, message, confirmButtonText)

    override fun showError(message: String) = showErrorDialog(null, message)

    override fun getHostActivity(): Activity = requireActivity()

    override fun showOptions(options: Array<String>) {
        dialog = AlertDialog.Builder(requireContext()).setItems(options, null).show()
    }

    /** The presenter hands the authenticator app's package here, to be installed from the store. */
    override fun showFieldError(error: String) = requireBaseActivity.openInPlayStore(error)

    override fun dismissDialogs() {
        // Closes only the dialog the field holds, then clears the field so the isShowing check no
        // longer sees it.
        dialog?.dismiss()
        dialog = null
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun resetForm() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun clearAttachments() {
        // Removes every attachment row but keeps the warning, details and add rows. The next
        // render rebuilds the attachments from state.
        adapter.submitList(adapter.currentList.filter { it !is AttachmentItem })
    }

    override fun showProgressDialog(message: String?, vararg disposable: Disposable) {
        super.showProgressDialog(message, *disposable)
    }

    /**
     * The list's items hand their events here through the adapter's click listener.
     */
    private val itemListener = object : NoOpDashboardItemClickListener(),
        EnterDetailsViewHolder.EnterDetailsListener,
        AttachmentViewHolder.AttachmentClickListener,
        AddAttachmentViewHolder.AddAttachmentClickListener {

        // The view must be an EditText, and any other view throws a ClassCastException here.
        override fun onAmountFieldReady(view: View) {
            (view as EditText).focusAndShowKeyboard()
        }

        override fun onAmountChanged(amount: String) = presenter.onAmountChanged(amount)

        override fun onDescriptionChanged(description: String) = presenter.onDescriptionChanged(description)

        override fun onCategoryClicked() = presenter.onCategoryClick()

        // The primary switch is ignored here, and only the secondary switch reaches the presenter,
        // as the tag setting.
        override fun onPrimarySwitchChanged(isChecked: Boolean) = Unit

        override fun onNotesClicked() = presenter.onNotesClick()

        override fun onSecondarySwitchChanged(isChecked: Boolean) = presenter.onTagEnabledChanged(isChecked)

        // Tapping the summary goes to the presenter as a request for the current date rather than
        // opening a picker directly.
        override fun onSummaryClicked() = presenter.onCurrentDateRequested()

        override fun onReferenceClicked() = presenter.onMoreOptionsClick()

        // The download and activate actions go to two different presenter methods,
        // onActivateAuthenticatorClick and onAuthenticatorActivateClick.
        override fun onDownloadAuthenticatorClicked() = presenter.onActivateAuthenticatorClick()

        override fun onActivateAuthenticatorClicked() = presenter.onAuthenticatorActivateClick()

        // A tapped prediction takes the same presenter path as a category returned from the picker
        // in onActivityResult.
        override fun onPredictionSelected(categoryName: String, subCategoryName: String) =
            presenter.onCategorySelected(categoryName, subCategoryName)

        override fun onUrlClicked(url: String) {
            // Opens the link in whichever app handles ACTION_VIEW for that URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        override fun onPhoneClicked(phoneNumber: String) {
            // ACTION_DIAL only fills in the dialer with the number, and the user still has to
            // place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        }

        override fun onClickImage(id: String, view: View) = presenter.onAttachmentClicked(id, view)

        override fun onClickRemove(id: String) = presenter.onDeleteAttachment(id)

        // Adding an attachment opens the options dialog directly, without going through the
        // presenter first.
        override fun onAddAttachmentClick() = showAddAttachmentOptions()
    }

    companion object {
        /**
         * onActivityResult uses these codes to tell attachment results from category results, and
         * any other code is ignored there.
         */
        const val REQUEST_ATTACHMENT = 1201
        const val REQUEST_CATEGORY = 1202
    }
}
