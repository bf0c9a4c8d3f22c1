/*
 * Shows one screen for two jobs: it either stops data sharing for a TalviVex consent or changes an
 * account's disclosure option, depending on which extras the launching intent carries. The
 * companion factory builds those intents, and onCreate reads the extras back, fills the text views
 * and points the action button at the matching presenter call. The presenter is attached in
 * onResume and detached in onPause, and it answers through the CdrDisclosureView callbacks. Those
 * callbacks show snack bars and then finish, return a result or go to the landing screen.
 */
package au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.cdr.landing.view.activity.CdrLandingActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import app.common.setStatusBarColorRes
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.ChangeRequest
import com.valrevan.service.api.cdr.model.DisclosureOption
import com.valrevan.service.api.cdr.model.getDataSharingPeriod
import com.squareup.picasso.Picasso
import app.cdr.DaggerCdrComponent
import app.cdr.disclosure.CdrDisclosureView
import app.consent.presenter.ConsentPresenter
import app.util.getAppComponent
import timber.log.Timber
import javax.inject.Inject

class CdrSharingDisclosureUpdateActivity : BaseActivity(), CdrDisclosureView {

  @Inject lateinit var presenter: ConsentPresenter
  @Inject lateinit var picasso: Picasso

  /**
   * Snack bars are raised by this many pixels so that they sit above the bottom action button.
   */
  private val snackBarOffsetPx by lazy { resources.getDimensionPixelOffset(au.com.afg.R.dimen.snack_bar_offset_above_bottom_button) }

