/*
 * Shows the closure instructions for one account passed in through the launching Intent. onCreate
 * reads that account, fills its identifying rows, subscribes to the view model's instruction
 * result and then starts the request with closeAccount. The observer switches between a spinner,
 * an error view and the content. On success, optional sections (header, details text with tappable
 * phone numbers, banner list, external link and adviser contact) are each revealed only when the
 * instruction carries them. The error view offers a retry, which calls closeAccount again on the
 * same observer, or a jump to the dashboard.
 */
package au.com.valrevan.accountclosure.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.afg.R
import app.di3.DaggerAppComponent
import app.intent.dialFromContext
import app.intent.openLinkFromActivity
import app.text.span.PhoneClickSpan
import app.text.span.SpanHighlighter.highlight
import app.text.span.SpanHighlighter.highlightAll
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.appendTextAppearance
import app.util.clickablePhrase
import app.util.getAppComponent
import app.util.getThemeColor
import accounts.AccountDisplayNames.getTruncatedName
import accountclosure.AccountClosureViewModel
import common.MissingDataException
import app.common.TextUtils2.formatDigitsWithDash
import app.databinding.AccountClosureBinding
import au.com.valrevan.accountclosure.item.ReminderContentRowItem
import au.com.valrevan.accountclosure.item.ReminderHeaderItem
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accountclosure.model.AccountClosureContactDetail
import au.com.valrevan.repository.accountclosure.model.AccountClosureInstruction
import au.com.valrevan.repository.accountclosure.model.AccountClosureLink
import au.com.valrevan.repository.accountclosure.model.BlueBanner
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.MBErrorStatusView
import javax.inject.Inject

class AccountClosureActivity : BaseActivity() {

    companion object {
        /**
         * Shared by createIntent and the account getter, so both must use this same key.
         */
        private const val EXTRA_ACCOUNT = "account"

        /**
         * Callers should start the screen through this, since onCreate throws when the account
         * extra is absent.
         */
        fun createIntent(context: Context, account: Account): Intent {
            val intent = Intent(context, AccountClosureActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_ACCOUNT, account)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * Assigned by injectDependencies, which runs before the view model is first requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<AccountClosureViewModel>

    private lateinit var binding: AccountClosureBinding

    /**
     * Created lazily on first access, which happens only after the injected factory is set.
     */
    private val viewModel: AccountClosureViewModel by viewModels { viewModelFactory }

    /**
     * Re-reads the Intent on every access, so the retry action works on the same account that
     * onCreate bound.
     */
    private val account: Account? get() = intent.getSerializableExtra(EXTRA_ACCOUNT) as Account?

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection comes before super.onCreate so the lateinit factory exists before anything can
        // reach the view model.
        injectDependencies()
        super.onCreate(savedInstanceState)

        binding = AccountClosureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The spinner stays up until the observer receives an ERROR or SUCCESS result.
        setLoading(true)

        val account = account ?: throw MissingDataException("Account cannot be empty for account closure")
        bindAccount(account)

        // The observer is registered before the request starts, and LiveData hands it the latest
        // value once the activity is started.
        observeInstructions(account)

        viewModel.closeAccount(account)
    }

    fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(this.getAppComponent())
            .build()
            .injectAccountClosure(this)
    }

