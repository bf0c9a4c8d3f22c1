/*
 * Turns the repayment held in repaymentAndAccount into a direct debit request and a confirmation
 * screen model. Every method picks create or update by whether the repayment's directDebitDetails
 * list is null or empty, and the update path uses only its first entry. buildDirectDebitDto caches
 * its result in directDebitDto, which buildDirectDebitDtoWithDetails then copies. So the expected
 * order is: set repaymentAndAccount, call buildDirectDebitDto, then supply the entered account
 * details.
 */
package app.directdebit.presenter

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.accounts.confirm.ClosureType
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.accounts.confirm.buildDebitFromText
import app.accounts.confirm.buildDebitToText
import app.util.RxViewModel
import com.valrevan.service.api.account.model.ChangeType
import com.valrevan.service.api.account.model.DirectDebitDetailsInfo
import com.valrevan.service.api.account.model.DirectDebitDto
import javax.inject.Inject

class DirectDebitPresenter @Inject constructor(private val analytics: AnalyticsTracker) : RxViewModel() {

    /**
     * Input for every builder; while it is null the create path is taken and resourceId and
     * changeStateId come out null.
     */
    var repaymentAndAccount: RepaymentAndAccount? = null
    var directDebitDto: DirectDebitDto? = null
        /**
         * Only buildDirectDebitDto assigns this, and buildDirectDebitDtoWithDetails returns null
         * until it has.
         */
        private set
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var entryPoint: ClosureType

    fun buildDirectDebitDto(): DirectDebitDto {
        val resourceId = repaymentAndAccount?.repaymentToAccount?.resourceId
        val changeStateId = repaymentAndAccount?.repayment?.changeStateId

        val directDebitDetails = ArrayList<DirectDebitDetailsInfo>()
        if (repaymentAndAccount?.repayment?.directDebitDetails.isNullOrEmpty()) {
            //if empty CREATE
            directDebitDetails.add(DirectDebitDetailsInfo(ChangeType.CREATE.type))
        } else {
            // UPDATE
            repaymentAndAccount?.repayment?.directDebitDetails?.let { it.firstOrNull() }?.let {
                // Carries the existing BSB, number, name and paymentAdviceId forward under an
                // UPDATE change type.
                directDebitDetails.add(DirectDebitDetailsInfo(ChangeType.UPDATE.type, it.accountBsb, it.accountNumber,it.accountName, paymentAdviceId = it.paymentAdviceId))
            }
        }

        return  DirectDebitDto(resourceId, changeStateId, directDebitDetails).also { directDebitDto = it }
    }

    fun buildDirectDebitConfirmation(toAccount: Account,  whenText: String, amountText: String): ConfirmUiModel {

        val tileActionType: TileActionType
        // Each call also logs exactly one analytics event, setup or update, matching the chosen
        // tile type.
        if (repaymentAndAccount?.repayment?.directDebitDetails.isNullOrEmpty()) {
            tileActionType = TileActionType.SETUP_DIRECT_DEBIT
            analytics.trackEvent(AnalyticsEvent("ddcl_my_direct_debits_screen_tap_setup_button"))
        } else {
            tileActionType = TileActionType.UPDATE_DIRECT_DEBIT
            analytics.trackEvent(AnalyticsEvent("ddcl_my_direct_debits_screen_tap_update_button"))
        }

        // On the setup path this is null, so the from text is built from three null values.
        val directDebitDetails = repaymentAndAccount?.repayment?.directDebitDetails?.let { it.firstOrNull() }


        val fromName  = directDebitDetails?.accountName
        val fromBsb =  directDebitDetails?.accountBsb
        val fromAccountNumber = directDebitDetails?.accountNumber
        val fromAccountText = buildDebitFromText(fromName, fromBsb, fromAccountNumber)

        val toAccountText = toAccount.buildDebitToText()

        return ConfirmUiModel(toAccount, tileActionType, fromAccountText, toAccountText, whenText, amountText)
    }

    fun buildDirectDebitDtoWithDetails(accountBsb: String?, accountNumber: String?, accountName: String?): DirectDebitDto? {

        val directDebitDetails = ArrayList<DirectDebitDetailsInfo>()
        // On update, this copies the first entry of the cached directDebitDto, keeping its UPDATE
        // type and paymentAdviceId while replacing the three account fields.
        if (repaymentAndAccount?.repayment?.directDebitDetails.isNullOrEmpty()) {
            // Creating new direct debit
            directDebitDetails.add(DirectDebitDetailsInfo(ChangeType.CREATE.type,
                    accountBsb, accountNumber, accountName))
        } else {
            // Updating direct debit
            directDebitDto?.directDebitDetails?.let { it.first() }?.copy(
                    accountBsb = accountBsb,
                    accountNumber = accountNumber,
                    accountName = accountName
            )?.let {
                directDebitDetails.add(it)
            }
        }
        // The new list appears only in the returned copy; the cached directDebitDto itself is left
        // unchanged.
        return directDebitDto?.copy(directDebitDetails = directDebitDetails)
    }
}