  /**
   * The provider views below are looked up inside this container, so hiding it also hides them
   * all; each lazy lookup needs setContentView to have run first.
   */
  private val consentLayout by lazy { findViewById<View>(R.id.layoutTalviVex) }
  private val providerLogo by lazy { consentLayout.findViewById<ImageView>(R.id.imgCdrProviderLogo) }
  private val providerName by lazy { consentLayout.findViewById<TextView>(R.id.txtCdrProviderName) }
  private val providerDataSharingPeriod by lazy { consentLayout.findViewById<TextView>(R.id.txtCdrProviderDataSharingPeriod) }
  private val providerCreatedBy by lazy { consentLayout.findViewById<View>(R.id.txtCdrProviderCreatedBy) }
  private val providerDivider by lazy { consentLayout.findViewById<View>(R.id.viewCdrProviderDivider) }
  private val actionButton by lazy { findViewById<TextView>(R.id.btnCdrUpdateAction) }
  private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBarCdrUpdate) }
  private val updateTitle by lazy { findViewById<TextView>(R.id.txtCdrUpdateTitle) }
  private val paragraphOneTitle by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphOneTitle) }
  private val paragraphOneBody by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphOneBody) }
  private val paragraphTwoTitle by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphTwoTitle) }
  private val paragraphTwoBody by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphTwoBody) }
  private val paragraphThreeTitle by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphThreeTitle) }
  private val paragraphThreeBody by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphThreeBody) }
  private val paragraphFourTitle by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphFourTitle) }
  private val paragraphFourBody by lazy { findViewById<TextView>(R.id.txtCdrUpdateParagraphFourBody) }

  /**
   * Unlike showDisclosure, this finishes without setting a result for the caller.
   */
  override fun onAccountConsentRevoked() {
    showSuccessPrompt(R.string.cdr_data_sharing_disabled_prompt)
    finish()
  }

  /**
   * A null paragraph-two text hides both the title and the body of paragraph two. A null logo
   * skips loading, so the image view keeps whatever the layout gives it.
   */
  private fun bindConsentDetails(
    adrName: String,
    dataSharingPeriod: String,
    adrLogo: String?,
    updateTitleText: String,
    updateParagraphOneBodyText: String,
    updateParagraphTwoBodyText: String?,
    updateParagraphThreeBodyText: String
  ) {

    providerName.text = adrName
    providerDataSharingPeriod.text = dataSharingPeriod

    // On this screen the created-by label and its divider are hidden in every case.
    providerCreatedBy.hide()
    providerDivider.hide()

    updateTitle.text = updateTitleText
    paragraphOneBody.text = updateParagraphOneBodyText

    if (updateParagraphTwoBodyText == null) {
      paragraphTwoTitle.hide()
      paragraphTwoBody.hide()
    } else {
      paragraphTwoBody.text = updateParagraphTwoBodyText
    }

    paragraphThreeBody.text = updateParagraphThreeBodyText

    // Picasso loads the image asynchronously and shows icon_consent both while it loads and if it
    // fails.
    adrLogo?.let {
      picasso
          .load(adrLogo)
          .placeholder(R.drawable.icon_consent)
          .error(R.drawable.icon_consent)
          .into(providerLogo)
    }
  }

  override fun hideLoading() {
    progressBar.visibility = View.GONE
  }

  /**
   * Like hideLoading, this only hides the progress bar; the content views are never toggled.
   */
  override fun showContent() {
    progressBar.visibility = View.GONE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so that the lateinit presenter and picasso are set
    // before the base class runs.
    injectDependencies()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_cdr_sharing_disclosure_change)

    toolbar?.let {
      it.applyToolbarStyle()
      setStatusBarColorRes(au.com.afg.R.color.bg)
      it.setNavigationOnClickListener {
        onBackPressed()
      }
    }

    // Each extra is read with a safe cast, so a missing or wrongly typed extra gives null instead
    // of throwing. A stop-sharing intent supplies the consent, and a change intent supplies the
    // disclosure option.
    val consent = intent.getSerializableExtra(KEY_CONSENT) as? TalviVex
    val accountResourceId = intent.getSerializableExtra(KEY_ACCOUNT_RESOURCE_ID) as? String
    val isOnlySoleAccounts = intent.getSerializableExtra(KEY_IS_ONLY_SOLE_ACCOUNTS) as? Boolean

    if (consent != null) {
      title = getResourceString(R.string.cdr_stop_sharing)
      val adrName = consent.adrName ?: ""

      // With no account id the whole consent is revoked; with one, only that account's consent is.
      // Paragraph two is shown unless isOnlySoleAccounts is exactly true, so a missing flag (null)
      // still shows it.
      if (accountResourceId == null) {
        bindConsentDetails(adrName,
          consent.getDataSharingPeriod(),
          consent.adrLogoUri,
          getResourceString(R.string.cdr_stop_sharing_title),
          getResourceString(R.string.cdr_stop_sharing_paragraph_one_body, adrName),
          if (isOnlySoleAccounts != true) getResourceString(R.string.cdr_stop_sharing_paragraph_two_body) else null,
          getResourceString(R.string.cdr_stop_sharing_paragraph_three_body, adrName))
        actionButton.setOnClickListener {
          presenter.revokeConsent(consent)
        }
      } else {
        bindConsentDetails(adrName,
          consent.getDataSharingPeriod(),
          consent.adrLogoUri,
          getResourceString(R.string.cdr_stop_sharing_title),
          getResourceString(R.string.cdr_disable_account_consent_paragraph_one_body),
          getResourceString(R.string.cdr_disable_account_consent_paragraph_two_body),
          getResourceString(R.string.cdr_stop_sharing_paragraph_three_body, adrName))
        actionButton.setOnClickListener {
          presenter.revokeAccountConsent(consent, accountResourceId)
        }
      }
    } else {
      // The change flow carries no consent, so the provider block is removed.
      consentLayout.hide()
    }

    val currentDisclosureOption = intent.getSerializableExtra(KEY_CURRENT_DISCLOSURE_OPTION) as? DisclosureOption
    val changeRequestStatus = intent.getSerializableExtra(KEY_CHANGE_REQUEST_STATUS) as? ChangeRequest.Status

    // This block runs after the consent block. If both extras were present it would override the
    // title and replace the earlier click listener.
    if (currentDisclosureOption != null) {
      title = getResourceString(R.string.cdr_change_disclosure_option)
      paragraphOneTitle.text = getResourceString(R.string.cdr_change_paragraph_one_title)
      paragraphTwoTitle.text = getResourceString(R.string.cdr_change_paragraph_two_title)
      paragraphThreeTitle.text = getResourceString(R.string.cdr_change_paragraph_three_title)
      paragraphFourTitle.text = getResourceString(R.string.cdr_change_paragraph_four_title)
      paragraphFourBody.text = getResourceString(R.string.cdr_change_paragraph_four_body)
      paragraphFourTitle.show()
      paragraphFourBody.show()
      actionButton.setOnClickListener {
        // createChangeIntent always stores the account id, but if it is absent the click does
        // nothing.
        if (accountResourceId != null) {
          presenter.updateDisclosure(accountResourceId, currentDisclosureOption)
        }
      }
    }
    // A null option, as in the stop-sharing flow, falls to the else branch. That branch only logs
    // at debug level and leaves the texts bound above unchanged.
    when (currentDisclosureOption) {
      DisclosureOption.NON_DISCLOSURE -> {
        // A PENDING status picks the approve title here and the review body below; any other
        // status, including an absent one, picks the default strings.
        updateTitle.text = getResourceString(if (changeRequestStatus == ChangeRequest.Status.PENDING) R.string.cdr_change_disclosure_approve_title else R.string.cdr_change_disclosure_title)
        paragraphOneBody.text = getResourceString(R.string.cdr_change_paragraph_one_body_non_disclosure)
        paragraphTwoBody.text = getResourceString(R.string.cdr_change_paragraph_two_body_non_disclosure)
        // Only non-disclosure swaps in the reviewer title for paragraph three; pre-approval keeps
        // the generic change title set above.
        paragraphThreeTitle.text = getResourceString(R.string.cdr_change_paragraph_three_title_reviewer)
        paragraphThreeBody.text = getResourceString(if (changeRequestStatus == ChangeRequest.Status.PENDING) R.string.cdr_change_paragraph_three_body_non_disclosure_review else R.string.cdr_change_paragraph_three_body_non_disclosure_initial)
        actionButton.text = getResourceString(R.string.cdr_change)
      }
      DisclosureOption.PRE_APPROVAL -> {
        updateTitle.text = getResourceString(R.string.cdr_change_disclosure_title)
        paragraphOneBody.text = getResourceString(R.string.cdr_change_paragraph_one_body_pre_approval)
        paragraphTwoBody.text = getResourceString(R.string.cdr_change_paragraph_two_body_pre_approval)
        paragraphThreeBody.text = getResourceString(R.string.cdr_change_paragraph_three_body_pre_approval)
        // The label uses the stop-sharing string, while the listener set above still calls
        // updateDisclosure.
        actionButton.text = getResourceString(R.string.cdr_stop_sharing)
      }
      else -> Timber.d("currentDisclosureStatus = $currentDisclosureOption, which should not happen.")
    }
  }

  /**
   * The new disclosure data goes back to the caller with RESULT_OK under this literal key before
   * the screen closes.
   */
  override fun showDisclosure(accountCdrDisclosureData: AccountCdrDisclosureData) {
    showSuccessPrompt(R.string.cdr_disclosure_change_succeeded_prompt)
    setResult(RESULT_OK, Intent().apply { putExtra("EXTRA_KEY_ACCOUNT_CDR_DISCLOSURE_DATA", accountCdrDisclosureData) })
    finish()
  }

  /**
   * An empty response and an error both show the same error prompt and leave the screen open so
   * the user can try again.
   */
  override fun showEmpty() {
    showErrorPrompt(R.string.cdr_revoke_disclosure_change_error_prompt)
  }

  override fun onPause() {
    super.onPause()
    // Detaching here, and attaching again in onResume, means the presenter holds this view only
    // while the activity is in the foreground.
    presenter.onDetach()
  }

  override fun onResume() {
    super.onResume()
    presenter.onAttach(this)
  }

  override fun showError() {
    showErrorPrompt(R.string.cdr_revoke_disclosure_change_error_prompt)
  }

  override fun showLoading() {
    progressBar.visibility = View.VISIBLE
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP brings back an existing landing instance and removes the activities
   * above it, including this one. shouldFetchConsents asks the landing screen to reload consents.
   */
  override fun navigateBack() {
    showSuccessPrompt(R.string.cdr_revoked_prompt)
    startActivity(CdrLandingActivity.FACTORY.createIntent(this, shouldFetchConsents = true)
      .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
  }

  private fun injectDependencies() {
    // A new component is built from the app-wide component each time this activity is created.
    val component = DaggerCdrComponent.builder()
      .appComponent(getAppComponent())
      .build()
    component.injectCdrSharingDisclosureUpdate(this)
  }

  private fun showSuccessPrompt(@StringRes messageResId: Int) {
    showSnackBar(getResourceString(messageResId), ToastHelper.ToastType.SUCCESS, verticalOffset = snackBarOffsetPx)
  }

  private fun showErrorPrompt(@StringRes messageResId: Int) {
    showSnackBar(getResourceString(messageResId), ToastHelper.ToastType.ERROR, verticalOffset = snackBarOffsetPx)
  }

  /**
   * The keys are private, so callers can only build intents for this screen through the two
   * factory methods below.
   */
  companion object IntentFactory {
    private const val KEY_ACCOUNT_RESOURCE_ID = "KEY_ACCOUNT_RESOURCE_ID"
    private const val KEY_CONSENT = "KEY_CONSENT"
    private const val KEY_IS_ONLY_SOLE_ACCOUNTS = "KEY_IS_ONLY_SOLE_ACCOUNTS"
    private const val KEY_CHANGE_REQUEST_STATUS = "KEY_CHANGE_REQUEST_STATUS"
    private const val KEY_CURRENT_DISCLOSURE_OPTION = "KEY_CURRENT_DISCLOSURE_OPTION"

    /**
     * Leaving out accountResourceId produces a whole-consent revocation; passing one limits the
     * revocation to that account.
     */
    fun createStopSharingIntent(
      context: Context,
      consent: TalviVex,
      isOnlySoleAccounts: Boolean,
      accountResourceId: String? = null) = Intent(context, CdrSharingDisclosureUpdateActivity::class.java).apply {
      putExtra(KEY_CONSENT, consent)
      putExtra(KEY_IS_ONLY_SOLE_ACCOUNTS, isOnlySoleAccounts)
      accountResourceId?.let {
        putExtra(KEY_ACCOUNT_RESOURCE_ID, accountResourceId)
      }
    }

    /**
     * The status extra is written only when it is non-null; if it is left out, onCreate reads null
     * and the non-PENDING texts are used.
     */
    fun createChangeIntent(
      context: Context,
      currentDisclosureOption: DisclosureOption,
      accountResourceId: String,
      changeRequestStatus: ChangeRequest.Status?
    ) = Intent(context, CdrSharingDisclosureUpdateActivity::class.java).apply {
      putExtra(KEY_CURRENT_DISCLOSURE_OPTION, currentDisclosureOption)
      putExtra(KEY_ACCOUNT_RESOURCE_ID, accountResourceId)
      changeRequestStatus?.let {
        putExtra(KEY_CHANGE_REQUEST_STATUS, changeRequestStatus)
      }
    }
  }
}
