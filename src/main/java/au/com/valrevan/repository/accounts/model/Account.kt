/*
 * Holds one bank account as mapped by Gson from the serialized names, stamped with its receive
 * time through CachedResponse, and exposed as a Payable so it can stand in payment flows. Most
 * derived values are computed on each read rather than stored. The account category comes from
 * mapProductToAccountType(product, isOffsetAccount), and closure type, masking and several checks
 * build on it. Display text and balances are delegated to the AccountHelper, AccountFormatter and
 * AccountDisplayNames helpers. The hand-written equals, hashCode and toString all walk the same
 * full field list, and the Java-style setters write the m-prefixed backing properties.
 */
package au.com.valrevan.repository.accounts.model

import app.accounts.AccountHelper.formatBalance
import app.accounts.AccountHelper.getAccountKey
import app.accounts.AccountHelper.getAvailableFunds
import app.accounts.AccountHelper.getDisplaySubtitle
import accounts.AccountDisplayNames.getNicknameOrProductName
import app.accounts.AccountHelper.isCreditCard
import app.accounts.AccountHelper.mapProductToAccountType
import app.accounts.AccountFormatter.maskAccountNumber
import au.com.valrevan.repository.accountclosure.model.AccountClosureType
import au.com.valrevan.repository.cards.model.Borrower
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.payment.model.Payable
import app.common.CachedResponse
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.payee.model.PayeeDto
import app.util.FormatUtils.dateDifferenceFromToday
import app.util.FormatUtils.formatCurrency
import accounts.AccountDisplayNames.getTruncatedName
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * DTO class for account data.
 */
