/*
 * Builds a repository Account from an AccountDto, starting from the base transformer's result and
 * then filling fields group by group. The flags, permissions, rewards and repayment sub-objects
 * are each copied only when present, so an absent group leaves those fields as the base transform
 * set them. Nested parts such as product, position, cards, terms and related parties go through
 * their own mappers, held as fields and reused for every call. Mapping stops with
 * MessageWalletException when the id or product is missing or the status reads closed. The card is
 * derived from account fields already set, so statement order matters.
 */
package account.mapping

import app.account.checks.AccountChecks
import app.accounts.BaseDtoTransformer
import app.mapping.BorrowerMapper
import app.mapping.CardMapper
import app.mapping.GroupPositionMapper
import app.mapping.NominatedAccountMapper
import app.mapping.PositionMapper
import app.mapping.ProductMapper
import app.mapping.TermMapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Charges
import au.com.valrevan.repository.accounts.model.DirectDebitAccounts
import au.com.valrevan.repository.accounts.model.LoanDetails
import au.com.valrevan.repository.accounts.model.RepaymentFrequency
import com.valrevan.service.api.account.model.AccountDto
import teldalia.MessageWalletException

/**
 * Mapper instances are created once per AccountMapper and shared by all toAccount calls.
 */
class AccountMapper : BaseDtoTransformer<Account, AccountDto>() {
    private val productMapper = ProductMapper()
    private val positionMapper = PositionMapper()
    private val groupPositionMapper = GroupPositionMapper()
    private val nominatedAccountMapper = NominatedAccountMapper()
    private val cardMapper = CardMapper()
    private val borrowerMapper = BorrowerMapper()
    private val termMapper = TermMapper()
    private val relatedPartyMapper = RelatedPartyModelMapper()

