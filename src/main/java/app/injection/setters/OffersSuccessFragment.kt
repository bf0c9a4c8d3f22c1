package app.injection.setters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.activity.OffersActivity
import au.com.valrevan.navigator.model.NewAccountDetails
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import bottomsheet.TextEditListener
import bottomsheet.TextEditSheetController
import com.airbnb.lottie.LottieDrawable
import app.common.toHtmlSpanned
import app.offers.AccountSettingsView
import offers.binding.OpenSuccessBinding
import app.offers.flow.NewAccountPresenter
import javax.inject.Inject
import app.navigation.IntentFactory
import app.navigation.Navigator
import app.text.span.LinkClickSpan
import app.text.span.WordAppearanceSpan
import app.text.span.SpanHighlighter
import app.util.addEndListener
import app.util.playToFrame
import app.util.setVisibleIf

class OffersSuccessFragment : MvpFragment(), AccountSettingsView {

    /**
     * Assigned in onCreateView, so any method that touches the views must run after that point in
     * the lifecycle.
     */
    private lateinit var binding: OpenSuccessBinding

    @Inject
    lateinit var appNavigator: IntentFactory

    @Inject
    lateinit var macAppNavigator: Navigator

    @Inject
    internal lateinit var presenter: NewAccountPresenter

    companion object {

        /**
         * Lottie frame marks for the savings banner: the intro plays from 0 to 40 once, and then
         * frames 40 to 260 loop.
         */
        val animationFrames = arrayOf(0, 40, 260)

        /**
         * Stores the details under the same key that onResume reads. A null value is stored as
         * given, and onResume then skips the details because null is not a NewAccountDetails.
         */
        fun newInstance(accountDetails: NewAccountDetails?): OffersSuccessFragment {
            return OffersSuccessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ACCOUNT_DATA", accountDetails)
                }
            }
        }
    }

    /**
     * Requires the host to be an OffersActivity. Any other context makes the cast throw a
     * ClassCastException before injection happens.
     */
    fun injectDependencies(context: Context) {
        val activity = (context as OffersActivity)
        activity.componentInstance.openOfferSummary(this)
    }

    override fun onAttachToContext(context: Context) {
        // Injects before the superclass hook so the @Inject fields are set before anything that
        // follows can use them.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OpenSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaches on pause, pairing with the attach in onResume, so the presenter never holds
        // this view while it is in the background.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Reads the arguments on every resume, so the presenter gets the same details again each
        // time the screen returns to the foreground.
        val data = if (arguments == null) {
            null
        } else {
            arguments?.getSerializable("ACCOUNT_DATA")
        }
        if (data is NewAccountDetails) {
            // The details are handed over before onAttach so the presenter already has them when
            // the view is attached.
            presenter.onAccountDetailsReady(data)
        }
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the content for system bars on the left, top and right sides only; the bottom edge
        // gets no inset.
        binding.layoutContent.applySystemInsets(left = true, top = true, right = true)

        binding.toolbar.apply {
            applyToolbarStyle(
                backgroundColorResId = au.com.afg.R.color.transparent,
                backIconResId = au.com.afg.R.drawable.ic_one_ui_close_24
            )
            // The toolbar's close icon calls onNextClicked on the presenter, not a back action.
            setNavigationOnClickListener { presenter.onNextClicked() }
            title = null
        }

        binding.btnTransfer.setOnClickListener { presenter.onConfirmClicked() }
        binding.btnHomeSecondary.setOnClickListener { openMacAppNavigation() }
        binding.btnHomePrimary.setOnClickListener { openMacAppNavigation() }
        binding.btnEditNickName.setOnClickListener { presenter.onBackClicked() }
        // Forwards every checked change to the presenter, including changes made in code by
        // showAccountState setting isChecked.
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onTermsChanged(isChecked)
        }
        binding.btnCopy.setOnClickListener {
            presenter.onCloseClicked()
        }
        (context as ColorUpdater).updateColors(
            binding.lottieBanner,
            "animation/offers/savings_success.json"
        )
        // Restores presenter state last, after all listeners are wired. A null bundle is passed
        // through unchanged on first creation.
        presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * Shows the given string in an error-styled snackbar raised above the bottom buttons.
     */
    override fun setNickname(nickName: String) {
        showSnackBar(
            message = nickName,
            type = ToastHelper.ToastType.ERROR,
            dimen = getSnackbarOffset()
        )
    }

    /**
     * Shows the fixed "account number copied" message in a success-styled snackbar.
     */
    override fun hideNotificationProgress() {
        showSnackBar(
            message = getResourceString(R.string.offers_success_acc_num_copied),
            type = ToastHelper.ToastType.SUCCESS,
            dimen = getSnackbarOffset()
        )
    }

    override fun showFormattedBsb(formattedBsb: String) {
        showSnackBar(
            message = formattedBsb,
            type = ToastHelper.ToastType.SUCCESS,
            dimen = getSnackbarOffset()
        )
    }

    fun openMacAppNavigation() {
        macAppNavigator.triggerIntentToDashboardScreen(requireBaseActivity)
    }

    override fun showNotificationText(text: String) {
        // Puts the text on the system clipboard with an empty label. If the clipboard service is
        // unavailable, the null-safe call copies nothing.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)?.apply {
            setPrimaryClip(ClipData.newPlainText("", text))
        }
    }

    override fun refreshDetails() {
        // Hands the action to the activity's back handling, which may close this fragment or the
        // activity.
        requireActivity().onBackPressed()
    }

    /**
     * Only the CMA image is left visible; the animation and tick are hidden.
     */
    private fun showCmaBanner() {
        binding.imgBanner.hide()
        binding.imgBannerBos.hide()
        binding.imgBannerOffset.hide()
        binding.imgBannerTermDeposit.hide()
        binding.imgBannerCma.show()
        binding.lottieBanner.hide()
        binding.imgTick.hide()
    }

    private fun showSavingsBanner() {
        binding.imgBanner.hide()
        binding.imgBannerBos.hide()
        binding.imgBannerOffset.hide()
        binding.imgBannerTermDeposit.hide()
        binding.imgBannerCma.hide()
        binding.imgTick.hide()
        binding.lottieBanner.run {
            // Returns early if the animation is already showing, so repeated state updates do not
            // restart the intro.
            if (this.isVisible) return
            show()
            // Play the intro frames once, then loop the remaining frames
            setFrame(animationFrames[0])
            playToFrame(animationFrames[1])
            // A repeat count of 0 makes the intro play once, so the end listener fires and can
            // start the loop.
            repeatCount = 0
            addEndListener {
                binding.lottieBanner.run {
                    setMinAndMaxFrame(animationFrames[1], animationFrames[2])
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }

    private fun showBosBanner() {
        binding.imgBanner.hide()
        binding.imgBannerBos.show()
        binding.imgBannerOffset.hide()
        binding.imgBannerTermDeposit.hide()
        binding.imgBannerCma.hide()
        binding.lottieBanner.hide()
        binding.imgTick.hide()
    }

    private fun showTransactionBanner() {
        // Uses the shared imgBanner view, setting the transaction drawable before showing it.
        binding.imgBanner.setImageResource(R.drawable.ic_product_transaction)
        binding.imgBanner.show()
        binding.imgBannerBos.hide()
        binding.imgBannerOffset.hide()
        binding.imgBannerCma.hide()
        binding.lottieBanner.hide()
        binding.imgTick.hide()
    }

    private fun showOffsetBanner() {
        binding.imgBanner.hide()
        binding.imgBannerBos.hide()
        // The drawable is set each time this banner is chosen, before the view is shown.
        binding.imgBannerOffset.setImageResource(R.drawable.ic_product_offset)
        binding.imgBannerTermDeposit.hide()
        binding.imgBannerOffset.show()
        binding.imgBannerCma.hide()
        binding.lottieBanner.hide()
        binding.imgTick.hide()
    }

    private fun showTermDepositBanner() {
        binding.imgBanner.hide()
        binding.imgBannerTermDeposit.setImageResource(R.drawable.ic_product_term_deposit)
        binding.imgBannerTermDeposit.show()
        binding.imgBannerOffset.hide()
        binding.imgBannerCma.hide()
        binding.lottieBanner.hide()
        binding.imgTick.hide()
    }

    /**
     * The fallback state hides every banner image and the animation and shows only the tick.
     */
    private fun showDefaultBanner() {
        binding.imgBanner.hide()
        binding.imgBannerBos.hide()
        binding.imgBannerOffset.hide()
        binding.imgBannerTermDeposit.hide()
        binding.imgBannerCma.hide()
        binding.lottieBanner.hide()
        binding.imgTick.show()
    }

    override fun showAccountState(uiState: AccountSettingsView.UiState) {
        // Fades the root out when content is already visible, that is, when a new state arrives
        // after a previous one was shown.
        if (binding.layoutContent.isVisible) {
            binding.root.fadeOut(duration = 300)
        }
        // Progress-bar visibility is applied before the early return below, so a loading state
        // with no details still shows the spinner.
        binding.layoutProgressBar.root.setVisibleIf(uiState.showProgressBar)

        // Either a blank account number or a blank title hides the whole content area and skips
        // all other binding.
        if (uiState.formattedBsbAndAccountNumber.isNullOrBlank() || uiState.title.isNullOrBlank()) {
            binding.layoutContent.hide()
            return
        }

        binding.layoutContent.show()
        binding.layoutAccountDetails.setVisibleIf(uiState.showAccountDetails)

        // Branches are checked in order. For example, TRANSACTION with isNtb true matches no
        // branch and gets the default tick, while TRANSACTION with isNtb false gets the
        // transaction image.
        when {
            uiState.accountType == AccountType.CMA -> showCmaBanner()
            uiState.accountType == AccountType.SAVINGS -> showSavingsBanner()
            uiState.accountType == AccountType.BOS -> showBosBanner()
            uiState.accountType == AccountType.OFFSET -> showOffsetBanner()
            uiState.accountType == AccountType.TERM_DEPOSIT -> showTermDepositBanner()
            uiState.accountType == AccountType.TRANSACTION && !uiState.isNtb -> showTransactionBanner()
            else -> showDefaultBanner()
        }

        binding.txtTitle.text = uiState.title
        binding.txtAccountNumber.text = uiState.formattedBsbAndAccountNumber
        // A null editNickNameText sets the nickname text to null.
        binding.txtAccountNickname.text = uiState.editNickNameText?.toHtmlSpanned()

        binding.notificationSwitch.isChecked = uiState.isNotificationEnabled
        // INVISIBLE rather than GONE keeps the switch's space in the layout while the notification
        // spinner takes its place.
        binding.notificationSwitch.setVisibleIf(!uiState.showNotificationProgressBar, View.INVISIBLE)
        binding.notificationProgressBar.setVisibleIf(uiState.showNotificationProgressBar)
        // The bell icon keeps its space when notifications are off, so the row does not shift when
        // the setting is toggled.
        binding.imgIconNotifications.setVisibleIf(uiState.isNotificationEnabled, View.INVISIBLE)
        binding.txtNotifications.setVisibleIf(uiState.notificationText != null)
        uiState.notificationText?.let { showConnectedDevicesLink(it) }

        // Exactly one home button is shown: the secondary one next to the transfer button, or the
        // primary one when transfer is hidden.
        if (uiState.showTransferButton) {
            binding.btnTransfer.show()
            binding.btnHomeSecondary.show()
            binding.btnHomePrimary.hide()
        } else {
            binding.btnTransfer.hide()
            binding.btnHomeSecondary.hide()
            binding.btnHomePrimary.show()
        }
        binding.layoutNotifications.setVisibleIf(uiState.showNotificationsSection)
    }

    /**
     * Adds the current heights of both bottom buttons to a dimension offset. For example, buttons
     * of 144 px and 144 px with a 32 px offset give 320 px.
     */
    private fun getSnackbarOffset(): Int {
        return binding.btnTransfer.height +
            binding.btnHomeSecondary.height +
            resources.getDimensionPixelOffset(R.dimen.open_account_success_snackbar_offset)
    }

    /**
     * Opens a text-entry sheet limited to 30 characters, pre-filled with oldText. On submit, the
     * sheet is dismissed and then the entered text goes to presenter.onAccountSelected.
     */
    override fun showNotificationDialog(oldText: String, editNicknameSubtitle: String) {
        val bottomSheet = TextEditSheetController()
        bottomSheet.show(
            activity = activity as AppCompatActivity,
            title = getResourceString(R.string.edit_nickname_bottom_sheet_title),
            subtitle = editNicknameSubtitle,
            oldText = oldText,
            imageId = au.com.afg.R.drawable.ic_one_ui_status_info_24,
            textLimit = 30,
            textEditBottomSheetListener = object : TextEditListener {
                override fun onTextEntered(text: String) {
                    bottomSheet.dismiss()
                    presenter.onAccountSelected(text)
                }
            }
        )
    }

    override fun openSettingsIntent(intent: Intent) {
        // The host activity must be a BaseActivity; otherwise the cast throws.
        activityLauncher.startActivity(activity as BaseActivity, intent)
    }

    private fun openNavigation() {
        activityLauncher.startActivity(requireBaseActivity, appNavigator.getConnectedDevicesIntent())
    }

    private fun showConnectedDevicesLink(text: String) {
        // LinkMovementMethod lets the clickable span in this TextView receive taps.
        binding.txtNotifications.movementMethod = LinkMovementMethod.getInstance()
        val colour = ContextCompat.getColor(requireContext(), au.com.afg.R.color.one_ui_link_default)
        val linkString = resources.getString(R.string.offers_success_account_my_connected_devices)
        val connectedDevicesLink = LinkClickSpan(
            color = colour,
            word = linkString,
            onClickTextSpan = LinkClickSpan.OnLinkClickListener {
                // Tapping the phrase starts the connected-devices intent from the injected
                // IntentFactory.
                openNavigation()
            },
            underline = false
        )
        val connectedDevicesText = resources.getString(R.string.offers_success_account_my_connected_devices)
        val connectedDevicesSpan = WordAppearanceSpan(
            context = requireContext(),
            appearance = au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong,
            words = connectedDevicesText,
        )
        // Passes the presenter's text with both spans to SpanHighlighter.highlightAll and sets the
        // result as the notifications text.
        binding.txtNotifications.text = SpanHighlighter.highlightAll(text, connectedDevicesLink, connectedDevicesSpan)
    }
}
