/*
 * Contract that a payment-details presenter uses to drive its screen. The presenter sends the
 * screen's full state as a UiState through render. It uses the other methods for one-off effects
 * such as messages, dialogs, a progress dialog, pickers, camera and attachment viewing.
 */
package accountselector

import android.app.Activity
import android.content.res.Resources
import android.view.View
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.ui.transaction.view.holder.CategoryPredictionItem
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import app.payment.flow.HasActivityLauncher
import io.reactivex.disposables.Disposable

/**
 * It extends HasActivityLauncher so the presenter can drive payment navigation through the view.
 */
interface PaymentDetailsView : MvpView, HasActivityLauncher {

    fun getResources(): Resources

    fun hideKeyboard()

    fun showNotice(notice: String)

    fun showWarningMessage(message: String)

    fun showInfo(heading: String, message: String)

    fun showMessage(heading: String, message: String)

    fun showAnchoredPopup(title: String, message: String, linkString: String, anchorView: View)

    fun showSummary(heading: String, message: String, confirmButtonText: String)

    fun showError(message: String)

    fun getHostActivity(): Activity

    fun showOptions(options: Array<String>)

    /**
     * Each call carries a complete UiState, so the view can redraw the whole screen from this one
     * value.
     */
    fun render(uiState: UiState)

    fun showFieldError(error: String)

    fun dismissDialogs()

    fun showToast(message: String)

    fun resetForm()

    fun clearAttachments()

    /**
     * The vararg may be empty. The Disposable values are passed through to the dialog as given.
     */
    fun showProgressDialog(message: String?, vararg disposable: Disposable)

    /**
     * Counterpart to showProgressDialog.
     */
    fun hideProgressDialog()

    fun openFilePicker(mimeTypes: Array<String>)

    fun openCamera()

    /**
     * category and subCategory are nullable, so the picker may be opened with no current
     * selection.
     */
    fun openCategoryPicker(paymentTemplateId: String, category: String?, subCategory: String?)

    fun openNotes(paymentTemplateId: String)

    fun openMoreOptions(paymentTemplateId: String)

    fun openDatePicker(paymentTemplateId: String, currentDate: String)

    fun showImageAttachment(attachmentId: String, fileName: String, accountId: String, view: View)

    fun openDocument(fileName: String, path: String)

    fun showValidationErrors()

    fun showDuplicatePaymentWarning()

    fun showLoadError()

    /**
     * Because this is a data class, equality compares every field and copy can change one field
     * while keeping the rest. genericError, whenError and warning are nullable and are separate
     * from the one-off showFieldError call. attachmentMaxSizeBytes is a Long, so limits beyond the
     * Int range still fit.
     */
    data class UiState(
        val availableBalance: String?,
        val amount: String?,
        val description: String?,
        val descriptionVisible: Boolean,
        val descriptionAllowEmoji: Boolean,
        val descriptionMaxLength: Int,
        val descriptionSingleLine: Boolean,
        val dailyLimitAlertType: String,
        val dailyLimit: String,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val showAdditionalInfo: Boolean,
        val crn: String?,
        val crnVisible: Boolean,
        val category: String?,
        val subCategory: String?,
        val categoryPredictionItemsList: List<CategoryPredictionItem>,
        val notes: String?,
        val taxRelated: Boolean,
        val internalTransfer: Boolean,
        val attachmentMaxSizeBytes: Long,
        val nextBtnEnabled: Boolean,
        val showAddAttachmentsDialog: Boolean,
        val fromAccountId: String?,
        val attachments: List<AddAttachmentDto>,
        val genericError: String?,
        val whenError: String?,
        val warning: String?
    )
}
