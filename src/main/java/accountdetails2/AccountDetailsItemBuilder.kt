/*
 * Turns one AccountInformation snapshot into the ordered list of recycler items for an
 * account-details screen. createItems picks one builder by account type. It then appends statement
 * rows, additional card holder rows and the common consent rows, in that order. The builders share
 * helpers for the mailing address, the disclosure option, interest amounts, rate tables and direct
 * debit rows, and the order of add calls is the display order. The constructor flags decide
 * whether the address can be edited, whether the credit limit decrease entry appears and whether
 * mortgage repayments can be edited. The car-loan and mortgage builders call setEditItemVisible on
 * the RepaymentDetailsItem type before they create any repayment rows.
 */
package accountdetails2

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.account.model.AccountInformation
import au.com.valrevan.account.model.AvailableCashBalance
import au.com.valrevan.account.model.helper.toPrettyPrintPeriodType
import au.com.valrevan.account.view.item.AdditionalDetailsItem
import au.com.valrevan.account.view.item.BalloonAmountItem
import au.com.valrevan.account.view.item.CreditLimitDecreaseItem
import au.com.valrevan.account.view.item.InterestDetailsItem
import au.com.valrevan.account.view.item.InterestPaymentFrequencyItem
import au.com.valrevan.account.view.item.InterestRateItem
import au.com.valrevan.account.view.item.InterestRateTierItem
import au.com.valrevan.account.view.item.MaturityDateItem
import au.com.valrevan.account.view.item.RepaymentDetailsItem
import au.com.valrevan.account.view.item.RolloverInterestPaymentFrequencyItem
import au.com.valrevan.account.view.item.RolloverTermItem
import au.com.valrevan.account.view.item.SimpleInformationItem
import au.com.valrevan.accountv2.view.item.AccountMailingAddressItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorFullWidthItem
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Charges
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.accounts.model.InterestBalance
import au.com.valrevan.repository.accounts.model.InterestRateSet
import au.com.valrevan.repository.accounts.model.InterestRates
import au.com.valrevan.repository.accounts.model.InterestTier
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.transaction.view.item.AccNicknameTransactionItem
import au.com.valrevan.transaction.view.item.CdrDisclosureOptionItem
import au.com.valrevan.transaction.view.item.DoubleColumnTransactionItem
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem
import au.com.valrevan.transaction.view.item.InfoNominatedAccountItem
import au.com.valrevan.ui.Accounts.model.transaction.SingleLeftAlignedTextRowItem
import au.com.valrevan.ui.Accounts.model.transaction.SpaceTransactionItem
import au.com.valrevan.ui.Accounts.model.transaction.ToggleTransactionItem
import au.com.valrevan.widget.item.HeaderValueTransactionItem

import com.valrevan.service.api.account.model.CollateralType
import com.valrevan.service.api.cdr.model.ChangeRequest
import com.valrevan.service.api.cdr.model.Decision
import com.valrevan.service.api.cdr.model.DisclosureOption

import app.common.TextUtils2
import app.common.formatCapitalized
import app.util.FormatUtils
import app.util.CurrencyFormatter
import app.util.formatPercent
import app.util.extractDigits
import accounts.AccountDisplayNames
import accounts.AccountFinder
import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import app.accounts.formatAmountOrDefault
import app.accounts.util.AddressFormatter
import app.accounts.util.hasReadOnlyAddressOrEmail
import app.accounts.util.isPending
import timber.log.Timber
import app.statement.AccountStatementListHelper

import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs

/**
 * Builds the items shown on the Account details screen.
 */
