/*
 * Shows the receipt for a payment that has just been made and lets the user share it. On attach,
 * loadConfirmation takes the default payment template from the payment model and looks up its from
 * and to accounts. It then checks the template and copies the receipt fields into presenterState,
 * adds scheduling text from the timing service, and finally renders a UiState built from that
 * state. presenterState is the one shared store between these steps. It is saved to and restored
 * from the instance Bundle, so a recreated screen keeps the values that were last computed.
 */
package app.payment.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle

import accountselector.PaymentReceiptView
import accountselector.PaymentReceiptView.UiState

import accounts.AccountRepository

import app.accounts.AccountFormatter

import app.analytics.screens.AnalyticsEvent

import app.auth.UserRepository

import app.common.AppException
import app.common.PaymentTimeText
import app.common.format
import app.common.nullIfBlank

import app.payments.PaymentModel
import app.payments.TimingPaymentService

import app.reactive.toSingle

import app.time.TimeSource

import app.util.toCurrencyString

import au.com.afg.payments.R

import au.com.valrevan.attachment.model.ImagePackager

import au.com.valrevan.repository.accounts.model.Account

import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.PaymentRequest

import authenticator.AuthAppProvider

import analytics.AnalyticsTracker

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.helper.isInternalTransfer
import com.valrevan.service.api.payment.helper.isPayIdPayment
import com.valrevan.service.api.payment.model.PaymentTemplateDto

import device.repository.DeviceRepository

import java.io.File
import java.io.Serializable

import io.reactivex.rxkotlin.Singles

import io.reactivex.Scheduler
import io.reactivex.Single

import reactive.subject.BehaviorSubject

import payee.PayeeMapper