    fun toAccount(dto: AccountDto): Account {
        // Fields not touched below keep whatever values the base transform gave them.
        val account = super.transform(dto)

        // The id is required, and a null id aborts the mapping.
        account.id = dto.id ?: throw MessageWalletException("Account id is missing for " + account.id)
        account.encryptedId = dto.encryptedId
        account.resourceId = dto.resourceId
        account.accountNumber = dto.accountNumber
        account.setAccountShortName(dto.accountShortName)
        account.setBillerCode(dto.billerCode)
        // The assignment inside let makes the lambda return Unit, so the throw fires only when
        // productDto itself is null.
        dto.productDto?.let { account.product = productMapper.toProduct(it) }
                ?: throw MessageWalletException("Product is missing for " + account.id)
        dto.accountFlagsDto?.run {
            account.isInArrears = isInArrears
            account.isInHardship = isInHardship
            account.isOffsetAccount = isOffsetAccount
            account.isSecondary = isSecondary
            // When accountFlagsDto is null none of these flags are written.
            account.setPrimary(isPrimaryHolder)
            account.hasRewards = displayRewardsCatalogue
            account.isReadOnly = isReadOnly
            account.includeCashBalance = includeCashBalance
        }
        account.accountType = dto.accountType
        account.setBsb(dto.bsb)
        dto.positionDto?.let { account.position = positionMapper.toPosition(it) }
        account.setNickName(dto.nickname)
        dto.permissionsDto?.run {
            account.isCanRedraw = canRedraw
            account.setCanInternalTransfer(canInternalTransfer)
            account.setCanFundsTransfer(canFundsTransfer)
            account.setCanBpay(canBpay)
            account.setCanReceiveCashback(canReceiveCashback)
            account.setCanRedeem(canRedeem)
            account.canTransact = canTransact
            account.setCanPurchase(canPurchase)
        }
        dto.rewardsDto?.run {
            account.setRewardsBalance(rewardBalance)
            account.rewardsName = rewardsName
            account.rewardCode = code
            account.rewardTier = tier
            account.rewardCustomMemberNumber = customRewardMemberNumber
            account.rewardMemberNumber = memberNumber
            // The reward balance card is only overwritten when present, keeping any earlier value
            // otherwise.
            rewardBalanceCard?.let { account.rewardBalanceCard = it }
        }
        dto.repaymentDto?.run {
            account.minimumRepaymentAmount = minimumRepaymentAmount
            account.repaymentType = repaymentType
            account.estimatedRepaymentAmount = estimatedRepaymentAmount
            account.nextRepaymentDate = nextRepaymentDate
            account.repaymentFrequency = RepaymentFrequency.fromString(frequency)
        }
        dto.groupPositionDto?.let { account.groupPosition = groupPositionMapper.toGroupPosition(it) }
        // The mapped list is made mutable so later code can add or remove nominated accounts.
        dto.nominatedAccountsDtoList?.let { account.nominatedAccounts = it.map(nominatedAccountMapper::toNominatedAccount).toMutableList() }
        dto.borrowers?.let { account.borrowers = it.map(borrowerMapper::toBorrower) }
        // copy reads fields from account as they stand at this point. Moving assignments above or
        // below this block changes the card's resourceId, name and product.
        // mobilePayEligible falls back to false when flags are absent.
        dto.cardDetailsDto?.let {
            // hasSecondaryHolder counts related parties: two or more gives true, while one or a
            // null list gives false.
            account.card = cardMapper.toCard(it).copy(
                    resourceId = account.resourceId,
                    isVisa = AccountChecks.isVisaAccount(account),
                    productName = account.effectiveAccountName,
                    isSecondaryHolder = account.isSecondary,
                    product = account.product,
                    hasSecondaryHolder = (dto.relatedPartyDtoList?.size ?: 0) > 1,
                    isInAppPushProvisioningEnabled = dto.accountFlagsDto?.isMobilePayEligible ?: false
            )
        }
        dto.term?.let { account.term = termMapper.toTerm(it) }
        account.permissionsDenialReason = dto.permissionsDenialReason
        account.signatureType = dto.signatureType
        // loanDetails becomes null when the DTO has none, replacing any earlier value.
        account.loanDetails = dto.loanDetails?.run { LoanDetails(purpose, settlementDate, fixedRateEndDate, interestOnlyRepaymentEndDate) }
        account.openDate = dto.openDate
        account.className = dto.className
        account.isTfnAbnProvided = dto.tfnAbnProvided
        account.token = dto.token
        account.source = dto.source
        // The check ignores case, so "Closed" and "CLOSED" also throw; any other value, including
        // null, keeps the account and stores accountStatus rather than status.
        if (dto.status?.lowercase() == "closed") {
            throw MessageWalletException("Account closed for " + account.id)
        } else {
            account.status = dto.accountStatus
        }
        account.statusDescription = dto.accountStatusDescription

        // Each mapped party is appended to the account's existing list rather than replacing it.
        dto.relatedPartyDtoList?.forEach { account.relatedPartyList.add(relatedPartyMapper.toRelatedParty(it)) }

        // The account name is only overwritten when the DTO supplies one.
        dto.name?.let { account.accountName = it }

        // The two end dates are also copied to top-level account fields, alongside the LoanDetails
        // built above.
        dto.loanDetails?.let {
            account.fixedRateEndDate = it.fixedRateEndDate
            account.interestOnlyRepaymentEndDate = it.interestOnlyRepaymentEndDate
        }

        account.subCategory = dto.subCategory
        // Repayment and charges are each copied only when present, so a block with neither still
        // yields an empty DirectDebitAccounts.
        if (dto.directDebitAccounts != null) {
            val charges = dto.directDebitAccounts?.charges
            val repayment = dto.directDebitAccounts?.repayment
            val directDebitAccounts = DirectDebitAccounts()

            if (repayment != null) {
                directDebitAccounts.repayment = Charges(repayment.identifier, repayment.accountName, repayment.bsbCode, repayment.accountNumber)
            }

            if (charges != null) {
                directDebitAccounts.charges = Charges(charges.identifier, charges.accountName, charges.bsbCode, charges.accountNumber)
            }

            account.directDebitAccounts = directDebitAccounts
        }

        account.coreVersionTrackingId = dto.coreVersionTrackingId

        return account
    }
}