    private fun observeInstructions(account: Account) {
        // Other statuses fall into the else branch and leave the screen as it is.
        viewModel.instructionResult.observe(this) { result ->
            when (result.status) {
                // The content is hidden and the spinner stopped before the error view is filled
                // in, so only the error view is left on screen.
                ResourceStatus.ERROR -> {
                    hideContent()
                    setLoading(false)
                    showErrorState()
                }
                ResourceStatus.LOADING -> {
                    hideContent()
                    setLoading(true)
                }
                ResourceStatus.SUCCESS -> {
                    showContent()

                    // A SUCCESS result without data is treated as fatal rather than shown as an
                    // empty screen.
                    val instruction: AccountClosureInstruction = result.data
                        ?: throw MissingDataException("AccountClosureInstruction cannot be found")

                    instruction.header?.let {
                        binding.headerText.visibility = View.VISIBLE
                        binding.headerText.text = it
                    }
                    // Links present means clickable phone spans; null or empty links means plain
                    // text.
                    instruction.details?.let {
                        val links = it.links
                        if (!links.isNullOrEmpty()) {
                            bindDetailsText(binding.detailsText, it)
                        } else {
                            binding.detailsText.text = it.text
                        }
                        binding.detailsText.visibility = View.VISIBLE
                    }
                    instruction.blueBanner?.let { showBlueBanner(it) }
                    instruction.externalLinks?.let { bindExternalLinks(it) }

                    // isShowAdviser is nullable, and both null and false skip the adviser section.
                    if (instruction.isShowAdviser == true) {
                        loadAdviserDetails(account)
                    }

                    // This runs once the instruction sections are bound, but the adviser details
                    // may still arrive later.
                    setLoading(false)
                }
                else -> Unit
            }
        }
    }

    /**
     * Requests the details for the account id and observes the result; the adviser rows become
     * visible only when a name or a phone number is non-empty.
     */
    private fun loadAdviserDetails(account: Account) {
        viewModel.loadAccountDetails(account.id)
        viewModel.accountDetails.observe(this) { details ->
            val name = details.adviserName
            val number = details.adviserPhone

            // Example: an empty name with phone "0400" still shows the section, with a blank name
            // line.
            if (!name.isNullOrEmpty() || !number.isNullOrEmpty()) {
                binding.advisorName.text = details.adviserName
                // A null number leaves the number view untouched.
                number?.let { bindPhoneNumber(binding.advisorNumber, it) }
                binding.advisorText.visibility = View.VISIBLE
                binding.contentAdvisor.visibility = View.VISIBLE
            }
        }
    }

    fun hideContent() {
        binding.content.hide()
    }

    fun showContent() {
        binding.content.show()
    }