class PaymentConfirmPresenter(
  private val uiScheduler: Scheduler,
  private val ioScheduler: Scheduler,
  private val paymentModel: PaymentModel,
  private val paymentRequest: BehaviorSubject<PaymentRequest>,
  private val accountsRepository: AccountRepository,
  private val authenticatorSetupRepository: AuthAppProvider,
  private val deviceManagementRepository: DeviceRepository,
  private val paymentTimingRepository: TimingPaymentService,
  private val kronosRepository: TimeSource,
  private val imagePackager: ImagePackager,
  private val analytics: AnalyticsTracker,
  private val isHomeLoan: Boolean,
  private val userRepository: UserRepository
) : TemplateOptionPresenter() {

  /**
   * Replaced with copy() at each step rather than changed in place. Later steps therefore keep any
   * fields that earlier steps did not touch.
   */
  private var presenterState: PresenterState = PresenterState()

  /**
   * The steps run in a fixed order: account lookup, state filling, timing text, then rendering. An
   * exception thrown inside processPayment skips the later steps and goes to onError. doFinally
   * hides the progress bar on success and on error.
   */
  private fun loadConfirmation() {
    view?.showProgressBar()
    paymentModel.defaultPaymentTemplate
      .withAccounts()
      .processPayment()
      .withTimingResult()
      .withTemplateOnly()
      .observeOn(uiScheduler)
      .doFinally {
        view?.hideProgressBar()
      }
      .subscribe(analytics, onError = { view?.hideProgressBar() }) { updateConfirmation() }
  }

  override fun bindContext(context: Context) {
    // Returns early with no view, because both the screenshot and the share target come from the
    // view.
    view ?: return
    analytics.trackEvent(AnalyticsEvent.ShareReceipt())

    val sharedContent: String = buildReceiptText()

    val screenShot = view?.captureReceiptBitmap()

    Intent().apply {
      // The captured bitmap is passed to imagePackager inside an Intent under the "data" key. The
      // packager turns it into a file.
      putExtra("data", screenShot)
    }.let {

      val filePath = imagePackager.prepareFile(context.contentResolver, it)
        .map { imageFile ->
          return@map File(imageFile.path)
        }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)

      filePath.subscribe(analytics, onError = { view?.hideProgressBar() }) { file ->
        view?.shareReceipt(sharedContent, file)
      }
    }
  }

  override fun resumed() {
    view?.close()
  }

  override fun paused() {
    view?.navigateToNextStep()
  }

  override fun resetRank() {
    view?.launchPackage(authenticatorSetupRepository.resolveAuthPackage(true))
  }

  override fun setRank(formattedBsbAccount: String?) {
    // A null account string does nothing, because the elvis operator returns before the repository
    // is called.
    userRepository.markDirectDebitSetupRefused(formattedBsbAccount ?: return)
  }

  /**
   * Example output, with eft "E1" and description "Rent": "Payment successful - Ref # R1\n$X paid
   * to Bob (123) EFT Code:E1\nDescription: Rent". A null eft leaves out the EFT part. A null or
   * blank description leaves out the last line, but the newline before it is still written.
   */
  private fun buildReceiptText(): String {
    val textBuilder = StringBuilder()
    presenterState.apply {
      textBuilder.append("Payment successful - Ref # ${receiptNumber}\n")
      textBuilder.append("$amount paid to $toAccountName ($toAccountNumber)")

      eft?.let { textBuilder.append(" EFT Code:${eft}") }
      textBuilder.append("\n")
      description?.let {
        if (!description.isBlank()) {
          textBuilder.append("Description: $description")
        }
      }
    }
    return textBuilder.toString()
  }

  private fun updateConfirmation() {
    presenterState.run {
      // buildUiState is an extension on PresenterState, so run supplies the current state as its
      // receiver.
      view?.showReceipt(buildUiState())
    }
  }

  @SuppressWarnings("ComplexMethod")
  private fun Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>>.processPayment():
    Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>> = doOnSuccess { (template, fromAccount, toAccount) ->
    val fromAccountEntity = fromAccount.toNullable() ?: throw AppException("From account Id cannot be empty")
    val request: PaymentRequest? = paymentRequest.getValue()
    var payable: Payable? = template.recipient?.toPayee?.let { PayeeMapper().map(it) }
    var amount = template.amount?.toCurrencyString() ?: throw AppException("Payment amount is not available")
    // Resolved through the view, so the label is null while no view is attached. Any type other
    // than "bpay" or "npp", including a null request, gets the funds-transfer label.
    val paymentType = when (request?.paymentType) {
      "bpay" -> view?.getResourceString(R.string.confirm_payment_type_bpay)
      "npp" -> view?.getResourceString(R.string.confirm_payment_type_payid)
      else -> view?.getResourceString(R.string.confirm_payment_type_funds_transfer)
    }
    // The template's description wins when it is non-empty. Otherwise the request's description is
    // used. Either one is cleared to null below if it is blank.
    val paymentDescription: String? = if (template.description.orEmpty().isNotEmpty()) {
      template.description
    } else {
      request?.description
    }
    // For internal transfers the payee is the looked-up to account, not the mapped recipient. That
    // account is also stored for the direct debit tile. Both branches need a non-null payable
    // before it is dereferenced below.
    if (template.isInternalTransfer()) {
      payable = toAccount.toNullable()
      presenterState = presenterState.copy(internalTransferToAccount = payable)
      if (payable == null) throw AppException("To account cannot be empty for internal transfer")
    } else if (payable == null) throw AppException("Payable cannot be empty for external transfer")
    presenterState = presenterState.copy(
      paymentTemplateDto = template,
      amount = amount,
      isDualAuth = request?.isDualAuth() ?: false,
      description = paymentDescription.nullIfBlank(),
      fromAccountName = AccountFormatter.truncateLabel(fromAccountEntity.nickname, fromAccountEntity.product.productName),
      fromAccountNumber = fromAccountEntity.formatBsbAccountNumber(),
      toAccountName = payable.effectiveAccountName,
      toAccountNumber = AccountFormatter.formatPayable(payable),
      eft = if (template.isEftRequired()) {
        template.eft
      } else {
        null
      },
      endToEndId = if (template.isPayIdPayment()) {
        template.endToEndId
      } else {
        null
      },
      paymentType = paymentType,
      receiptNumber = template.receipt
    )
  }

  private fun Single<PaymentTemplateDto>.withAccounts() = flatMap {
    // The zip emits only when all three singles succeed. A null account id becomes None instead of
    // failing, so an external payee with no to account still goes through.
    Singles.zip(it.toSingle(), it.fromAccountId.getAccountSingle(), it.recipient?.toAccountId.getAccountSingle())
  }

  private fun Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>>.withTimingResult():
    Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>> = flatMap { (template, fromAccount, toAccount) ->
    paymentTimingRepository.submitTimingPaymentTemplate(template)
      .observeOn(uiScheduler)
      .doOnSuccess { timingResult ->
        val resourceProvider = view?.getResources()
        // Timing text is set only for scheduled templates and only while a view supplies
        // resources. Otherwise the earlier timingText stays.
        if (template.scheduleDto != null && resourceProvider != null) {
          val timingText = format(
            resourceProvider,
            template.scheduleDto!!,
            timingResult.get(),
            template.paymentType,
            kronosRepository.nowMillis()
          )
          presenterState = presenterState.copy(timingText = timingText)
        }
      }.map { Triple(template, fromAccount, toAccount) }
  }

  private fun String?.getAccountSingle(): Single<Optional<Account>> {
    return if (this != null) {
      // Each lookup result is wrapped in an Optional so that it can share the Optional type with
      // the None branch.
      accountsRepository.getAccount(this).map { account -> account.toOptional() }
    } else {
      (None as Optional<Account>).toSingle()
    }
  }

  private fun Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>>.withTemplateOnly():
    Single<Triple<PaymentTemplateDto, Optional<Account>, Optional<Account>>> = flatMap {
    // Emits the same triple again as a new Single.
    it.toSingle()
  }

  data class PresenterState(
    val paymentTemplateDto: PaymentTemplateDto? = null,
    val amount: String? = null,
    val isDualAuth: Boolean = false,
    val description: String? = null,
    val fromAccountName: String? = null,
    val fromAccountNumber: String? = null,
    val toAccountName: String? = null,
    val toAccountNumber: String? = null,
    val eft: String? = null,
    val timingText: PaymentTimeText? = null,
    val endToEndId: String? = null,
    val paymentType: String? = null,
    val receiptNumber: String? = null,
    val showAuthenticatorCard: Boolean = false,
    val internalTransferToAccount: Account? = null
  ) : Serializable

  override fun onAttach(view: PaymentReceiptView) {
    // Every attach reloads the confirmation, even after a restore. Fields that the pipeline does
    // not set, such as showAuthenticatorCard, keep their restored values.
    super.onAttach(view)
    loadConfirmation()
  }

  override fun restoreInstanceState(savedInstanceState: Bundle?) {
    super.restoreInstanceState(savedInstanceState)
    savedInstanceState?.apply {
      (getSerializable(SAVED_STATE) as? PresenterState)?.let {
        presenterState = it
      }
    }
  }

  override fun saveInstanceState(outState: Bundle) {
    super.saveInstanceState(outState)
    outState.putSerializable(SAVED_STATE, presenterState)
  }

  private fun PresenterState.buildUiState(): UiState {
    // Reads the presenter's field, which is the same object as the receiver when called from
    // updateConfirmation.
    val account: Account? = presenterState.internalTransferToAccount
    val formattedBsbNumber = account?.formatBsbAccountNumber()
    val isValidBsb: Boolean? = formattedBsbNumber?.run { userRepository.isValidPin(this) }

    val sapRepayment = account?.sapRepayment

    // The value is null when there is no internal-transfer account or it has no sapRepayment. For
    // example, with isHomeLoan true, isDirectDebitSet false and isValidPin returning false, the
    // value is true and the tile shows. If the BSB string is null, isValidBsb is null and the tile
    // stays hidden.
    val showDirectDebitTile = sapRepayment?.run {
      isHomeLoan && !isDirectDebitSet && isValidBsb == false
    }

    return UiState(
      amount = amount,
      isDualAuth = isDualAuth,
      description = description,
      fromAccountName = fromAccountName,
      fromAccountNumber = fromAccountNumber,
      toAccountName = toAccountName,
      toAccountNumber = toAccountNumber,
      eft = eft,
      paymentFrequency = timingText?.frequency,
      payingWhen = timingText?.paying,
      arrivingWhen = timingText?.arriving,
      untilWhen = timingText?.until,
      endToEndId = endToEndId,
      paymentType = paymentType,
      receiptNumber = receiptNumber,
      showAuthenticatorCard = showAuthenticatorCard,
      toAccount = account,
      shouldShowDdSetupTile = showDirectDebitTile == true
    )
  }

  companion object {
    private const val SAVED_STATE = "saved_state"
  }
}
