/*
 * Edits the end-to-end reference of the payment whose id arrives in the launch intent. The id goes
 * into the injection module before the activity is created. The field accepts only characters the
 * ASCII filter lets through, and back, from the toolbar or the system, hands the text to the
 * presenter instead of closing. The screen closes only when the presenter calls showSuccessful;
 * showHint reports a problem and keeps it open.
 */
package au.com.valrevan.ui.transaction.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import category2.ProgressDialogView
import app.payment.CharacterAllowlistFilter
import app.payment.factory2.PaymentIdFactory
import app.payment.factory2.UpdateEndToEndIdComponent
import javax.inject.Inject
import app.notes.ReferencePresenter
import app.util.getAppComponent
import au.com.valrevan.widget.applyDefaultToolbarStyle

/**
 * Matches a whole string made only of code points 0x00 to 0x7F: "REF-12" matches, a string
 * containing "é" does not, and the empty string matches.
 */
private const val ASCII_CHARACTER_SET = "^[\\x00-\\x7F]*$"

class UpdateEndToEndIdActivity : BaseActivity(), ProgressDialogView {

    private lateinit var editEndToEndId: EditText
    private lateinit var layout: View

    @Inject lateinit var updateEndToEndIdPresenter: ReferencePresenter

    companion object {
        fun createIntent(context: Context, paymentId: String): Intent {
            return Intent(context, UpdateEndToEndIdActivity::class.java).also {
                it.putExtras(
                        Bundle().apply {
                            putString("payment_id", paymentId)
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadPaymentId()
        super.onCreate(savedInstanceState)
        setContentView(au.com.afg.R.layout.activity_update_end_to_end_id)
        editEndToEndId = findViewById(R.id.edit_end_to_end_id)
        layout = findViewById(R.id.layout)

        setupInputFilters()

        // The !! requires an action bar from the theme or a set toolbar; without one onCreate
        // crashes here.
        supportActionBar!!.setTitle(resources.getString(R.string.title_activity_update_transaction_end_to_end_id))

        toolbar?.apply {
            applyDefaultToolbarStyle()
            // The toolbar navigation icon takes the same route as the system back button.
            setNavigationOnClickListener { onNavigationClick(it) }
        }

        updateEndToEndIdPresenter.onAttach(this)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    // Appends the ASCII-only filter to the filters already set on the field
    private fun setupInputFilters() {
        editEndToEndId.filters = arrayOf<InputFilter>(
            *editEndToEndId.filters,
            CharacterAllowlistFilter(ASCII_CHARACTER_SET)
        )
    }

    private fun loadPaymentId() {
        // Both !! assume the intent came from createIntent; a launch without "payment_id" throws
        // before the activity is created.
        val paymentId = intent.extras!!.getString("payment_id")
        UpdateEndToEndIdComponent.builder()
                .applicationComponent(getAppComponent(this))
                .module(PaymentIdFactory(paymentId!!))
                .build()
                .inject(this)
    }

    override fun showMessage(endToEndId: String) {
        val text = endToEndId ?: ""
        editEndToEndId.setText(text)
        // Puts the cursor after the last character, so a 3-character reference leaves the cursor
        // at position 3.
        editEndToEndId.setSelection(text.length)
    }

    override fun showSuccessful() {
        // Calls the base implementation because the overridden onBackPressed below would only send
        // the text to the presenter again.
        super.onBackPressed()
    }

    override fun showHint(errorMessage: String) {
        showSnackBar(errorMessage, ToastHelper.ToastType.ERROR)
    }

    override fun onBackPressed() {
        // Back never leaves the screen by itself; it only passes the current text to the
        // presenter, which answers with showSuccessful or showHint.
        updateEndToEndIdPresenter.setReference(editEndToEndId.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        updateEndToEndIdPresenter.onDetach()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transaction_detail_tool_bar_color
    }

}
