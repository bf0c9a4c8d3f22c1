/*
 * Lets the user build a list of recipient email addresses, shown as chips, and send a transaction
 * receipt to all of them, with an option to copy the account's own address. Typed text goes to the
 * view model when the user types a space or comma, or presses enter. The view model's LiveData for
 * the recipient list, validation result, account email and send result then drive the screen.
 * onCreate injects the factory, inflates the binding and wires listeners before it starts
 * observing. A successful send closes the screen, while an error keeps it open for another
 * attempt.
 */
package au.com.valrevan.emailreceipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.email.receipt.EmailReceiptCcOwnEvent
import app.email.receipt.EmailReceiptCcOwnMissingEvent
import app.email.receipt.EmailReceiptDismissEvent
import app.email.receipt.EmailReceiptEmailCountEvent
import app.email.receipt.EmailReceiptSuccessEvent
import app.email.receipt.EmailReceiptViewEvent
import au.com.afg.R
import app.databinding.EmailReceiptBinding
import app.util.KeyboardHelper
import app.util.Resource
import app.util.ResourceStatus
import app.util.setVisible
import util.updateConstraints
import au.com.valrevan.MBankingApplication
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.ToastHelper.ToastType.ERROR
import au.com.valrevan.widget.ToastHelper.ToastType.SUCCESS
import biometric.ViewModelFactory
import di.provider.EmailReceiptViewModel
import javax.inject.Inject

class EmailReceiptActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EmailReceiptViewModel>

    /**
     * The delegate reads viewModelFactory on first access, so viewModel must not be touched before
     * injection in onCreate.
     */
    val viewModel by viewModels<EmailReceiptViewModel> {
        viewModelFactory
    }

    private lateinit var binding: EmailReceiptBinding

    /**
     * A getter, so the label is read from resources each time it is used to restore the button
     * text.
     */
    private val sendEmailsLabel: String get() = resources.getString(R.string.send_emails)
    /**
     * Set only when the activity is recreated from saved state, and cleared after the chips are
     * redrawn once from the view model's list.
     */
    private var chipsPending: Boolean = false

    private fun onNavigateUpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    /**
     * Only the text still in the edit field is validated here, not the chips already added.
     */
    private fun onSendClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val emails = binding.emailAutoComplete.emailEditText.text.toString()

        val isValid = viewModel.isEmailListValid(emails)
        // A tap while a send is LOADING is ignored, so a double tap does not start a second
        // request.
        val isSending = viewModel.sendEmailResult.value?.status == ResourceStatus.LOADING

        if (isValid && !isSending) {
            viewModel.sendEmailToAllRecipients(
                resourceId = resourceId.orEmpty(),
                accountId = transactionAccountId,
                isEmailHintChecked = binding.sendToMeCheckBox.isChecked,
                inputText = emails
            )
        }
    }

    /**
     * Rebuilds every chip from the view model's list, or does nothing if the list has not been
     * emitted yet.
     */
    private fun renderEmailChips() {
        val emailList = viewModel.emailListLiveData.value ?: return
        val chip = binding.emailAutoComplete.emailChipLayout
        chip.removeAllViews()
        emailList.map {
            chip.addChip(it)
        }
        binding.emailAutoComplete.focusEditTextDefault()
    }

    private fun observeViewModel() {
        // Each non-empty value emitted here is added as a chip, and empty values are ignored.
        viewModel.validEmail.observe(this) {
            showInputError(it)
        }

        viewModel.emailListLiveData.observe(this) {
            updateRecipientList(it)
        }

        viewModel.accountEmailAddress.observe(this) { email ->
            showCopyAddress(email)
        }

        viewModel.sendEmailResult.observe(this) {
            handleSendState(it)
        }
    }

    private fun showInputError(email: String) {
        if (email.isNotEmpty()) {
            binding.emailAutoComplete.addChip(email)
        }
    }

    /**
     * The field is disabled once the list reaches EMAIL_LIMIT, so 9 recipients still allow typing
     * and 10 do not.
     */
    private fun updateRecipientList(emails: List<String>) {
        binding.emailAutoComplete.emailEditText.hint = if (emails.isNotEmpty()) "" else
            resources.getString(R.string.send_emails_hint)
        binding.emailAutoComplete.emailEditText.isEnabled = (emails.size < EMAIL_LIMIT)
        // The text watcher also sets this button's state from the field text, so whichever of the
        // two runs last decides it.
        binding.sendEmailButton.isEnabled = emails.isNotEmpty()
        // After a restore, the first list emission redraws the chips and later emissions skip
        // this.
        if (chipsPending) {
            renderEmailChips()
            chipsPending = false
        }
    }

    private fun showCopyAddress(email: String?) {
        when {
            // The copy checkbox and its label appear only for a non-empty account email; otherwise
            // the missing-email event is tracked and the views stay as inflated.
            email.isNullOrEmpty().not() -> {
                binding.sendToMeTextView.text = getString(R.string.send_a_copy_to, email)
                binding.emailConstraintRoot.updateConstraints(true) {
                    setVisible(binding.sendToMeCheckBox.id)
                    setVisible(binding.sendToMeTextView.id)
                }
            }
            else -> mAnalytics.trackEvent(EmailReceiptCcOwnMissingEvent())
        }
    }

    private fun handleSendState(resource: Resource<List<String>>) {
        with(binding.buttonProgressBar) {
            // The progress bar shows only while a send is LOADING.
            visibility = if (resource.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE
        }

        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // With null data the count is 0, so 0 or 1 gives the single-receipt message and 3
                // gives the plural one.
                val count = resource.data?.size ?: NO_COUNT
                val message = if (count > 1) SEND_SUCCESS_MULTIPLE else SEND_SUCCESS_SINGLE

                binding.sendEmailButton.text = sendEmailsLabel
                ToastHelper.showToastByType(this, message, SUCCESS)

                mAnalytics.trackEvent(EmailReceiptSuccessEvent())
                mAnalytics.trackEvent(EmailReceiptEmailCountEvent(count))

                if (binding.sendToMeCheckBox.isChecked) {
                    mAnalytics.trackEvent(EmailReceiptCcOwnEvent())
                }
                KeyboardHelper.hideKeyboard(this, binding.emailAutoComplete.emailEditText)
                // The screen closes only on success, after the toast, analytics and keyboard hide.
                finish()
            }
            ResourceStatus.ERROR -> {
                // On error the label is restored and the screen stays open, so the recipients
                // remain for a retry.
                binding.sendEmailButton.text = sendEmailsLabel
                val marginError = resources.getDimensionPixelOffset(R.dimen.email_send_error_margin)
                ToastHelper.showToastByType(
                    this,
                    SEND_ERROR_MESSAGE,
                    ERROR,
                    marginError
                )
                KeyboardHelper.hideKeyboard(this, binding.emailAutoComplete.emailEditText)
            }
            // The label is cleared while loading and put back from sendEmailsLabel on success or
            // error.
            ResourceStatus.LOADING ->
                binding.sendEmailButton.text = ""
            else -> {
                // no-op
            }
        }
    }

    private fun initializeEmailAutoCompleteLayout() {
        val chip = binding.emailAutoComplete.emailChipLayout
        // Deleting a chip removes that address from the view model, and focus then returns to the
        // input.
        binding.emailAutoComplete.emailChipLayout.setEmailChipDeleteCallback {
            viewModel.removeEmail(it)
            binding.emailAutoComplete.focusEditTextDefault()
        }

        val editText = binding.emailAutoComplete.emailEditText
        with(editText) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(input: Editable?) {
                    }

                    override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                        val inputChar = input?.lastOrNull()

                        if (!input.isNullOrEmpty() && (inputChar == ' ' || inputChar == ',')
                        ) {
                            viewModel.addEmailInput(input.toString())
                        }

                        binding.sendEmailButton.isEnabled = viewModel.isEmailListValid(input?.toString() ?: "")
                    }
                }
            )

            setOnKeyListener { v, keyCode, event ->
                var handled = false
                when (keyCode) {
                    // Enter and D-pad center are always consumed, but text is submitted only on
                    // ACTION_UP, so a key press adds the input once.
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        if (!editText.text.isNullOrEmpty() && event.action == KeyEvent.ACTION_UP) {
                            viewModel.addEmailInput(editText.text.toString())
                        }
                        handled = true
                    }

                    // Delete is consumed only on an empty field, where it selects the last chip;
                    // otherwise the normal character delete runs.
                    KeyEvent.KEYCODE_DEL -> {
                        if (editText.text.isNullOrEmpty()) {
                            chip.selectLastChip()
                            handled = true
                        }
                    }
                }
                return@setOnKeyListener handled
            }
            // Runs on the first focus change only, because the listener removes itself after
            // showing the header, hint and underline colour.
            setOnFocusChangeListener { view, focused ->
                binding.emailConstraintRoot.updateConstraints(true) {
                    setVisible(binding.sendToHeaderTextView.id)
                }

                val emails = viewModel.emailListLiveData.value
                if (emails.isNullOrEmpty()) {
                    binding.emailAutoComplete.emailEditText.hint = editText.resources.getString(R.string.send_emails_hint)
                }
                binding.emailAutoComplete.emailUnderLine.setBackgroundColor(ContextCompat.getColor(editText.context, R.color.email_chip_bg_underline_color))
                editText.onFocusChangeListener = null
            }
        }
    }

    override fun onBackPressed() {
        // The dismiss event is tracked after the default back handling, for both the toolbar and
        // system back.
        super.onBackPressed()
        mAnalytics.trackEvent(EmailReceiptDismissEvent())
    }

    /**
     * The app component injects the view model factory before super.onCreate, so viewModel can be
     * used anywhere below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MBankingApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = EmailReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The navigation icon and up handler are wired only when the layout has a toolbar.
        toolbar?.let {
            setNavigationIcon()
            it.setNavigationOnClickListener(::onNavigateUpClicked)
        }

        initializeEmailAutoCompleteLayout()
        binding.emailAutoComplete.emailEditText.hint = resources.getString(R.string.send_to)
        binding.sendEmailButton.setOnClickListener(::onSendClicked)
        // On recreation the field regains focus and chips are redrawn on the next list emission.
        if (savedInstanceState != null) {
            binding.emailAutoComplete.emailEditText.requestFocus()
            chipsPending = true
        }
        // The transaction number is the part after the last colon, so "a:b:123" gives "123", text
        // with no colon is used whole, and a null id gives "".
        val transNumber = resourceId?.split(":")?.lastOrNull().orEmpty()
        viewModel.fetchUserEmailAddress(transNumber)
        // Observers are registered after the fetch request, and LiveData still delivers its latest
        // value once the activity is started.
        observeViewModel()

        supportActionBar?.setTitle(resources.getString(R.string.email_receipt_action_bar_text))
        mAnalytics.trackEvent(EmailReceiptViewEvent())
    }

    override fun getToolbarId(): Int = R.id.toolbar_actionbar

    override fun onSessionReset() {
        super.onSessionReset()
        // A session reset leaves this screen and returns to the dashboard.
        moveToDashboard(true)
    }

    /**
     * Read from the launching intent on each access, and null when createIntent was given a null
     * resourceId.
     */
    private val resourceId: String?
        get() = intent.extras?.getString(EXTRA_RESOURCE_ID)

    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val transactionAccountId: String
        get() = intent.extras?.getString(EXTRA_TRANSACTION_ACCOUNT_ID).orEmpty()

    companion object {
        private const val EXTRA_RESOURCE_ID = "resourceId"
        private const val EXTRA_TRANSACTION_ACCOUNT_ID = "transactionAccountId"

        private const val NO_COUNT = 0
        private const val EMAIL_LIMIT = 10
        private const val SEND_SUCCESS_SINGLE = "Success! Email receipt was sent."
        private const val SEND_SUCCESS_MULTIPLE = "Success! Email receipts were sent."
        private const val SEND_ERROR_MESSAGE = "Unable to send email receipt right now. Please try again"

        // Builds the intent this activity reads, storing resourceId and the account id under the
        // keys the getters above use.
        fun createIntent(context: Context, transactionAccountId: String, resourceId: String?): Intent {
            val bundle = Bundle().apply {
                putString(EXTRA_RESOURCE_ID, resourceId)
                putSerializable(EXTRA_TRANSACTION_ACCOUNT_ID, transactionAccountId)
            }

            return Intent(context, EmailReceiptActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }
}
