/*
 * Declares, without implementing, the user actions of a payment details step for a
 * PaymentDetailsView. These cover amount and description edits, adding attachments by type and
 * opening or deleting them, category, notes and tag choices, authenticator activation, the daily
 * limit dialog, and next and back navigation. Every handler is abstract, so all behaviour lives in
 * a subclass.
 */
package presenters

import accountselector.PaymentDetailsView
import android.content.ContentResolver
import android.content.Intent
import android.view.View
import au.com.valrevan.mvp.Presenter

/**
 * Presenter for the payment details step (AttachmentFragment): amount, description, category,
 * notes, tags and the attachments of the payment.
 */
abstract class EnterDetailsPresenter : Presenter<PaymentDetailsView>() {

    abstract fun onAmountChanged(amount: String)

    abstract fun onDescriptionChanged(description: String)

    abstract fun onAddAttachmentsDialogDismissed()

    abstract fun onAddWordDocumentClick()

    abstract fun onAddSpreadsheetClick()

    abstract fun onAddPdfClick()

    abstract fun onAddImageClick()

    abstract fun onTakePhotoClick()

    abstract fun onAddAttachment(contentResolver: ContentResolver, intent: Intent)

    abstract fun onAttachmentClicked(attachmentId: String, viewClicked: View)

    abstract fun onDeleteAttachment(attachmentId: String)

    abstract fun onActivateAuthenticatorClick()

    abstract fun onAuthenticatorActivateClick()

    /**
     * The category and its sub-category arrive together as a single choice.
     */
    abstract fun onCategorySelected(category: String, subCategory: String)

    abstract fun onCategoryClick()

    abstract fun onNotesClick()

    abstract fun onMoreOptionsClick()

    abstract fun onDailyLimitDismissed()

    abstract fun onCurrentDateRequested()

    abstract fun onTagEnabledChanged(isTagEnabled: Boolean)

    abstract fun onSingleLineChanged(singleLine: Boolean)

    abstract fun onNextClick()

    abstract fun onBackPressed()
}