class AccountDetailsItemBuilder(
    private val mResources: Resources,
    private val addressEditable: Boolean,
    private val showCreditLimitDecrease: Boolean,
    private val sapRepaymentEnabled: Boolean,
    private val linxOutgoingBsb: String,
) : AccountItemsFactory {

    /**
     * Builds, for each additional card holder, a spacer followed by name, masked card number and
     * status rows, so an empty list yields an empty collection. The spacer tag appends the
     * holder's account number, so holders "1111" and "2222" get distinct spacer tags.
     */
    private fun buildAdditionalCardHolderItems(cardHolders: CardHolderList): Collection<BaseItem<*, *>> {
        val items: MutableList<BaseItem<*, *>> = ArrayList()

        // Add Other Account Holder Details
        if (cardHolders.size() > 0) {
            cardHolders.all.forEach { holder ->
                items.add(SpaceTransactionItem("additional_holder_space_tag" + holder.accountNumber))
                // The holder name is passed through capitalizeEachWord before display, as the
                // account names are in the builders below.
                items.add(
                    HeaderValueTransactionItem(
                        R.string.acc_details_additional_card_holder,
                        value = TextUtils2.capitalizeEachWord(holder.accountName),
                    ),
                )
                // The account number is asserted non-null with !!, so a holder without one throws
                // NullPointerException here. The number is masked in the credit-card format
                // whatever type the parent account has.
                items.add(
                    HeaderValueTransactionItem(
                        R.string.acc_details_card_number,
                        AccountFormatter.maskAccountNumber(holder.accountNumber!!, AccountType.CREDIT_CARD),
                    ),
                )
                items.add(HeaderValueTransactionItem(R.string.acc_details_status, value = holder.statusDescription))
            }
        }
        return items
    }

    /**
     * Appends one CdrDisclosureOptionItem only when disclosure data exists and its option is
     * NON_DISCLOSURE or PRE_APPROVAL; any other option, or no data, adds nothing. Edit mode is
     * always on for pre-approval. For non-disclosure it is on when the change request is COMPLETED
     * or CANCELLED, or when it is PENDING and the decision created by information.macId still has
     * approval status PENDING.
     */
    private fun addCdrDisclosureOptionItem(
        list: MutableList<BaseItem<*, *>>,
        information: AccountInformation,
    ) {
        // The Elvis return leaves the method early, so every later line can treat the disclosure
        // data as non-null.
        val accountCdrDisclosureData = information.accountCdrDisclosureData ?: return
        val disclosureOptions =
            setOf(DisclosureOption.NON_DISCLOSURE, DisclosureOption.PRE_APPROVAL)
        // The membership test filters out every other option before the branch logic runs, so the
        // item is only built for these two options.
        if (accountCdrDisclosureData.disclosureOption in disclosureOptions) {
            val isNonDisclosure =
                accountCdrDisclosureData.disclosureOption == DisclosureOption.NON_DISCLOSURE
            val isPreApproval =
                accountCdrDisclosureData.disclosureOption == DisclosureOption.PRE_APPROVAL
            val showEditMode = if (isPreApproval) {
                true
            } else if (isNonDisclosure) {
                val completedOrCancelled = setOf(ChangeRequest.Status.COMPLETED, ChangeRequest.Status.CANCELLED)
                // A null change request makes the safe-call status null. Null is not in the set
                // and is not PENDING, so edit mode ends up false.
                if (accountCdrDisclosureData.changeRequest?.status in completedOrCancelled) {
                    true
                } else {
                    if (accountCdrDisclosureData.changeRequest?.status == ChangeRequest.Status.PENDING) {
                        // Only the decision whose createdBy equals macId counts. With decisions
                        // from another user (PENDING) and from macId (APPROVED), find returns the
                        // macId one and the result is false. With no decision from macId, find
                        // gives null and the result is also false.
                        val approvalStatus =
                            accountCdrDisclosureData.changeRequest?.decisions?.find { it.createdBy == information.macId }?.approvalStatus
                        Timber.d("addCdrDisclosureOptionItem() macId = ${information.macId}, approvalStatus = $approvalStatus")
                        approvalStatus == Decision.ApprovalStatus.PENDING
                    } else {
                        false
                    }
                }
            } else {
                false
            }
            // This debug logging has no effect on the result.
            Timber.d("addCdrDisclosureOptionItem() isNonDisclosure = $isNonDisclosure, isShowEditMode = $showEditMode")
            list.add(
                CdrDisclosureOptionItem(
                    isNonDisclosure = isNonDisclosure,
                    isShowEditMode = showEditMode,
                ),
            )
        }
    }

    /**
     * Builds the consent rows and returns an empty list when consents is null. The overlimit row
     * appears only when overlimit consent is provided. The primary holder gets a toggle built with
     * true for both flags, while any other holder gets a read-only header/value row with the "yes"
     * text.
     */
    private fun buildOverlimitItems(
        account: Account,
        consents: Consents?,
        resources: Resources,
    ): Collection<BaseItem<*, *>> {
        val overLimitConsentItems = mutableListOf<BaseItem<*, *>>()
        // Over limit opt in section
        consents?.let {
            // Inside let, consents is smart-cast to non-null, so the outer parameter is used
            // directly instead of the lambda's it.
            if (consents.isConsentProvidedForOverlimit) {
                when (account.isPrimaryAccountHolder) {
                    true -> overLimitConsentItems.add(
                        ToggleTransactionItem(
                            resources.getString(R.string.acc_details_overlimit_opt_in),
                            true,
                            true,
                        ),
                    )
                    else -> {
                        overLimitConsentItems.add(
                            HeaderValueTransactionItem(
                                R.string.acc_details_overlimit_opt_in,
                                value = resources.getString(R.string.acc_details_secondary_card_holder_overlimit_yes),
                            ),
                        )
                    }
                }
            }
            // The primary holder of a credit card turns limit-increase invitations on or off.
            if (account.isPrimaryAccountHolder && account.accountTypeEnum == AccountType.CREDIT_CARD) {
                // This toggle does not depend on the overlimit consent. Its state mirrors
                // isConsentProvidedForCreditLimitInvite, so a primary holder who has not opted in
                // sees it off.
                overLimitConsentItems.add(
                    ToggleTransactionItem(
                        resources.getString(R.string.acc_details_credit_limit_invite_opt_in),
                        consents.isConsentProvidedForCreditLimitInvite,
                        true,
                    ),
                )
            }
        }
        return overLimitConsentItems
    }

    /**
     * Builds items that are common to all account types
     */
    private fun buildCommonItems(information: AccountInformation): List<BaseItem<*, *>> {
        // Items collect in display order: consent rows first, then the credit limit decrease
        // entry.
        val items = mutableListOf<BaseItem<*, *>>()
        val account = information.account

        // only add overlimit items if there is consent data
        if (information.consents != null) {
            // Both the null check above and the null-safe let inside buildOverlimitItems guard
            // consents, so a missing consent object adds no rows.
            items.addAll(
                buildOverlimitItems(
                    account,
                    information.consents,
                    mResources,
                ),
            )
        }

        // The decrease entry needs all three conditions: a credit card, the primary holder and the
        // showCreditLimitDecrease constructor flag.
        if (account.accountTypeEnum == AccountType.CREDIT_CARD &&
            account.isPrimaryAccountHolder &&
            showCreditLimitDecrease
        ) {
            items.add(
                CreditLimitDecreaseItem(),
            )
        }

        // A list holding only a single SpaceTransactionItem is emptied, so the common section
        // never shows as a lone gap.
        if (items.size == 1 && items[0] is SpaceTransactionItem) {
            items.clear()
        }
        return items
    }

    /**
     * Renders a stepped rate table for the first tier set whose rateCategory equals the argument,
     * such as "CREDIT". Nothing is produced unless that set exists, has at least one tier and has
     * calculationMethod exactly "STEPPED"; otherwise the list is empty. Each tier becomes one
     * InterestRateTierItem, and a single disclaimer row follows the last tier.
     */
    private fun buildInterestTierItems(
        information: AccountInformation,
        resources: Resources,
        rateCategory: String,
    ): Collection<BaseItem<*, *>> {
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        val interestRates: InterestRates? = information.interestRates
        val rateSet: InterestRateSet? =
            interestRates?.tierSets?.firstOrNull { interestRateSet: InterestRateSet -> interestRateSet.rateCategory == rateCategory }
        val tiers = rateSet?.tiers
        if (rateSet != null && tiers != null && tiers.isNotEmpty() &&
            rateSet.calculationMethod == "STEPPED"
        ) {
            // The text is chosen by index. With three tiers of 0–5,000, 5,000–20,000 and 20,000+,
            // the rows use amount_up_to with 5,000, then between_amounts with 5,000 and 20,000,
            // then last_amount with 20,000. The when arms are tested in order, so a one-tier set
            // matches index 0 and shows only the "up to" text.
            tiers.forEachIndexed { i, tier: InterestTier ->
                val tierText: String = when (i) {
                    0 -> {
                        // A missing bound reaches formatAmountOrDefault as null, because the safe
                        // calls feed it a nullable amount instead of failing.
                        resources.getString(
                            R.string.amount_up_to,
                            tier.tierValueMaximum?.amount.formatAmountOrDefault(),
                        )
                    }

                    tiers.size - 1 -> {
                        resources.getString(
                            R.string.last_amount,
                            tier.tierValueMinimum?.amount.formatAmountOrDefault(),
                        )
                    }

                    else -> {
                        resources.getString(
                            R.string.between_amounts,
                            tier.tierValueMinimum?.amount.formatAmountOrDefault(),
                            tier.tierValueMaximum?.amount.formatAmountOrDefault(),
                        )
                    }
                }
                val rateText: String =
                    resources.getString(R.string.interest_tier_rate, tier.rate?.formatPercent())
                // Each row pairs the bound text with the rate text, which is formatted through
                // formatPercent inside the interest_tier_rate string.
                items.add(InterestRateTierItem(tierText, rateText))
            }

            // The disclaimer is added once per table and only inside the stepped branch, so
            // non-stepped accounts never show it.
            items.add(SingleLeftAlignedTextRowItem(resources.getString(R.string.interest_tier_disclaimer)))
        }
        return items
    }

    /**
     * Pulls the minimum repayment, due date and closing balance from an AccountStatementListHelper
     * built over the statement list. They become three header/value rows in that fixed order.
     */
    private fun buildStatementItems(accountStatementList: AccountStatementList): Collection<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()
        val accountStatementListHelper = AccountStatementListHelper(accountStatementList)

        items.add(
            HeaderValueTransactionItem(
                R.string.acc_details_statement_minimum_repayment,
                CurrencyFormatter.formatAmountDetailed(accountStatementListHelper.minimumRepayment, true, false, true, "$"),
            ),
        )

        // dueDate is asserted non-null, so a statement list without a due date throws here. The
        // date is rewritten from the yyyy-MM-dd pattern to dd MMM yyyy.
        items.add(
            HeaderValueTransactionItem(
                R.string.acc_details_statement_due_date,
                FormatUtils.convertDateFormat(
                    accountStatementListHelper.dueDate!!,
                    "yyyy-MM-dd",
                    "dd MMM yyyy",
                ),
            ),
        )

        items.add(
            HeaderValueTransactionItem(
                R.string.acc_details_statement_closing_balance,
                CurrencyFormatter.formatAmountDetailed(accountStatementListHelper.closingBalance, true, false, true, "$"),
            ),
        )

        return items
    }

    /**
     * Build items for account types
     * CAR_LOAN
     */
    private fun buildCarLoanItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        // Rows are added in screen order: summary, mailing address, borrowers, loan dates,
        // uncleared funds, the repayment block, disclosure option, interest-only expiry, direct
        // debit accounts, interest amounts, rate rows and finally vehicle collateral.
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()

        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))

        // Mailing Address
        items.addAll(buildMailingAddressItems(information))

        // Borrowers
        information.accountSummaries?.let { accountSummaries ->
            accountSummaries.data?.accountSummary?.accountHolders?.let {
                // Borrowers come from the account summary's holders, not from account.borrowers as
                // in the mortgage builder. The row is skipped when any link in that chain is null.
                items.add(HeaderValueTransactionItem(R.string.acc_details_borrowers, AccountHelper.formatAccountHolders(it)))
            }
        }

        // Loan Purpose
        account.loanDetails?.purpose?.let {
            items.add(HeaderValueTransactionItem(R.string.acc_details_loan_purpose, value = it))
        }

        // Settlement Date
        account.loanDetails?.settlementDate?.let { settlementDate ->
            val settlementDateFormatted = FormatUtils.convertDateFormat(
                settlementDate,
                "yyyy-MM-dd",
                "dd MMM yyyy",
            )
            // Dates here and below are converted from the yyyy-MM-dd form to dd MMM yyyy for
            // display.
            items.add(HeaderValueTransactionItem(R.string.acc_details_settlement_date, value = settlementDateFormatted))
        }

        // Maturity Date
        information.accountSummaries?.data?.accountSummary?.loanDetails?.let { loanDetails ->
            loanDetails.maturityDate?.let { maturityDate ->
                val maturityDateFormatted = FormatUtils.convertDateFormat(
                    maturityDate,
                    "yyyy-MM-dd",
                    "dd MMM yyyy",
                )
                // The maturity date is read from the account summary's loan details, whereas the
                // settlement date comes from account.loanDetails.
                items.add(HeaderValueTransactionItem(R.string.acc_details_maturity_date, value = maturityDateFormatted))
            }
        }

        // Uncleared Fund
        account.position?.let {
            // Uncleared funds show only when the account has a position and that position carries
            // a value.
            it.unclearedFunds?.let { unclearedFunds ->
                items.add(
                    HeaderValueTransactionItem(
                        R.string.acc_details_uncleared_funds,
                        value = FormatUtils.formatCurrency(unclearedFunds),
                    ),
                )
            }
        }

        // Repayment section
        val directDebitAccounts = account.directDebitAccounts
        // repayment may be null, and every repayment row below is guarded, so a missing repayment
        // omits those rows instead of failing.
        val repayment = information.repayment

        // This call is made on the RepaymentDetailsItem type, not on one item, and happens before
        // any repayment row exists. Car loans always pass true, while the mortgage builder derives
        // the value from sapRepaymentEnabled.
        RepaymentDetailsItem.setEditItemVisible(true)

        // Only the exact string "principal_and_interest" produces the repayment type row; any
        // other value shows no type.
        if (repayment?.repaymentType == "principal_and_interest") {
            val type = resources.getString(R.string.acc_details_repayment_type)
            val repaymentType = resources.getString(R.string.acc_details_repayment_type_principal_and_interest)
            items.add(
                RepaymentDetailsItem(
                    header = type,
                    value = repaymentType,
                ),
            )
        }

        // The repayment amount row needs the whole chain to be non-null down to the amount.
        repayment?.repaymentAmount?.amount?.let {
            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.acc_details_repayment_amount),
                    value = FormatUtils.formatCurrency(it),
                ),
            )
        }

        // When repayment exists, the fee row is always added. The first fee detail's amount is
        // used, and a missing list, entry or amount falls back to BigDecimal.ZERO, so the row
        // shows a zero currency value.
        if (repayment != null) {
            val feeDetails = repayment.repaymentFeeDetails?.firstOrNull()
            val accountKeepingFee = feeDetails?.feeAmount?.amount ?: BigDecimal.ZERO

            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.acc_details_account_keeping_fee),
                    value = FormatUtils.formatCurrency(accountKeepingFee),
                ),
            )
        }

        // Repayment due date
        repayment?.repaymentDueDate?.let {
            // The due date is reformatted like the other dates and added as a repayment row.
            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.acc_details_repayment_date),
                    value = FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        // Builds one multi-line text from all direct debits. Each entry appends its name and a
        // line separator when a name exists, then the formatted account key (or nothing if the
        // account number is null) followed by another separator. The destructured pair is the
        // fixed direct-debit label and that builder.
        repayment?.directDebitDetails?.let { directDebits ->
            val (directDebitLabel, directDebit) = StringBuilder().let {
                // Every entry appends at least one line separator, so a non-empty list always
                // leaves the builder non-empty. For example, an entry with name "Joint" and a
                // number, followed by one with neither, gives "Joint", sep, key, sep, sep.
                if (directDebits.isNotEmpty()) directDebits.forEach { directDebit ->
                    val bsb = directDebit.accountNumber?.let {
                        AccountHelper.formatAccountKey(directDebit.accountBsb, it, AccountType.TRANSACTION)
                    }.orEmpty() + System.lineSeparator()
                    val name = directDebit.accountName?.let { name ->
                        "$name${System.lineSeparator()}"
                    }
                    it.append("${name.orEmpty()}$bsb")
                }

                resources.getString(R.string.acc_details_direct_debit) to it
            }

            // Two rows follow when the text is non-empty: the repayment method with the label,
            // then the details with trailing separators stripped by trimEnd.
            if (directDebit.isNotEmpty()) {
                items.add(
                    RepaymentDetailsItem(
                        header = resources.getString(R.string.acc_details_repayment_method),
                        value = directDebitLabel,
                    ),
                )

                items.add(
                    RepaymentDetailsItem(
                        header = resources.getString(R.string.acc_details_repayment_direct_debit),
                        value = directDebit.trimEnd().toString(),
                    ),
                )
            }
        }
        // End of the repayment section

        repayment?.carLoanTotalRepayment?.amount?.let {
            // The total repayment row appears only when the car-loan total amount is present.
            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.acc_details_repayment_total_repayment),
                    value = FormatUtils.formatCurrency(it),
                ),
            )
        }

        // The balloon row appears only when an amount exists. The amount is formatted as currency,
        // and the more-info string resource goes in the parameter named gravity.
        repayment?.carLoanBalloonAmount?.amount?.let {
            items.add(
                BalloonAmountItem(
                    "",
                    R.string.acc_details_repayment_balloon_amount,
                    amount = FormatUtils.formatCurrency(it),
                    gravity = R.string.balloon_payment_more_info,
                ),
            )
        }

        // For car loans the disclosure option sits after the balloon row and before the
        // interest-only expiry.
        addCdrDisclosureOptionItem(items, information)

        // Interest only expiry date
        account.interestOnlyRepaymentEndDate?.let {
            // The interest-only expiry comes from the account, not from the repayment object.
            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.interest_only_expiry),
                    value = FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        // Both nominated accounts, for charges and for repayment, are looked up in the user's own
        // account list so the rows can show the local display name. Unmatched ones fall back to
        // the data in Charges.
        directDebitAccounts?.let { directDebitAccounts ->
            val accountCharges = findDirectDebitAccount(information, directDebitAccounts.charges)
            val accountRepayments = findDirectDebitAccount(information, directDebitAccounts.repayment)
            val directDebitItems = buildDirectDebitItems(
                accountCharges,
                accountRepayments,
                directDebitAccounts.charges,
                directDebitAccounts.repayment,
            )

            if (directDebitItems.isNotEmpty()) {
                items.addAll(directDebitItems)
            }
        }

        // Interest accrued since interest last charged
        information.interestBalance?.interestCharged?.accrued?.amount?.let {
            items.add(
                InterestDetailsItem(
                    header = resources.getString(R.string.acc_details_interest_accrued_since_last_charged),
                    value = FormatUtils.formatCurrency(it),
                ),
            )
        }

        // Interest charged
        items.addAll(buildInterestChargedItems(information))

        // The rate rows read only the first tier of the first tier set whose rateCategory is
        // "DEBIT".
        val rateSet = information.interestRates?.tierSets?.firstOrNull { it.rateCategory == "DEBIT" }
        val tier: InterestTier? = rateSet?.tiers?.firstOrNull()

        // Reference and discount rows appear only for a variable-rate set. The discount shows the
        // absolute markup, so -0.75 becomes "0.75%", and the values get "%" appended without
        // rounding, unlike the two-decimal mortgage format.
        if (rateSet != null && rateSet.isVariableRate) {
            tier?.referenceRate?.let {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_reference_rate),
                        value = "$it%",
                    ),
                )
            }
            // Each of the two rows is independent, so a tier with a reference rate but no markup
            // shows only the reference row.
            tier?.markupMarkdown?.let {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_discount_rate),
                        value = "${abs(it)}%",
                    ),
                )
            }
        }

        // The title takes the first matching arm. A rate type plus a tier rate gives the
        // rate-type-specific header with the type capitalized. A tier rate alone gives the generic
        // tier header. Anything else gives null, and then no rate row is added.
        var interestRateTitle: String? = when {
            rateSet?.rateType != null && tier != null && tier.rate != null -> mResources.getString(
                R.string.acc_details_interest_rate,
                rateSet.rateType.formatCapitalized(),
            )
            tier?.rate != null -> mResources.getString(
                R.string.interest_tier_header,
            )
            else -> null
        }

        if (interestRateTitle != null) {
            // tier!! holds here because a non-null title means one of the first two arms saw a
            // non-null tier?.rate, which needs a non-null tier.
            items.add(
                InterestDetailsItem(
                    header = interestRateTitle,
                    value = "${tier!!.rate}%",
                ),
            )
        }

        // Collateral rows come only from VEHICLE assets. Other types hit the labelled return,
        // which moves to the next asset instead of leaving the method. Each vehicle adds
        // description and VIN rows only for the values it has.
        information.accountCollateral?.collateralAssetList?.let { collateralAssetList ->
            collateralAssetList.forEach loop@{
                if (it.type != CollateralType.VEHICLE) {
                    return@loop
                }
                it.asset_description?.let { assetDescription ->
                    items.add(
                        AdditionalDetailsItem(
                            mResources.getString(R.string.acc_details_asset_description),
                            assetDescription,
                        ),
                    )
                }
                it.vinChasisNum?.let { vinChasisNumValue ->
                    items.add(
                        AdditionalDetailsItem(
                            mResources.getString(R.string.acc_details_vin),
                            vinChasisNumValue,
                        ),
                    )
                }
            }
        }

        return items
    }

    /**
     * Build items for account types
     * CREDIT_CARD
     */
    private fun buildCreditCardItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        val account = information.account
        // The rewards label switches to a dedicated string only when the rewards name, lowercased
        // with an English locale, equals one specific program name. Any other name, or null, uses
        // the generic label.
        val rewardsLabelId =
            if (account.rewardsName?.lowercase(Locale.ENGLISH) == "jetstar dollars") R.string.acc_details_rewards_jetstar_new else R.string.acc_details_rewards
        val items: MutableList<BaseItem<*, *>> = ArrayList()

        // Only one top row is added. With both a reward balance and a credit limit it is one
        // two-column row. With only the reward balance it is a rewards row, with only the credit
        // limit it is a credit limit row, and with neither nothing is added. The !! operators rely
        // on each arm's own null checks.
        when {
            account.rewardBalance != null && account.position?.creditLimit != null -> {
                // The two-column row formats the limit with formatCurrencyAffixed, while the
                // limit-only row uses formatCurrency.
                items.add(
                    DoubleColumnTransactionItem(
                        tag = ACCOUNT_DETAILS_DOUBLE_COLUMN_TAG,
                        header1 = resources.getString(rewardsLabelId),
                        value1 = FormatUtils.formatNumber(account.rewardBalance),
                        header2 = resources.getString(R.string.acc_details_credit_limit),
                        value2 = FormatUtils.formatCurrencyAffixed(account.position!!.creditLimit!!, true, false),
                    ),
                )
            }
            account.rewardBalance != null -> {
                items.add(
                    HeaderValueTransactionItem(
                        header = rewardsLabelId,
                        value = FormatUtils.formatNumber(account.rewardBalance),
                    ),
                )
            }
            account.position != null && account.position?.creditLimit != null -> {
                items.add(
                    HeaderValueTransactionItem(
                        header = R.string.acc_details_credit_limit,
                        value = FormatUtils.formatCurrency(account.position!!.creditLimit!!),
                    ),
                )
            }
        }

        items.add(
            HeaderValueTransactionItem(
                R.string.acc_details_acc_type,
                TextUtils2.capitalizeEachWord(account.product.productName),
            ),
        )
        // The nickname item is added even when the nickname is null, leaving its display to
        // AccNicknameTransactionItem.
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(
            HeaderValueTransactionItem(
                R.string.acc_details_acc_name,
                value = TextUtils2.capitalizeEachWord(account.accountName),
            ),
        )

        // For the available cash balance, a Result with a balance shows the amount and Loading
        // shows nothing. Any other state, including a Result whose balance is null, shows the row
        // with no value and a warning icon.
        val balance = information.availableCashBalance
        when {
            balance is AvailableCashBalance.Result && balance.balance != null -> {
                items.add(
                    HeaderValueTransactionItem(
                        R.string.acc_details_credit_cash_balance,
                        value = FormatUtils.formatCurrencyAffixed(balance.balance!!, true, true),
                    ),
                )
            }
            balance is AvailableCashBalance.Loading -> {
                // nothing is shown while the balance is loading
            }
            else -> {
                items.add(
                    HeaderValueTransactionItem(
                        header = R.string.acc_details_credit_cash_balance,
                        value = null,
                        leftIcon = R.drawable.ic_one_ui_status_warning_16,
                    ),
                )
            }
        }
        // Mailing Address
        items.addAll(buildMailingAddressItems(information))

        // The program name row is added only when rewardsName is set, separately from the balance
        // row above.
        if (account.rewardsName != null) {
            items.add(
                HeaderValueTransactionItem(
                    R.string.acc_details_rewards_program_name,
                    value = account.rewardsName,
                ),
            )
        }

        addCdrDisclosureOptionItem(items, information)

        return items
    }

    /**
     * Build items for account types
     * CMA
     */
    private fun buildCmaItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        // CMA rows run: summary, mailing address, disclosure option, interest earned by period,
        // accrued to date, then rate rows.
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_name, TextUtils2.capitalizeEachWord(account.accountName)))

        // Mailing Address
        items.addAll(buildMailingAddressItems(information))

        addCdrDisclosureOptionItem(items, information)

        // This adds the last and this period earned rows; either is omitted when its amount is
        // missing.
        items.addAll(buildInterestEarnedItems(information))

        // Accrued interest uses formatAmountOrDefault, not the formatCurrency used for the other
        // interest rows.
        information.interestBalance?.interestEarned?.accrued?.amount?.let {
            items.add(
                InterestDetailsItem(
                    header = mResources.getString(R.string.acc_details_interest_accrued_to_date),
                    value = it.formatAmountOrDefault(),
                ),
            )
        }

        // The switch reads the first tier set of any category, but both helpers then look up the
        // "CREDIT" set themselves. A missing set, or a method other than these two, adds no rate
        // rows.
        val rateSet = information.interestRates?.tierSets?.firstOrNull()
        if (rateSet != null) {
            when (rateSet.calculationMethod) {
                "STEPPED" -> {
                    items.addAll(buildInterestTierItems(information, resources, "CREDIT"))
                }
                "WHOLE" -> {
                    // A WHOLE set gives one rate row from the first tier of the CREDIT set.
                    items.addAll(buildWholeTierItems(information, "CREDIT"))
                }
            }
        }

        return items
    }

    /**
     * Build items for account types
     * MORTGAGE
     */
    private fun buildMortgageItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        // Mortgage rows run: summary, mailing address, BSBs, borrowers, repayment block,
        // disclosure option, expiry dates, direct debit accounts, interest amounts, then rate
        // rows.
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_name, TextUtils2.capitalizeEachWord(account.accountName)))

        // Mailing Address
        items.addAll(buildMailingAddressItems(information))

        // Deposit and withdrawal BSBs for LINX accounts
        if (AccountHelper.isLinxAccount(account)) {
            // For accounts that AccountHelper.isLinxAccount accepts, the deposit BSB is the
            // account's own and the withdrawal BSB is linxOutgoingBsb from the constructor. Both
            // are shown with formatDigitsWithDash.
            items.add(HeaderValueTransactionItem(R.string.bsb_deposit, TextUtils2.formatDigitsWithDash(account.bsb)))
            items.add(HeaderValueTransactionItem(R.string.bsb_withdrawal, TextUtils2.formatDigitsWithDash(linxOutgoingBsb)))
        }

        // Borrowers
        account.borrowers?.let {
            // An empty borrower list shows no row, and formatBorrowers is only called on a
            // non-empty list.
            if (it.isNotEmpty()) {
                val borrowers = AccountHelper.formatBorrowers(account.borrowers!!)
                items.add(HeaderValueTransactionItem(R.string.acc_details_borrowers, borrowers))
            }
        }

        val directDebitAccounts = account.directDebitAccounts
        // The repayment method label depends only on whether a repayment direct debit exists;
        // charges are not considered.
        val hasDirectDebit = directDebitAccounts?.repayment != null
        val directDebitLabel = when {
            hasDirectDebit -> resources.getString(R.string.acc_details_direct_debit)
            else -> resources.getString(R.string.acc_details_direct_debit_not_set)
        }
        // Editing is enabled only when the sapRepaymentEnabled flag is on and the account carries
        // sapRepayment data. Like the car-loan call, this is set on the type before any repayment
        // row is built.
        RepaymentDetailsItem.setEditItemVisible(isEditable = sapRepaymentEnabled && account.sapRepayment != null)

        // The type row and the amount row below appear only when repaymentType is present.
        account.repaymentType?.let {
            items.add(
                RepaymentDetailsItem(
                    header = resources.getString(R.string.acc_details_repayment_type),
                    value = account.repaymentType ?: "",
                ),
            )

            // At most one amount row is added, from the first arm that matches. The arms are: a
            // LOC variable mortgage with an estimate, then principal-and-interest with a minimum,
            // then interest-only with an estimate. A LOC variable mortgage without an estimate can
            // still match a later arm.
            when {
                AccountHelper.isLocVariableMortgage(account) && account.estimatedRepaymentAmount != null ->
                    items.add(
                        RepaymentDetailsItem(
                            resources.getString(R.string.acc_details_estimated_repayment),
                            FormatUtils.formatCurrency(account.estimatedRepaymentAmount!!),
                        ),
                    )

                account.isRepaymentTypePrincipalAndInterest() && account.minimumRepaymentAmount != null ->
                    items.add(
                        RepaymentDetailsItem(
                            resources.getString(R.string.acc_details_minimum_monthly_repayment),
                            FormatUtils.formatCurrency(account.minimumRepaymentAmount!!),
                        ),
                    )

                account.isRepaymentTypeInterestOnly() && account.estimatedRepaymentAmount != null ->
                    items.add(
                        RepaymentDetailsItem(
                            resources.getString(R.string.acc_details_estimated_monthly_repayment),
                            FormatUtils.formatCurrency(account.estimatedRepaymentAmount!!),
                        ),
                    )
            }
        }

        // Next Repayment Date
        account.nextRepaymentDate?.let {
            // The next repayment date is shown after the type and amount rows.
            items.add(
                RepaymentDetailsItem(
                    resources.getString(R.string.acc_details_repayment_next_date),
                    FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }
        // The repayment method row is always added for mortgages and reads "not set" when no
        // repayment direct debit exists.
        items.add(RepaymentDetailsItem(resources.getString(R.string.acc_details_repayment_method), directDebitLabel))

        addCdrDisclosureOptionItem(items, information)

        // The fixed rate expiry and interest-only expiry rows each appear only when their date is
        // present.
        account.fixedRateEndDate?.let {
            items.add(
                RepaymentDetailsItem(
                    resources.getString(R.string.fixed_rate_expiry),
                    FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        // Interest Only Repayment End Date
        account.interestOnlyRepaymentEndDate?.let {
            items.add(
                RepaymentDetailsItem(
                    resources.getString(R.string.interest_only_expiry),
                    FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        // Uses the same lookup and row building as the car-loan builder.
        if (directDebitAccounts != null) {
            val accountCharges = findDirectDebitAccount(information, directDebitAccounts.charges)
            val accountRepayments = findDirectDebitAccount(information, directDebitAccounts.repayment)
            val directDebitItems = buildDirectDebitItems(
                accountCharges,
                accountRepayments,
                directDebitAccounts.charges,
                directDebitAccounts.repayment,
            )

            if (directDebitItems.isNotEmpty()) {
                items.addAll(directDebitItems)
            }
        }

        // Interest Charged
        items.addAll(buildInterestChargedItems(information))

        // Interest accrued since interest last charged
        information.interestBalance?.interestCharged?.accrued?.amount?.let {
            items.add(
                InterestDetailsItem(
                    header = resources.getString(R.string.acc_details_interest_accrued_since_last_charged),
                    value = FormatUtils.formatCurrency(it),
                ),
            )
        }

        // Interest Saved
        items.addAll(buildInterestSavedItems(information))

        // Only the first tier of the first "DEBIT" set is used. Unlike car loans, reference and
        // discount rows show whenever present, without checking isVariableRate.
        val rateSet = information.interestRates?.tierSets?.firstOrNull { it.rateCategory == "DEBIT" }
        val tier: InterestTier? = rateSet?.tiers?.firstOrNull()

        // Reference Rate
        tier?.referenceRate?.let {
            // String.format without a Locale uses the device default, so the value is rounded to
            // two decimals with that locale's separator. In an English locale, 6.1 becomes
            // "6.10%".
            items.add(
                InterestDetailsItem(
                    header = mResources.getString(R.string.acc_details_interest_reference_rate),
                    value = "${String.format("%.2f", it)}%",
                ),
            )
        }

        // Discount Rate
        tier?.markupMarkdown?.let {
            items.add(
                InterestDetailsItem(
                    header = mResources.getString(R.string.acc_details_interest_discount_rate),
                    value = "${String.format("%.2f", abs(it))}%",
                ),
            )
        }

        // The title is chosen the same way as in the car-loan builder. Here the rate is also
        // null-checked again before it is formatted.
        var interestRateTitle: String? = when {
            rateSet?.rateType != null && tier != null && tier.rate != null -> mResources.getString(
                R.string.acc_details_interest_rate,
                rateSet.rateType.formatCapitalized(),
            )
            tier?.rate != null -> mResources.getString(
                R.string.interest_tier_header,
            )
            else -> null
        }

        if (interestRateTitle != null) {
            tier?.rate?.let {
                items.add(
                    InterestDetailsItem(
                        header = interestRateTitle,
                        value = "${String.format("%.2f", it)}%",
                    ),
                )
            }
        }

        return items
    }

    /**
     * Build items for account types
     * SAVINGS
     */
    private fun buildSavingsItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()

        // Savings and BOS accounts share this builder: summary, mailing address, disclosure
        // option, earned interest, then a stepped CREDIT table when one exists.
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_name, TextUtils2.capitalizeEachWord(account.accountName)))

        // Add mailing address items
        items.addAll(buildMailingAddressItems(information))

        addCdrDisclosureOptionItem(items, information)

        items.addAll(buildInterestEarnedItems(information))

        // Only a STEPPED CREDIT set renders here; a WHOLE-rate set adds nothing, unlike in the CMA
        // builder.
        items.addAll(buildInterestTierItems(information, resources, "CREDIT"))

        return items
    }

    /**
     * Build items for account types
     * TRANSACTION
     */
    private fun buildTransactionItems(information: AccountInformation, resources: Resources): List<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()

        // The transaction builder puts the open date right after the summary rows and before the
        // mailing address.
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_name, TextUtils2.capitalizeEachWord(account.accountName)))

        // This open date uses d MMM yyyy, so a single-digit day has no leading zero, while the
        // other builders use dd MMM yyyy.
        if (account.openDate != null) {
            items.add(
                HeaderValueTransactionItem(
                    R.string.acc_details_acc_opened,
                    value = FormatUtils.convertDateFormat(
                        account.openDate!!,
                        "yyyy-MM-dd",
                        "d MMM yyyy",
                    ),
                ),
            )
        }

        // Add mailing address items
        items.addAll(buildMailingAddressItems(information))

        addCdrDisclosureOptionItem(items, information)

        // Interest Earned
        items.addAll(buildInterestEarnedItems(information))

        items.addAll(buildInterestTierItems(information, resources, "CREDIT"))

        return items
    }

    /**
     * Build items for account types
     * OFFSET
     */
    private fun buildOffsetItems(information: AccountInformation): List<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        // Offset accounts get no interest rows, and their open date follows the mailing address.
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_type, TextUtils2.capitalizeEachWord(account.product.productName)))
        items.add(AccNicknameTransactionItem(account.nickname))
        items.add(HeaderValueTransactionItem(R.string.acc_details_acc_name, TextUtils2.capitalizeEachWord(account.accountName)))

        // Mailing Address
        items.addAll(buildMailingAddressItems(information))

        if (account.openDate != null) {
            items.add(
                HeaderValueTransactionItem(
                    R.string.acc_details_acc_opened,
                    FormatUtils.convertDateFormat(
                        account.openDate!!,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        addCdrDisclosureOptionItem(items, information)
        return items
    }

    /**
     * Build items for account types
     * TERM_DEPOSIT
     */
    private fun buildTermDepositItems(information: AccountInformation, resources: Resources): Collection<BaseItem<*, *>> {
        val account = information.account
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        // This is the group name for the summary section, used by every row up to the disclosure
        // option, including the mailing address rows.
        val sectionAccountSummary = "Account summary"
        // sectionTitle is reassigned to "Interest details", "Nominated bank account" and "Maturity
        // instructions" as the builder moves on. Each item takes the value current when it is
        // created, so moving a block of code moves its rows to another section.
        var sectionTitle: String
        val term = account.term

        // Add product type, nickname, name, term and maturityDate
        items.add(
            GroupHeaderValueTransactionItem(
                tag = "product",
                groupName = sectionAccountSummary,
                label = R.string.acc_details_acc_type,
                value = account.product.productName?.formatCapitalized(),
            ),
        )
        // The nickname item takes the summary group name too, so it stays inside the summary
        // section.
        items.add(AccNicknameTransactionItem(account.nickname, sectionAccountSummary))
        items.add(
            GroupHeaderValueTransactionItem(
                tag = "account name",
                groupName = sectionAccountSummary,
                label = R.string.acc_details_acc_name,
                value = account.accountName,
            ),
        )

        // Mailing Address
        items.addAll(buildMailingAddressItems(information, sectionTitle = sectionAccountSummary))

        // The term and maturity rows show only when the account has a term with those values.
        term?.termFormatted?.let {
            items.add(
                GroupHeaderValueTransactionItem(
                    tag = "termFormatted",
                    groupName = sectionAccountSummary,
                    label = R.string.acc_details_term,
                    value = it,

                ),
            )
        }

        term?.maturityDate?.let {
            val maturityDateFormatted = FormatUtils.convertDateFormat(
                it,
                "yyyy-MM-dd",
                "dd MMM yyyy",
            )
            items.add(
                MaturityDateItem(
                    groupName = sectionAccountSummary,
                    index = R.string.acc_details_term_maturity_date,
                    value = maturityDateFormatted,
                    order = R.string.maturity_date_more_info,
                ),
            )
        }
        term?.rollOverTermFormatted?.let {
            items.add(
                RolloverTermItem(
                    groupName = sectionAccountSummary,
                    titleRes = R.string.acc_details_rollover_term,
                    text = it,
                    valueRes = R.string.rollover_term_more_info,
                ),
            )
        }

        // Status and open date
        account.statusDescription?.let {
            items.add(
                GroupHeaderValueTransactionItem(
                    tag = "statusDescription",
                    groupName = sectionAccountSummary,
                    label = R.string.acc_details_status_description,
                    value = it,
                ),
            )
        }

        account.openDate?.let {
            items.add(
                GroupHeaderValueTransactionItem(
                    tag = "openDate",
                    groupName = sectionAccountSummary,
                    label = R.string.acc_details_acc_opened,
                    value = FormatUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                    ),
                ),
            )
        }

        // Term start date and valid exemption
        term?.startDate?.let {
            val startDateFormatted = FormatUtils.convertDateFormat(
                it,
                "yyyy-MM-dd",
                "dd MMM yyyy",
            )
            items.add(
                GroupHeaderValueTransactionItem(
                    tag = "startDate",
                    groupName = sectionAccountSummary,
                    label = R.string.acc_details_term_start_date,
                    value = startDateFormatted,
                ),
            )
        }

        // takeIf lets true through and turns false into null, so the Elvis gives the "provided"
        // text for true and the "not provided" text for false.
        val exceptionValue = account.isTfnAbnProvided.takeIf { it }?.let {
            resources.getString(R.string.acc_details_provided)
        } ?: resources.getString(R.string.acc_details_not_provided)

        items.add(
            GroupHeaderValueTransactionItem(
                tag = "exception",
                groupName = sectionAccountSummary,
                label = R.string.acc_details_tfn_abn_exemption,
                value = exceptionValue,
            ),
        )

        addCdrDisclosureOptionItem(items, information)

        // interest
        val interestEarned = information.interestBalance?.interestEarned

        // The interest rate uses the first tier of the first tier set, whatever its rate category.
        val firstTierSet = information.interestRates?.tierSets?.firstOrNull()
        val firstTier = firstTierSet?.tiers?.firstOrNull()

        sectionTitle = "Interest details"

        // The rate is appended with "%" as it stands, with no rounding.
        firstTier?.rate?.let {
            items.add(
                InterestRateItem(
                    groupName = sectionTitle,
                    index = R.string.acc_details_interest_rate_no_brackets,
                    value = "$it%",
                    order = R.string.interest_rate_more_info,
                ),
            )
        }

        // The payment frequency and payment method rows each appear only when interest earned data
        // has them.
        interestEarned?.paymentFrequency?.let { paymentFrequency ->
            items.add(
                RolloverInterestPaymentFrequencyItem(
                    groupName = sectionTitle,
                    index = R.string.acc_details_interest_payment_frequency,
                    value = paymentFrequency.formatCapitalized(),
                    order = R.string.rollover_term_frequency_more_info,
                ),
            )
        }

        interestEarned?.paymentMethod?.let { paymentMethod ->
            items.add(
                GroupHeaderValueTransactionItem(
                    tag = "paymentMethod",
                    groupName = sectionTitle,
                    label = R.string.acc_details_interest_payment_method,
                    value = paymentMethod,

                ),
            )
        }

        // Interest accrued
        val value: String = interestEarned?.accrued?.amount.formatAmountOrDefault()
        // The accrued interest row is always added to the interest section, even with no interest
        // data, because formatAmountOrDefault accepts null.
        items.add(
            GroupHeaderValueTransactionItem(
                tag = "interestAccrued",
                groupName = sectionTitle,
                label = R.string.acc_details_interest_accrued_term_deposit,
                value = value,
            ),
        )

        // Nominated accounts
        sectionTitle = "Nominated bank account"

        val nominatedAccounts = account.nominatedAccounts
        // A null or empty list shows one message item. Otherwise there is one row per nominated
        // account that has a number. Entries without a number are skipped, so a non-empty list
        // whose entries all lack numbers shows neither rows nor the message.
        if (!nominatedAccounts.isNullOrEmpty()) {
            // The display name prefers the truncated name of a matching account in the user's own
            // list, then the nominated account's name, then an empty string.
            nominatedAccounts.forEach { nominatedAccount ->
                val item = nominatedAccount.accountNumber?.let { accNum ->
                    val accountName =
                        AccountFinder.findAccount(information.accountList, nominatedAccount.mBsb, accNum)
                            ?.let { AccountDisplayNames.getTruncatedName(it) }
                            ?: nominatedAccount.accountName ?: ""
                    // Both values pass through extractDigits before formatting, and a missing BSB
                    // reaches the formatter as null through the safe call.
                    val bsbAccount = AccountFormatter.formatAccountLabel(
                        nominatedAccount.mBsb?.extractDigits(),
                        accNum.extractDigits(),
                        AccountType.TRANSACTION,
                    )
                    // The tag joins the section title and the formatted BSB/account, so two
                    // entries with the same BSB and number would share a tag.
                    InfoNominatedAccountItem(
                        "$sectionTitle$bsbAccount",
                        sectionTitle,
                        accountName,
                        bsbAccount,
                    )
                }
                if (item != null) {
                    items.add(item)
                }
            }
        } else {
            // The message item uses the section title as both tag and group, so it takes the place
            // of the account rows in that section.
            val noNominatedAccounts = resources.getString(R.string.account_info_term_deposit_no_nominated)
            items.add(
                SimpleInformationItem(
                    tag = sectionTitle,
                    groupName = sectionTitle,
                    text = noNominatedAccounts,
                ),
            )
        }

        sectionTitle = "Maturity instructions"

        // The maturity instructions section has one row, added only when rolloverPaymentFrequency
        // is present.
        interestEarned?.rolloverPaymentFrequency?.let { rolloverPaymentFrequency ->
            items.add(
                InterestPaymentFrequencyItem(
                    groupName = sectionTitle,
                    index = R.string.acc_details_rollover_term_frequency,
                    value = rolloverPaymentFrequency,
                    order = R.string.interest_payment_frequency_more_info,
                ),
            )
        }

        return items
    }

    /**
     * Build Mailing address items
     */
    private fun buildMailingAddressItems(information: AccountInformation, sectionTitle: String? = null): ArrayList<BaseItem<*, *>> {
        // Precedence: a loaded address list wins over loading, and loading wins over an error.
        // With none of these the list is empty. sectionTitle is passed through so the term deposit
        // builder can group these rows.
        val items: ArrayList<BaseItem<*, *>> = ArrayList()

        when {
            information.addressToAccountList != null -> {
                // first() throws NoSuchElementException if the loaded list has no accounts, and
                // only the first account's address is shown.
                val account = information.addressToAccountList!!.accounts.first()
                // The item is editable only when the addressEditable flag is on and
                // hasReadOnlyAddressOrEmail returns true for that account.
                items.add(
                    createMailingAddressItem(
                        account,
                        addressEditable && account.hasReadOnlyAddressOrEmail(),
                        sectionTitle,
                    ),
                )
            }
            information.loadingAddress -> {
                // The loading and error placeholders use the same ACCOUNT_MAILING_ADDRESS tag and
                // the caller's group name.
                items.add(LoadingItem(tag = ACCOUNT_MAILING_ADDRESS, groupName = sectionTitle))
            }
            // The error item always shows a fixed message. addressErrorMessage only decides
            // whether the error appears, and a blank message counts as no error.
            !information.addressErrorMessage.isNullOrBlank() -> {
                items.add(
                    ErrorFullWidthItem(
                        tag = ACCOUNT_MAILING_ADDRESS,
                        message = "Oops, something went wrong. We are unable to retrieve your account mailing addresses. Tap to try again!",
                        groupName = sectionTitle,
                    ),
                )
            }
            else -> {
                // no-op
            }
        }

        return items
    }

    /**
     * Wraps one address record in an AccountMailingAddressItem titled "Mailing address", with a
     * "Pending update" subtitle only while isPending() holds. editable is assigned after
     * construction through apply.
     */
    private fun createMailingAddressItem(account: AccountDetails, editable: Boolean, sectionTitle: String?): AccountMailingAddressItem {
        return AccountMailingAddressItem(
            account.accountId,
            null,
            "Mailing address",
            if (account.isPending()) "Pending update" else null,
            AddressFormatter.formatAddress(account.address),
            account.source,
            account.address,
            true,
            groupName = sectionTitle,
        ).apply {
            this.editable = editable
        }
    }

    /**
     * The result is the second string whenever it is non-empty and not the bare "  |  " separator,
     * and otherwise the first string. Examples: ("Home", "123-456 789") gives "123-456 789",
     * ("Home", "") gives "Home", and ("", "  |  ") gives "".
     */
    private fun joinNonEmpty(first: String, second: String): String {
        val result = buildString {
            if (first.isNotEmpty()) append(first)
            if (second.isNotEmpty() && second != "  |  ") {
                // clear() discards the first value already appended, so a usable second value
                // replaces it instead of following it.
                if (isNotEmpty()) clear()
                append(second)
            }
        }
        return result
    }

    /**
     * Null charges give an empty string. Otherwise a missing BSB or account number is passed as an
     * empty string and formatted as a mortgage key.
     */
    private fun formatDirectDebitBsbAccount(charges: Charges?): String = if (charges == null) {
        ""
    } else {
        AccountHelper.formatAccountKey(
            charges.bsbCode ?: "",
            charges.accountNumber ?: "",
            AccountType.MORTGAGE,
        )
    }

    /**
     * Builds up to two rows, repayment direct debit first and then charges direct debit. A row is
     * dropped when joinNonEmpty gives an empty string.
     */
    private fun buildDirectDebitItems(
        chargesAccount: Account?,
        repaymentAccount: Account?,
        charges: Charges?,
        repayment: Charges?,
    ): List<RepaymentDetailsItem> {
        val items: MutableList<RepaymentDetailsItem> = ArrayList()
        // Each name prefers the truncated display name of the matched owned account, then the name
        // in Charges, then an empty string.
        val repaymentAccountName = repaymentAccount?.let { AccountDisplayNames.getTruncatedName(it) } ?: repayment?.accountName ?: ""
        val accountName = chargesAccount?.let { AccountDisplayNames.getTruncatedName(it) } ?: charges?.accountName ?: ""

        // The account text prefers the matched account's formatBsbAccountNumber, and falls back to
        // a key built from the Charges values.
        val repaymentBsbAccount = repaymentAccount?.formatBsbAccountNumber() ?: formatDirectDebitBsbAccount(repayment)
        val chargesBsbAccount = chargesAccount?.formatBsbAccountNumber() ?: formatDirectDebitBsbAccount(charges)

        val repaymentDirectDebit = joinNonEmpty(repaymentAccountName, repaymentBsbAccount)
        if (repaymentDirectDebit.isNotEmpty()) {
            items.add(
                RepaymentDetailsItem(
                    mResources.getString(R.string.acc_details_repayment_direct_debit),
                    value = repaymentDirectDebit,
                ),
            )
        }

        // Charges use the same rule as repayment, so a charges row can appear without a repayment
        // row and the reverse.
        val chargesDirectDebit = joinNonEmpty(accountName, chargesBsbAccount)
        if (chargesDirectDebit.isNotEmpty()) {
            items.add(
                RepaymentDetailsItem(
                    mResources.getString(R.string.acc_details_charges_direct_debit),
                    value = chargesDirectDebit,
                ),
            )
        }

        // toList returns a read-only copy of the collected rows.
        return items.toList()
    }

    /**
     * Builds items for interest charged
     *
     * @param information      account information
     * @return collection of {@link InterestDetailsItem}
     */
    private fun buildInterestChargedItems(information: AccountInformation): List<BaseItem<*, *>> {
        // The previous period becomes a "last" row and the current period a "this" row, both using
        // the period wording from toPrettyPrintPeriodType. A missing amount omits just that row,
        // and missing charged data gives an empty list.
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        val balance: InterestBalance? = information.interestBalance
        val interestCharged = balance?.interestCharged
        if (interestCharged != null) {
            val prevAmount = interestCharged.previousPeriod?.amount
            val currAmount = interestCharged.currentPeriod?.amount
            val periodType = interestCharged.toPrettyPrintPeriodType()
            if (prevAmount != null) {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_charged_last, periodType),
                        value = FormatUtils.formatCurrency(prevAmount),
                    ),
                )
            }
            if (currAmount != null) {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_charged_this, periodType),
                        value = FormatUtils.formatCurrency(currAmount),
                    ),
                )
            }
        }

        return items
    }

    /**
     * Builds items for interest earned
     *
     * @param information      account information
     * @return collection of {@link InterestDetailsItem}
     */
    private fun buildInterestEarnedItems(information: AccountInformation): List<BaseItem<*, *>> {
        // Follows the same previous and current pattern as the charged rows, reading
        // interestEarned.
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        val balance: InterestBalance? = information.interestBalance
        val interestEarned = balance?.interestEarned

        if (interestEarned != null) {
            val prevAmount = interestEarned.previousPeriod?.amount
            val currAmount = interestEarned.currentPeriod?.amount
            val periodType = interestEarned.toPrettyPrintPeriodType()

            if (prevAmount != null) {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_earned_last, periodType),
                        value = FormatUtils.formatCurrency(prevAmount),
                    ),
                )
            }
            if (currAmount != null) {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_earned_this, periodType),
                        value = FormatUtils.formatCurrency(currAmount),
                    ),
                )
            }
        }

        return items
    }

    /**
     * Builds items for interest saved
     *
     * @param information      account information
     * @return collection of {@link InterestDetailsItem}
     */
    private fun buildInterestSavedItems(information: AccountInformation): List<BaseItem<*, *>> {
        // Only the previous period is shown for interest saved; the current period is not read.
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        val balance: InterestBalance? = information.interestBalance
        val interestSaved = balance?.interestSaved

        if (interestSaved != null) {
            val prevAmount = interestSaved.previousPeriod?.amount
            val periodType = interestSaved.toPrettyPrintPeriodType()

            if (prevAmount != null) {
                items.add(
                    InterestDetailsItem(
                        header = mResources.getString(R.string.acc_details_interest_saved_last, periodType),
                        value = FormatUtils.formatCurrency(prevAmount),
                    ),
                )
            }
        }

        return items
    }

    /**
     * Find the account with the given bsb/account number, null if not found
     *
     * @param information     account information
     * @param accountDetails    account details, may be null
     * @return account with the given bsb account number or null
     */
    private fun findDirectDebitAccount(information: AccountInformation, accountDetails: Charges?): Account? {
        // Missing charges pass empty strings for the BSB and account number, and the matching
        // itself is left to AccountFinder.findAccount.
        return AccountFinder.findAccount(
            information.accountList,
            accountDetails?.bsbCode ?: "",
            accountDetails?.accountNumber ?: "",
        )
    }

    /**
     * Shows one row: the first tier's rate in the first set matching rateCategory, followed by "
     * pa". No rate means no row. This method does not check calculationMethod; the CMA caller
     * selects it for WHOLE sets.
     */
    private fun buildWholeTierItems(information: AccountInformation, rateCategory: String): Collection<BaseItem<*, *>> {
        val items: MutableList<BaseItem<*, *>> = ArrayList()
        val interestRates: InterestRates? = information.interestRates
        val rateSet: InterestRateSet? =
            interestRates?.tierSets?.firstOrNull { interestRateSet: InterestRateSet -> interestRateSet.rateCategory == rateCategory }
        val interestRateTier: InterestTier? = rateSet?.tiers?.firstOrNull()
        val rate = interestRateTier?.rate
        if (rate != null) {
            val rateText: String =
                "${rate.formatPercent()} pa"
            items.add(
                InterestDetailsItem(mResources.getString(R.string.interest_tier_header), rateText),
            )
        }

        return items
    }

    /**
     * Type-specific rows come first, then statement rows, then additional card holder rows, then
     * common consent rows, so the same tail follows every type. SAVINGS and BOS share a builder.
     * Any other type only logs a warning and gets just the tail.
     */
    override fun createItems(accountInformation: AccountInformation): ArrayList<BaseItem<*, *>> {
        val account = accountInformation.account
        val items: ArrayList<BaseItem<*, *>> = ArrayList()

        // Add items based on account type
        when (account.accountTypeEnum) {
            AccountType.CREDIT_CARD -> items.addAll(buildCreditCardItems(accountInformation, mResources))
            AccountType.SAVINGS, AccountType.BOS -> items.addAll(buildSavingsItems(accountInformation, mResources))
            AccountType.TRANSACTION -> items.addAll(buildTransactionItems(accountInformation, mResources))
            AccountType.MORTGAGE -> items.addAll(buildMortgageItems(accountInformation, mResources))
            AccountType.CAR_LOAN -> items.addAll(buildCarLoanItems(accountInformation, mResources))
            AccountType.CMA -> items.addAll(buildCmaItems(accountInformation, mResources))
            AccountType.OFFSET -> items.addAll(buildOffsetItems(accountInformation))
            AccountType.TERM_DEPOSIT -> items.addAll(buildTermDepositItems(accountInformation, mResources))
            else -> Timber.w("Waning, we are not using anything here for %s", account.accountTypeEnum)
        }

        // Account statement
        if (accountInformation.accountStatementList != null) {
            // Statement rows are added only when a statement list is present, for any account
            // type.
            items.addAll(buildStatementItems(accountInformation.accountStatementList!!))
        }

        // Add cards details items
        if (accountInformation.cardHolderList != null) {
            items.addAll(buildAdditionalCardHolderItems(accountInformation.cardHolderList!!))
        }

        // Add items common to all account types
        items.addAll(buildCommonItems(accountInformation))

        return items
    }

    companion object {
        /**
         * This tag identifies the credit card's two-column rewards and limit row.
         */
        private const val ACCOUNT_DETAILS_DOUBLE_COLUMN_TAG = "account_details_double_column_tag"
        /**
         * The loading and error mailing address placeholders both use this tag.
         */
        private const val ACCOUNT_MAILING_ADDRESS = "account_mailing_address"
    }
}