data class Account(
        /**
         * Id used to identify this account.
         */
        @SerializedName("mId") var id: String = "",
        /**
         * Encrypted id of this account.
         */
        @SerializedName("encryptedId") var encryptedId: String? = null,
        /**
         * Resource id of this account.
         */
        @SerializedName("resourceId") var resourceId: String = "",
        /**
         * Account number.
         */
        @SerializedName("mAccountNumber") var accountNumber: String? = null,
        /**
         * Biller code
         */
        @SerializedName("mBillerCode") var mBillerCode: String? = null,
        /**
         * Product details for this account.
         */
        @SerializedName("mProduct") var product: Product = Product(),
        /**
         * Identifies the account type.
         */
        @SerializedName("mAccountType") var accountType: String? = null,
        /**
         * Bsb.
         */
        @SerializedName("mBsb") var mBsb: String? = null,
        /**
         * Balance information for this account.
         */
        @SerializedName("mPosition") var position: Position? = null,
        /**
         * Nickname of this account.
         */
        @SerializedName("mNickname") var nickname: String? = null,
        @SerializedName("mCanRedraw") var isCanRedraw: Boolean = false,
        @SerializedName("mCanInternalTransfer") var mCanInternalTransfer: Boolean = false,
        @SerializedName("mCanFundsTransfer") var mCanFundsTransfer: Boolean = false,
        @SerializedName("mCanBpay") var mCanBpay: Boolean = false,
        @SerializedName("mCanReceiveCashback") var mCanReceiveCashback: Boolean = false,
        @SerializedName("mCanRedeem") var mCanRedeem: Boolean = false,
        @SerializedName("mCanPurchase") var mCanPurchase: Boolean = false,
        @SerializedName("canTransact") var canTransact: Boolean = false,
        @SerializedName("mRewardsBalance") var rewardBalance: BigDecimal? = null,
        @SerializedName("mRewardsName") var rewardsName: String? = null,
        @SerializedName("mRewardCode") var rewardCode: String? = null,
        @SerializedName("rewardTier") var rewardTier: String? = null,
        @SerializedName("rewardCustomMemberNumber") var rewardCustomMemberNumber: String? = null,
        @SerializedName("rewardMemberNumber") var rewardMemberNumber: String? = null,
        @SerializedName("rewardBalanceCard") var rewardBalanceCard: BigDecimal? = null,
        @SerializedName("mMinimumRepaymentAmount") var minimumRepaymentAmount: BigDecimal? = null,
        @SerializedName("mGroupPosition") var groupPosition: GroupPosition? = null,
        @SerializedName("mEstimatedRepaymentAmount") var estimatedRepaymentAmount: BigDecimal? = null,
        @SerializedName("mRepaymentType") var repaymentType: String? = null,
        @SerializedName("mNominatedAccounts") var nominatedAccounts: MutableList<NominatedAccount>? = null,
        @SerializedName("mCardDetails") var card: Card? = null,
        @SerializedName("mPermissionsDenialReason") var permissionsDenialReason: String? = null,
        @SerializedName("mSignatureType") var signatureType: String? = null,
        @SerializedName("mBorrowers") var borrowers: List<Borrower>? = null,
        @SerializedName("mOpenDate") var openDate: String? = null,
        @SerializedName("mClassName") var className: String? = null,
        @SerializedName("mTerm") var term: Term? = null,
        @SerializedName("mAccountName") var accountName: String? = null,
        @SerializedName("mTfnAbnProvided") var isTfnAbnProvided: Boolean = false,
        @SerializedName("token") var token: String? = null,
        @SerializedName("mSource") var source: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("statusDescription") var statusDescription: String? = null,
        @SerializedName("mIsOffsetAccount") var isOffsetAccount: Boolean = false,
        @SerializedName("mIsInHardship") var isInHardship: Boolean = false,
        @SerializedName("loanDetails") var loanDetails: LoanDetails? = null,
        @SerializedName("subCategory") var subCategory: String? = null,
        @SerializedName("mIsInArrears") var isInArrears: Boolean = false,
        @SerializedName("mIsPrimaryAccountHolder") var isPrimaryAccountHolder: Boolean = false,
        @SerializedName("mIsSecondary") var isSecondary: Boolean = false,
        @SerializedName("mShowInQuickBalance") var isShowInQuickBalance: Boolean = false,
        @SerializedName("mAccountShortName") var mAccountShortName: String? = null,
        @SerializedName("mRelatedPartyList") var relatedPartyList: ArrayList<RelatedParty> = arrayListOf(),
        @SerializedName("mHasRewards") var hasRewards: Boolean = false,
        @SerializedName("isReadOnly") var isReadOnly: Boolean = false,
        @SerializedName("fixedRateEndDate") var fixedRateEndDate: String? = null,
        @SerializedName("interestOnlyRepaymentEndDate") var interestOnlyRepaymentEndDate: String? = null,
        @SerializedName("directDebitAccounts") var directDebitAccounts: DirectDebitAccounts? = null,
        @SerializedName("nextRepaymentDate") var nextRepaymentDate: String? = null,
        @SerializedName("frequency") var repaymentFrequency: RepaymentFrequency? = null,
        @SerializedName("coreVersionTrackingId") var coreVersionTrackingId: String? = null,
        @SerializedName("includeCashBalance") var includeCashBalance: Boolean = false,
        override var timeReceived: Long = CachedResponse.currentTimeMillis(),
        override val payId: String? = null,
        override val payIdName: String? = null,
        override val payIdType: String? = null) : CachedResponse(), Payable {

    // Fixed server strings that the account's fields are compared against; the two repayment-type
    // values are matched exactly, case included, by isRepaymentTypeInterestOnly and
    // isRepaymentTypePrincipalAndInterest below.
    companion object {
        const val CLASS_NAME_LINE_OF_CREDIT_ACCOUNT = "LOC VARIABLE"
        const val SIGNATURE_TYPE_ONE_TO_SIGN = "ONE_TO_SIGN"
        const val SIGNATURE_TYPE_TWO_TO_SIGN = "TWO_TO_SIGN"
        const val REPAYMENT_TYPE_INTEREST_ONLY = "Interest only"
        const val REPAYMENT_TYPE_PRINCIPAL_INTEREST = "Principal & interest"
        const val IN_ARREARS = "In arrears"

    }

    // SOURCE retention keeps this marker only in source for the compiler and tooling; it is absent
    // from the compiled class and at runtime.
    @Retention(AnnotationRetention.SOURCE)
    annotation class RepayemtType

    @Retention(AnnotationRetention.SOURCE)
    annotation class SignatureType

    // These four accessors expose the m-prefixed and is-prefixed permission flags under can-style
    // names; they read the stored flag and never derive it from product or type.
    fun canPurchase(): Boolean = mCanPurchase

    fun canReceiveCashback(): Boolean = mCanReceiveCashback

    fun canRedeem(): Boolean = mCanRedeem

    fun canRedraw(): Boolean = isCanRedraw

    // Replaces the data-class equals and compares every constructor property in declaration order,
    // matching the field list used by hashCode and toString; a new property must be added to all
    // three to keep equal objects hashing alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Account) return false

        if (id != other.id) return false
        if (encryptedId != other.encryptedId) return false
        if (resourceId != other.resourceId) return false
        if (accountNumber != other.accountNumber) return false
        if (mBillerCode != other.mBillerCode) return false
        if (product != other.product) return false
        if (accountType != other.accountType) return false
        if (mBsb != other.mBsb) return false
        if (position != other.position) return false
        if (nickname != other.nickname) return false
        if (isCanRedraw != other.isCanRedraw) return false
        if (mCanInternalTransfer != other.mCanInternalTransfer) return false
        if (mCanFundsTransfer != other.mCanFundsTransfer) return false
        if (mCanBpay != other.mCanBpay) return false
        if (mCanReceiveCashback != other.mCanReceiveCashback) return false
        if (mCanRedeem != other.mCanRedeem) return false
        if (mCanPurchase != other.mCanPurchase) return false
        if (canTransact != other.canTransact) return false
        if (rewardBalance != other.rewardBalance) return false
        if (rewardsName != other.rewardsName) return false
        if (rewardCode != other.rewardCode) return false
        if (rewardTier != other.rewardTier) return false
        if (rewardCustomMemberNumber != other.rewardCustomMemberNumber) return false
        if (rewardMemberNumber != other.rewardMemberNumber) return false
        if (rewardBalanceCard != other.rewardBalanceCard) return false
        if (minimumRepaymentAmount != other.minimumRepaymentAmount) return false
        if (groupPosition != other.groupPosition) return false
        if (estimatedRepaymentAmount != other.estimatedRepaymentAmount) return false
        if (repaymentType != other.repaymentType) return false
        if (nominatedAccounts != other.nominatedAccounts) return false
        if (card != other.card) return false
        if (permissionsDenialReason != other.permissionsDenialReason) return false
        if (signatureType != other.signatureType) return false
        if (borrowers != other.borrowers) return false
        if (openDate != other.openDate) return false
        if (className != other.className) return false
        if (term != other.term) return false
        if (accountName != other.accountName) return false
        if (isTfnAbnProvided != other.isTfnAbnProvided) return false
        if (token != other.token) return false
        if (source != other.source) return false
        if (status != other.status) return false
        if (statusDescription != other.statusDescription) return false
        if (isOffsetAccount != other.isOffsetAccount) return false
        if (isInHardship != other.isInHardship) return false
        if (loanDetails != other.loanDetails) return false
        if (subCategory != other.subCategory) return false
        if (isInArrears != other.isInArrears) return false
        if (isPrimaryAccountHolder != other.isPrimaryAccountHolder) return false
        if (isSecondary != other.isSecondary) return false
        if (isShowInQuickBalance != other.isShowInQuickBalance) return false
        if (mAccountShortName != other.mAccountShortName) return false
        if (relatedPartyList != other.relatedPartyList) return false
        if (hasRewards != other.hasRewards) return false
        if (isReadOnly != other.isReadOnly) return false
        if (fixedRateEndDate != other.fixedRateEndDate) return false
        if (interestOnlyRepaymentEndDate != other.interestOnlyRepaymentEndDate) return false
        if (directDebitAccounts != other.directDebitAccounts) return false
        if (nextRepaymentDate != other.nextRepaymentDate) return false
        if (repaymentFrequency != other.repaymentFrequency) return false
        if (coreVersionTrackingId != other.coreVersionTrackingId) return false
        if (includeCashBalance != other.includeCashBalance) return false
        // Because the cache timestamp takes part, two copies of the same account with identical
        // data but fetched at different times are not equal.
        if (timeReceived != other.timeReceived) return false
        if (payId != other.payId) return false
        if (payIdName != other.payIdName) return false
        if (payIdType != other.payIdType) return false

        return true
    }

    // Fulfils the Payable contract by returning the key the helper builds from this account,
    // rather than formatting bsb and accountNumber here.
    override fun formatBsbAccountNumber(): String {
        return getAccountKey(this)
    }

    /**
     * AccountClosureType for this account.
     */
    fun getAccountClosureDisplayType(): AccountClosureType =
            when(accountTypeEnum){
                // The when is used as an expression with no else branch, so it must cover every
                // AccountType; adding an enum constant stops compilation until a mapping is added
                // here.
                AccountType.BOS -> AccountClosureType.BOS
                AccountType.SAVINGS -> AccountClosureType.SAVINGS
                AccountType.TRANSACTION -> AccountClosureType.TRANSACTION
                AccountType.CAR_LOAN -> AccountClosureType.CAR_LOAN
                AccountType.MORTGAGE -> AccountClosureType.MORTGAGE
                AccountType.CREDIT_CARD -> AccountClosureType.CREDIT_CARD
                AccountType.CMA -> AccountClosureType.CMA
                AccountType.TERM_DEPOSIT -> AccountClosureType.TERM_DEPOSIT
                AccountType.MOT -> AccountClosureType.MOT
                // An offset account maps to the mortgage-offset closure type, since
                // mapProductToAccountType is given isOffsetAccount.
                AccountType.OFFSET -> AccountClosureType.MORTGAGE_OFFSET
                // The three wealth variants collapse into a single investment closure type.
                AccountType.WEALTH, AccountType.WEALTH_VISION_TRADING,
                AccountType.WEALTH_WRAP -> AccountClosureType.INVESTMENT
            }

    // Recomputed on every read from product and isOffsetAccount, so it follows later changes to
    // either; several members below call it again each time they run.
    val accountTypeEnum: AccountType
        get() = mapProductToAccountType(product, isOffsetAccount)

    override val billerCode: String? get() {
        return mBillerCode
    }

    override val bsb: String? get() {
        return mBsb
    }

    // An account carries no payment description, so the Payable value is always null.
    override val description: String? get() {
        return null
    }

    // Subtitle text is built by the helper from this whole account, not from one balance field.
    override val displayAvailableBalance: String? get() {
        return getDisplaySubtitle(this)
    }

    override val effectiveAccountName: String? get() {
        return getNicknameOrProductName(this)
    }

    // May be null when the helper finds no available funds; formattedEffectiveAvailableBalance
    // handles that case.
    override val effectiveAvailableBalance: BigDecimal? get() {
        return getAvailableFunds(this)
    }

    override val effectiveCurrentBalance: String? get() {
        return formatBalance(this)
    }

    // Requires accountNumber to be set: the !! throws a NullPointerException when it is null, and
    // masking uses the category from accountTypeEnum.
    override val formattedAccountNumber: String? get() {
        return maskAccountNumber(accountNumber!!, accountTypeEnum)
    }

    // Returns an empty string rather than null when no available balance is known, so callers can
    // show it directly.
    val formattedEffectiveAvailableBalance: String
        get() {
            val availableFunds = effectiveAvailableBalance
            return if (availableFunds != null) formatCurrency(availableFunds) else ""
        }

    // Null when the account has no group position.
    val groupName: String?
        get() = groupPosition?.groupName

    // The plain id, not encryptedId or resourceId, identifies this account as a payable.
    override val payableId: String get() {
        return id
    }

    // Every account reports the same payment type, an internal transfer, whatever its category.
    override val paymentType: String get() {
        return "internal_transfer"
    }

    // Accounts supply no payment reference, so the Payable value is always null.
    override val reference: String? get() {
        return null
    }

    // Read-only alias of rewardBalance with the inferred type BigDecimal?; setRewardsBalance
    // writes the same backing value.
    val rewardsBalance
        get() = rewardBalance


    // Built only for accounts whose accountType is "core_mortgages" and that have a next repayment
    // date; otherwise null. It is rebuilt on every read, so the day count moves with the current
    // date.
    val sapRepayment: HomeLoanRepayment?
        get() {
        // Copied into a local val because a mutable property cannot be smart-cast to non-null; the
        // local can be passed as a String after the check.
        val nextPaymentDate = nextRepaymentDate
        var sapRepayment: HomeLoanRepayment? = null
        if (accountType == "core_mortgages" && nextPaymentDate != null) {
            // Prefers the minimum repayment and falls back to the estimate; when both are null the
            // repayment amount stays null.
            val repaymentAmount = minimumRepaymentAmount ?: estimatedRepaymentAmount
            // A missing frequency becomes UNKNOWN, so the repayment object never holds a null
            // frequency.
            val repaymentFrequency = repaymentFrequency ?: RepaymentFrequency.UNKNOWN
            // Counts as scheduled only when the direct-debit details include a repayment entry;
            // null directDebitAccounts gives false.
            val repaymentScheduled = directDebitAccounts?.repayment != null
            // Days between today and the next repayment date, as computed by the format helper in
            // DAYS units.
            val days = dateDifferenceFromToday(nextPaymentDate, TimeUnit.DAYS)
            sapRepayment = HomeLoanRepayment(getTruncatedName(this),
                    repaymentAmount,
                    repaymentFrequency,
                    nextPaymentDate,
                    repaymentScheduled,
                    days
            )
        }
        return sapRepayment
    }

    // Payable short name read from the m-prefixed backing property that setAccountShortName
    // writes.
    override val shortName: String? get() {
        return mAccountShortName
    }

    // An Account itself is never a nominated account; nomination is checked per payee through
    // isPayeeNominated.
    override val isNominatedAccount: Boolean get() {
        return false
    }

    // Lists every property in the same order as equals and hashCode; new fields need adding here
    // as well.
    override fun toString(): String {
        return "Account(id=$id, encryptedId=$encryptedId, resourceId=$resourceId, accountNumber=$accountNumber, mBillerCode=$mBillerCode, product=$product, accountType=$accountType, mBsb=$mBsb, position=$position, nickname=$nickname, isCanRedraw=$isCanRedraw, mCanInternalTransfer=$mCanInternalTransfer, mCanFundsTransfer=$mCanFundsTransfer, mCanBpay=$mCanBpay, mCanReceiveCashback=$mCanReceiveCashback, mCanRedeem=$mCanRedeem, mCanPurchase=$mCanPurchase, canTransact=$canTransact, rewardBalance=$rewardBalance, rewardsName=$rewardsName, rewardCode=$rewardCode, rewardTier=$rewardTier, rewardCustomMemberNumber=$rewardCustomMemberNumber, rewardMemberNumber=$rewardMemberNumber, rewardBalanceCard=$rewardBalanceCard, minimumRepaymentAmount=$minimumRepaymentAmount, groupPosition=$groupPosition, estimatedRepaymentAmount=$estimatedRepaymentAmount, repaymentType=$repaymentType, nominatedAccounts=$nominatedAccounts, card=$card, permissionsDenialReason=$permissionsDenialReason, signatureType=$signatureType, borrowers=$borrowers, openDate=$openDate, className=$className, term=$term, accountName=$accountName, isTfnAbnProvided=$isTfnAbnProvided, token=$token, source=$source, status=$status, statusDescription=$statusDescription, isOffsetAccount=$isOffsetAccount, isInHardship=$isInHardship, loanDetails=$loanDetails, subCategory=$subCategory, isInArrears=$isInArrears, isPrimaryAccountHolder=$isPrimaryAccountHolder, isSecondary=$isSecondary, isShowInQuickBalance=$isShowInQuickBalance, mAccountShortName=$mAccountShortName, relatedPartyList=$relatedPartyList, hasRewards=$hasRewards, isReadOnly=$isReadOnly, fixedRateEndDate=$fixedRateEndDate, interestOnlyRepaymentEndDate=$interestOnlyRepaymentEndDate, directDebitAccounts=$directDebitAccounts, nextRepaymentDate=$nextRepaymentDate, repaymentFrequency=$repaymentFrequency, coreVersionTrackingId=$coreVersionTrackingId, includeCashBalance=$includeCashBalance, timeReceived=$timeReceived, payId=$payId, payIdName=$payIdName, payIdType=$payIdType)"
    }

    // Uses the usual 31-multiplier combination over the same fields as equals, with 0 for null and
    // 1 or 0 for booleans. For example, an id hash of 2 followed by a null encryptedId gives 31 *
    // 2 + 0 = 62 before the next field. Every field is a var, so changing one after the account is
    // stored in a hash-based collection changes its hash.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (encryptedId?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        result = 31 * result + (mBillerCode?.hashCode() ?: 0)
        result = 31 * result + product.hashCode()
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (mBsb?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (if (isCanRedraw) 1 else 0)
        result = 31 * result + (if (mCanInternalTransfer) 1 else 0)
        result = 31 * result + (if (mCanFundsTransfer) 1 else 0)
        result = 31 * result + (if (mCanBpay) 1 else 0)
        result = 31 * result + (if (mCanReceiveCashback) 1 else 0)
        result = 31 * result + (if (mCanRedeem) 1 else 0)
        result = 31 * result + (if (mCanPurchase) 1 else 0)
        result = 31 * result + (if (canTransact) 1 else 0)
        result = 31 * result + (rewardBalance?.hashCode() ?: 0)
        result = 31 * result + (rewardsName?.hashCode() ?: 0)
        result = 31 * result + (rewardCode?.hashCode() ?: 0)
        result = 31 * result + (rewardTier?.hashCode() ?: 0)
        result = 31 * result + (rewardCustomMemberNumber?.hashCode() ?: 0)
        result = 31 * result + (rewardMemberNumber?.hashCode() ?: 0)
        result = 31 * result + (rewardBalanceCard?.hashCode() ?: 0)
        result = 31 * result + (minimumRepaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (groupPosition?.hashCode() ?: 0)
        result = 31 * result + (estimatedRepaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (repaymentType?.hashCode() ?: 0)
        result = 31 * result + (nominatedAccounts?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (permissionsDenialReason?.hashCode() ?: 0)
        result = 31 * result + (signatureType?.hashCode() ?: 0)
        result = 31 * result + (borrowers?.hashCode() ?: 0)
        result = 31 * result + (openDate?.hashCode() ?: 0)
        result = 31 * result + (className?.hashCode() ?: 0)
        result = 31 * result + (term?.hashCode() ?: 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (if (isTfnAbnProvided) 1 else 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusDescription?.hashCode() ?: 0)
        result = 31 * result + (if (isOffsetAccount) 1 else 0)
        result = 31 * result + (if (isInHardship) 1 else 0)
        result = 31 * result + (loanDetails?.hashCode() ?: 0)
        result = 31 * result + (subCategory?.hashCode() ?: 0)
        result = 31 * result + (if (isInArrears) 1 else 0)
        result = 31 * result + (if (isPrimaryAccountHolder) 1 else 0)
        result = 31 * result + (if (isSecondary) 1 else 0)
        result = 31 * result + (if (isShowInQuickBalance) 1 else 0)
        result = 31 * result + (mAccountShortName?.hashCode() ?: 0)
        result = 31 * result + relatedPartyList.hashCode()
        result = 31 * result + (if (hasRewards) 1 else 0)
        result = 31 * result + (if (isReadOnly) 1 else 0)
        result = 31 * result + (fixedRateEndDate?.hashCode() ?: 0)
        result = 31 * result + (interestOnlyRepaymentEndDate?.hashCode() ?: 0)
        result = 31 * result + (directDebitAccounts?.hashCode() ?: 0)
        result = 31 * result + (nextRepaymentDate?.hashCode() ?: 0)
        result = 31 * result + (repaymentFrequency?.hashCode() ?: 0)
        result = 31 * result + (coreVersionTrackingId?.hashCode() ?: 0)
        result = 31 * result + (if (includeCashBalance) 1 else 0)
        // Long.hashCode folds the high and low 32 bits of the timestamp, so the receive time
        // changes the hash as it does equality.
        result = 31 * result + timeReceived.hashCode()
        result = 31 * result + (payId?.hashCode() ?: 0)
        result = 31 * result + (payIdName?.hashCode() ?: 0)
        result = 31 * result + (payIdType?.hashCode() ?: 0)
        return result
    }

    // Having any card details attached marks the account as a card, independent of the product or
    // account type.
    fun isCard(): Boolean {
        return card != null
    }

    // Checks the product type string directly rather than going through accountTypeEnum.
    val isCarLoanAccount: Boolean get() {
        return product.productType == "core_car_loan"
    }

    /**
     * Checks whether the given credit card number belongs to this account.
     * Accounts that are not card accounts always return false.
     * Otherwise the number (without spaces) must start with the product's bin
     * and end with the last 4 characters of the account number.
     *
     * @param creditCardNumber credit card number
     * @return true, if this account owns the credit card
     */
    fun isCreditCard(creditCardNumber: String?): Boolean {
        // A null number cannot match, so the method returns false before any parsing.
        creditCardNumber ?: return false

        // Trims and removes every space, so "4111 2222 3333 5678" becomes 16 digits before the
        // prefix and suffix checks.
        val creditCardValueWithoutSpace = creditCardNumber.trim().replace(" ", "")
        // Without a bin on the product there is nothing to match the prefix against, so the result
        // is false.
        val bin = product.bin?.trim()?.replace(" ", "") ?: return false
        // This local shadows the property and holds the account number without spaces; a null
        // number gives false.
        val accountNumber = accountNumber?.trim()?.replace(" ", "") ?: return false

        val accountValueLength = accountNumber.length
        // Fewer than four characters would make the substring below fail, so such accounts never
        // match.
        if (accountValueLength < 4) return false
        val lastFourCharactersOfAccountNumber = accountNumber.substring(accountValueLength - 4)
        // The card must be at least as long as bin plus four characters. For bin "411122" and
        // account number "12345678" it needs 10 or more characters, then must start with "411122"
        // and end with "5678". The isCreditCard(this) call takes an Account and so resolves to the
        // imported helper, which must also classify this account as a credit card.
        return if (creditCardValueWithoutSpace.length < bin.length + lastFourCharactersOfAccountNumber.length) {
            false
        } else (isCreditCard(this) && creditCardValueWithoutSpace.startsWith(bin)
                && creditCardValueWithoutSpace.endsWith(lastFourCharactersOfAccountNumber))
    }

    // True only when this account's signatureType appears in the configured list; a null
    // signatureType never matches a list of non-null strings.
    fun isDualAuthAccount(dualAuthSignatureTypesFromConfig: List<String>): Boolean {
        return dualAuthSignatureTypesFromConfig.contains(signatureType)
    }

    // Matches "core" in any letter case; a null source gives false.
    val isFromSap: Boolean get() {
        return source?.equals("core", ignoreCase = true) ?: false
    }

    // Uses the same accountType test that gates sapRepayment.
    fun isHomeLoanAccount(): Boolean {
        return accountType == "core_mortgages"
    }

    // With no groupPosition, the first test is null != -1, which is true, but the null group name
    // then fails, so the result is false; a position of -1 also means not in the group.
    fun isInDefaultAccountGroup(defaultAccountGroupName: String = "Accounts"): Boolean {
        return groupPosition?.positionInGroup != -1 && groupPosition?.groupName == defaultAccountGroupName
    }

    // Joint when at least one related party is an additional account holder; an empty list gives
    // false.
    fun isJointAccount(): Boolean {
        return relatedPartyList.firstOrNull { it.isAdditionalAccountHolder } != null
    }

    // Three-valued: null when the position or its balance is missing, true only below zero, so a
    // zero balance gives false.
    fun isNegativeBalance(): Boolean? {
        return position?.balance?.let {
            position?.balance?.compareTo(BigDecimal.ZERO)?.let { result -> result < 0 }
        }
    }

    // A null subCategory counts as a non-offset transaction account as long as the category is
    // TRANSACTION.
    val isNonOffsetTransactionAccount: Boolean
        get() = accountTypeEnum == AccountType.TRANSACTION && subCategory != "offsetTransactionAccount"

    // Needs both bsb and account number on the payee, compared exactly with no trimming; the ==
    // true check turns a null nominatedAccounts list into false.
    fun isPayeeNominated(payee: PayeeDto): Boolean {
        val bsb = payee.bsb
        val accountNumber = payee.accountNumber
        if (bsb != null && accountNumber != null) {
            return nominatedAccounts?.any { it.bsb == bsb && it.accountNumber == accountNumber } == true
        }
        return false
    }

    // Reads the group flag, not isPrimaryAccountHolder, so setPrimary does not change this result;
    // no group position gives false.
    fun isPrimary(): Boolean {
        return groupPosition?.isPrimaryAccount ?: false
    }

    // Exact, case-sensitive comparison with the companion constant; a null repaymentType gives
    // false, and the same holds for the principal-and-interest check.
    fun isRepaymentTypeInterestOnly() = repaymentType?.let { it == REPAYMENT_TYPE_INTEREST_ONLY } ?: false

    fun isRepaymentTypePrincipalAndInterest() = repaymentType?.let { it == REPAYMENT_TYPE_PRINCIPAL_INTEREST } ?: false

    // Requires both the CMA category from the product mapping and a "core" source.
    fun isSapCMAAccount() = accountTypeEnum == AccountType.CMA && isFromSap

    // Ungrouped when there is no group position or the position is -1, the same sentinel
    // isInDefaultAccountGroup rejects.
    fun isUngroupedAccount(): Boolean {
        return groupPosition == null || groupPosition?.positionInGroup == -1
    }

    // These setters write the m-prefixed backing properties; each changed value also changes
    // equals and hashCode.
    fun setAccountShortName(accountShortName: String?) {
        mAccountShortName = accountShortName
    }

    fun setBillerCode(billerCode: String?) {
        mBillerCode = billerCode
    }

    fun setBsb(bsb: String?) {
        mBsb = bsb
    }

    fun setCanBpay(canBpay: Boolean) {
        mCanBpay = canBpay
    }

    fun setCanFundsTransfer(canFundsTransfer: Boolean) {
        mCanFundsTransfer = canFundsTransfer
    }

    fun setCanInternalTransfer(canInternalTransfer: Boolean) {
        mCanInternalTransfer = canInternalTransfer
    }

    fun setCanPurchase(canPurchase: Boolean) {
        mCanPurchase = canPurchase
    }

    fun setCanReceiveCashback(canReceiveCashback: Boolean) {
        mCanReceiveCashback = canReceiveCashback
    }

    fun setCanRedeem(canRedeem: Boolean) {
        mCanRedeem = canRedeem
    }

    // Writes nickname directly; the value is stored without trimming or checks.
    fun setNickName(nickName: String?) {
        nickname = nickName
    }

    // Sets isPrimaryAccountHolder only; isPrimary() reads groupPosition and is unaffected.
    fun setPrimary(primary: Boolean) {
        isPrimaryAccountHolder = primary
    }

    // Writes rewardBalance, which the rewardsBalance alias then returns.
    fun setRewardsBalance(rewardsBalance: BigDecimal?) {
        rewardBalance = rewardsBalance
    }

}