    /**
     * Builds "label value" with the label in the secondary text style and the value in the body
     * style, joined by one space.
     */
    private fun buildStyledLabel(label: String, value: String): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            appendTextAppearance(
                this@AccountClosureActivity,
                label,
                R.style.OneUI_TextAppearance_Body_Secondary
            )
            append(" ")
            appendTextAppearance(
                this@AccountClosureActivity,
                value,
                R.style.OneUI_TextAppearance_Body
            )
        }
    }

    private fun bindAccount(account: Account) {
        binding.imgBackArrow.setOnClickListener {
            onBackClicked(it)
        }

        // The title is formatted from the account name returned by getTruncatedName.
        binding.titleText.text = getString(
            R.string.account_closure_title_text,
            getTruncatedName(account, -1)
        )

        // Each row is made visible only when its value is non-null, so missing fields keep the
        // layout's default visibility.
        formatDigitsWithDash(account.bsb)?.let { bsb ->
            binding.bsb.visibility = View.VISIBLE
            val label = getString(R.string.savings_account_closure_close_title_bsb)
            binding.bsb.text = buildStyledLabel(label, bsb)
        }

        account.accountNumber?.let { accountNumber ->
            binding.accNo.visibility = View.VISIBLE
            val label = getString(R.string.savings_account_closure_close_title_acc_no)
            binding.accNo.text = buildStyledLabel(label, accountNumber)
        }

        account.accountName?.let { accountName ->
            binding.accName.visibility = View.VISIBLE
            val label = getString(R.string.savings_account_closure_close_title_acc_name)
            binding.accName.text = buildStyledLabel(label, accountName)
        }
    }

    /**
     * Delegates to onBackPressed; the clicked view is not used.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun showErrorState() {
        // Uses the back-arrow icon for the error view's back button.
        val config = MBErrorStatusView.BackButtonConfig(MBErrorStatusView.IconType.BACK_ARROW)

        // Title and subtitle keep their default values.
        binding.errorState.setContent(
            R.drawable.ic_one_ui_status_error_64,
            content = getString(R.string.transactions_update_failed),
            primaryAction = MBErrorStatusView.CallToAction(getString(R.string.try_again)) {
                // Retries only if the account extra is still readable; the existing observer then
                // handles the new statuses.
                account?.let {
                    viewModel.closeAccount(it)
                }
            },
            secondaryAction = MBErrorStatusView.CallToAction(getString(R.string.btn_go_to_accounts)) {
                navigateToDashboard()
            },
            backButtonConfig = config
        )
    }

    private fun navigateToDashboard() {
        activityLauncher.startActivityWithAnimation(
            this,
            DashboardActivity.createIntent(this),
            R.anim.fade_in_activity, R.anim.fade_out_activity
        )
        // finishAffinity closes this screen and the ones below it in the task, so back does not
        // return here.
        finishAffinity()
    }

    /**
     * Maps each link to a PhoneClickSpan using its urlString and anchor, then highlight applies
     * those spans to the details text. Tapping a span dials its number. The caller only passes
     * details whose links are non-empty, so spans is non-null here.
     */
    private fun bindDetailsText(view: TextView, details: AccountClosureContactDetail) {
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()

        val listener = object : PhoneClickSpan.OnPhoneClickListener {
            override fun onPhoneClicked(number: String) {
                view.context.dialFromContext(number)
            }
        }
        val spans = details.links?.map { link ->
            PhoneClickSpan(
                view.context.getThemeColor(R.attr.one_ui_link),
                link.urlString,
                link.anchor,
                listener,
                false
            )
        }
        view.text = spans?.let { highlight(details.text, it) }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) binding.layoutProgressBar.root.show() else binding.layoutProgressBar.root.hide()
    }

    /**
     * Makes the whole text one tappable span, using the text as both the number to dial and the
     * anchor to highlight.
     */
    private fun bindPhoneNumber(view: TextView, text: String) {
        view.movementMethod = LinkMovementMethod.getInstance()
        val listener = object : PhoneClickSpan.OnPhoneClickListener {
            override fun onPhoneClicked(number: String) {
                view.context.dialFromContext(number)
            }
        }
        view.text = highlightAll(
            text,
            PhoneClickSpan(
                view.context.getThemeColor(R.attr.one_ui_link),
                text,
                text,
                listener,
                false
            )
        )
    }

    /**
     * The link text and the icon both open the same urlString; both views are revealed together.
     */
    private fun bindExternalLinks(link: AccountClosureLink) {
        val spannableText = SpannableStringBuilder()
        val text = clickablePhrase(
            link.anchor,
            link.anchor,
            resources.getColor(R.color.one_ui_link),
            listener = { openLinkFromText(link) }
        )

        spannableText.append(text)
        binding.externalLinksText.setText(spannableText, TextView.BufferType.SPANNABLE)
        binding.externalLinksIv.setOnClickListener {
            openLinkFromIcon(link)
        }
        binding.externalLinksText.visibility = View.VISIBLE
        binding.externalLinksIv.visibility = View.VISIBLE
        // Set so the clickable phrase actually responds to taps.
        binding.externalLinksText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLinkFromIcon(link: AccountClosureLink) {
        openLinkFromActivity(link.urlString)
    }

    private fun openLinkFromText(link: AccountClosureLink) {
        openLinkFromActivity(link.urlString)
    }

    /**
     * Builds one header row followed by one row per banner text, then shows them in the recycler
     * view.
     */
    private fun showBlueBanner(banner: BlueBanner) {
        val items = mutableListOf<BaseItem<*, *>>().apply {
            add(ReminderHeaderItem(banner.header))
            banner.texts.forEachIndexed { index, text ->
                // The last-row flag compares by position, so only the final row is marked last,
                // even when an earlier text is equal to it. With no texts, only the header is shown.
                add(ReminderContentRowItem(text, index == banner.texts.lastIndex))
            }
        }

        // A new adapter is attached on every call, so a second success result replaces the list
        // instead of appending to it.
        val adapter = ItemListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this@AccountClosureActivity)
        binding.recyclerView.adapter = adapter
        adapter.submitList(items)
        binding.recyclerView.setBackgroundResource(R.drawable.bg_dd_repayment_reminder_tile)
        binding.recyclerView.visibility = View.VISIBLE
    }
}
