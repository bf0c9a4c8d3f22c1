/*
 * Lets the user edit a free-text note for a transaction or payment and hands the edited text back
 * to the caller. The companion builds the launch intents. loadArguments reads the id and the
 * payment flag from those intents and injects the DescriptionPresenter from them. Back press and
 * toolbar navigation never close the screen themselves; they only pass the current text to the
 * presenter. The screen stays open until one of the UpdateNotesView callbacks is called:
 * onNotesSaved returns RESULT_OK with the text, and closeScreen finishes without a result.
 */
package au.com.valrevan.ui.transaction.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.AlertDialogFactory.createDialogBuilder
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyDefaultToolbarStyle
import category.UpdateNotesView
import app.payment.factory2.TransactionPresenterFactory
import app.payment.factory2.UpdateNotesComponent
import app.notes.DescriptionPresenter
import app.util.getAppComponent
import javax.inject.Inject

class UpdateNotesActivity : BaseActivity(), UpdateNotesView {

    @Inject
    @JvmField
    var presenter: DescriptionPresenter? = null

    private val edtNotes: EditText by lazy { findViewById<EditText>(R.id.edt_notes) }
    private val layout: View by lazy { findViewById<View>(R.id.layout) }

    companion object IntentFactory {
        /**
         * Marks the id as a transaction by storing false under the payment flag;
         * createPaymentIntent differs only in storing true.
         */
        fun createTransactionIntent(context: Context?, transactionId: String) =
            Intent(context, UpdateNotesActivity::class.java).apply {
                val args = Bundle()
                args.putString("transaction_or_payment_id", transactionId)
                args.putBoolean("is_update_payment", false)
                this.putExtras(args)
            }

        fun createPaymentIntent(context: Context?, paymentId: String) =
            Intent(context, UpdateNotesActivity::class.java).apply {
                val args = Bundle()
                args.putString("transaction_or_payment_id", paymentId)
                args.putBoolean("is_update_payment", true)
                this.putExtras(args)
            }

        /**
         * Carries no id at all, only the text to prefill, so loadArguments passes a null id to the
         * presenter factory.
         */
        fun createNotesIntent(context: Context?, notes: String?) =
            Intent(context, UpdateNotesActivity::class.java).apply {
                val args = Bundle()
                args.putBoolean("is_update_payment", false)
                args.putString("current_notes", notes)
                this.putExtras(args)
            }
    }

    private fun loadArguments() {
        // This is null when the screen was opened through createNotesIntent.
        val transactionOrPaymentId = intent.extras?.getString("transaction_or_payment_id")
        // A missing flag is read as false, so the id is treated as a transaction.
        val isPayment = intent.extras?.getBoolean("is_update_payment") ?: false
        UpdateNotesComponent.builder().applicationComponent(getAppComponent(this)).module(
            TransactionPresenterFactory(transactionOrPaymentId, isPayment)
        ).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so presenter is already set when onAttach is called further down.
        loadArguments()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_transaction_notes)
        toolbar?.setTitle(resources.getString(R.string.title_activity_update_transaction_notes))
        toolbar?.applyDefaultToolbarStyle()
        toolbar?.setNavigationOnClickListener { onNavigationClick(it) }

        presenter?.onAttach(this)
        edtNotes.requestFocus()

        // Only createNotesIntent supplies this extra. It is written after onAttach, so it replaces
        // any text that onAttach set synchronously.
        intent.extras?.getString("current_notes")?.let { notes ->
            setNotes(notes)
        }
    }

    override fun getBackgroundColorRes(): Int = R.color.transaction_detail_tool_bar_color

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDetach()
    }

    override fun onNotesSaved(notes: String) {
        val intent = Intent()
        // The caller reads the saved text from this "updated_notes" extra.
        intent.putExtra("updated_notes", notes)
        setResult(Activity.RESULT_OK, intent)
        closeScreen()
    }

    /**
     * A null note becomes "", and the cursor goes to the end: for "abc" the selection is 3.
     */
    override fun setNotes(notes: String?) {
        val notesText = notes.orEmpty()
        edtNotes.setText(notesText)
        edtNotes.setSelection(notesText.length)
    }

    override fun closeScreen() {
        // Calls the superclass directly, because the overridden onBackPressed would only submit
        // the text again instead of closing.
        super.onBackPressed()
    }

    override fun showSaveError(errorMessage: String) {
        val builder = createDialogBuilder(this@UpdateNotesActivity)
        builder.setTitle(R.string.transaction_save_notes_error)
        builder.setMessage(errorMessage)

        builder.setPositiveButton(getString(R.string.try_again)) { dialog, _ ->
            onTryAgainClick(dialog)
        }

        builder.setNegativeButton(getString(R.string.btn_close)) { dialog, _ ->
            onCloseClick(dialog)
        }

        val newDialog: AlertDialog = builder.create()
        newDialog.show()

        // The message view only exists after show(), so links in the error text are made clickable
        // here.
        val messageView = newDialog.findViewById<TextView>(android.R.id.message)
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showError(errorMessage: String) {
        showSnackBar(
            message = errorMessage,
            type = ToastHelper.ToastType.ERROR,
            duration = 1,
            verticalOffset = resources.getDimensionPixelOffset(R.dimen.snack_bar_offset)
        )
    }

    private fun onTryAgainClick(dialog: DialogInterface) {
        dialog.dismiss()
        // Goes through the overridden onBackPressed, so the same text is submitted to the
        // presenter again.
        onBackPressed()
    }

    private fun onCloseClick(dialog: DialogInterface) {
        dialog.dismiss()
        closeScreen()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The text is handed over for saving and the screen stays open; closing happens only
        // through the view callbacks.
        presenter?.setDescription(edtNotes.text.toString())
    }

    override fun onSessionReset() {
        super.onSessionReset()
        // After a session reset the screen is abandoned in favour of the dashboard, and the back
        // stack is cleared.
        moveToDashboard(clearBackStack = true)
    }
}
