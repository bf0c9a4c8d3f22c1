/*
 * Converts service-API repayment DTOs into repository `Repayment` models and returns them wrapped
 * in an `ActionState`. `mapRepayments` is the only public entry point: it drops entries without a
 * usable id or due date, then builds one `Repayment` per remaining entry. Nested amounts, direct
 * debits, car loan figures and fees go through the private helpers. The mapper holds no state, so
 * calls are independent and may happen in any order.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.Amount
import au.com.valrevan.repository.accounts.model.CarLoanBalloonAmount
import au.com.valrevan.repository.accounts.model.CarLoanTotalRepayment
import au.com.valrevan.repository.accounts.model.DirectDebitDetail
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.accounts.model.RepaymentFeeDetails
import com.valrevan.service.api.account.model.AmountDto
import com.valrevan.service.api.account.model.BalloonAmountDto
import com.valrevan.service.api.account.model.DirectDebitDetailDto
import com.valrevan.service.api.account.model.FeeDetailsDto
import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper
import com.valrevan.service.api.account.model.TotalRepaymentDto

class RepaymentMapper {
    /**
     * Copies the five direct debit fields into the model. The constructor takes positional
     * arguments with `accountNumber` before `accountName`, so any reordering must match
     * `DirectDebitDetail`'s parameter order.
     */
    private fun toDirectDebitDetail(dto: DirectDebitDetailDto): DirectDebitDetail {
        val paymentAdviceId = dto.paymentAdviceId
        val accountBsb = dto.accountBsb
        val accountName = dto.accountName
        val accountNumber = dto.accountNumber
        val directDebitType = dto.directDebitType
        return DirectDebitDetail(
            paymentAdviceId, accountBsb, accountNumber, accountName, directDebitType
        )
    }

    /**
     * Field-for-field copy used for every amount in a repayment and for fee amounts, so a change
     * here affects all of them.
     */
    private fun toAmount(amountDto: AmountDto) =
        Amount(
            amount = amountDto.amount,
            currency = amountDto.currency,
            crDrCode = amountDto.crDrCode,
            amountType = amountDto.amountType
        )

    /**
     * Only `amount` is carried over, and no other field of the DTO is read.
     */
    private fun toCarLoanTotalRepayment(totalRepaymentDto: TotalRepaymentDto): CarLoanTotalRepayment {
        return CarLoanTotalRepayment(totalRepaymentDto.amount)
    }

    /**
     * As with the total repayment, only `amount` is copied.
     */
    private fun toCarLoanBalloonAmount(balloonAmountDto: BalloonAmountDto): CarLoanBalloonAmount {

        return CarLoanBalloonAmount(balloonAmountDto.amount)
    }

    /**
     * A null `feeAmount` yields a null fee amount rather than an empty `Amount`.
     */
    private fun toRepaymentFeeDetails(fee: FeeDetailsDto): RepaymentFeeDetails {
        val feeDetailsDto = fee

        return RepaymentFeeDetails(feeDetailsDto.name,
            feeDetailsDto.type,
            feeDetailsDto.frequency,
            feeDetailsDto.nextDueDate,
            fee.feeAmount?.let {
                amountDto ->
                toAmount(amountDto)
            } )
    }

    fun mapRepayments(repaymentsDtoListWrapper: RepaymentsDtoListWrapper): ActionState {
        // Only repayments that have both an id and a due date are mapped
        val repaymentList =
            repaymentsDtoListWrapper.repayments.filter {
                // `isNullOrBlank() == false` rejects null, empty and whitespace-only values, so a
                // `resourceId` of "  " is dropped. A null `repaymentDetails` makes the due date
                // null and also drops the entry. An empty input list gives an `ActionState` with
                // an empty list.
                it.resourceId.isNullOrBlank() == false
                        && it.repaymentDetails?.repaymentDueDate.isNullOrBlank() == false
            }
        return ActionState(
            repayments = repaymentList.map
            {
                // The filter has already removed entries whose `resourceId` or due date is null,
                // so both `!!` assertions hold for every item reaching this point.
                Repayment(
                    resourceId = it.resourceId!!,
                    changeStateId = it.changeStateId,
                    repaymentType = it.repaymentDetails?.repaymentType,
                    repaymentFrequency = it.repaymentDetails?.repaymentFrequency,
                    repaymentDueDate = it.repaymentDetails?.repaymentDueDate!!,
                    closingBalanceAmount = it.repaymentDetails?.closingBalanceAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    repaymentAmount = it.repaymentDetails?.repaymentAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    minimumPayment = it.repaymentDetails?.minimumPayment?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    interestFreeRepaymentAmount = it.repaymentDetails?.interestFreeRepaymentAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    graceAmount = it.repaymentDetails?.graceAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    repaymentsMadeAmount = it.repaymentDetails?.repaymentsMadeAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    pendingAmount = it.repaymentDetails?.pendingAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    overdueAmount = it.repaymentDetails?.overDueAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    overLimitAmount = it.repaymentDetails?.overLimitAmount?.let {
                        amountDto ->
                        toAmount(amountDto)
                    },
                    directDebitDetails = it.repaymentDetails?.directDebitDetails?.map {
                        dto -> toDirectDebitDetail(dto)
                    },
                    carLoanTotalRepayment = it.totalRepayment?.let {
                        totalRepaymentDto ->
                        toCarLoanTotalRepayment(totalRepaymentDto)
                    },
                    carLoanBalloonAmount = it.balloonAmount?.let {
                        balloonAmountDto ->
                        toCarLoanBalloonAmount(balloonAmountDto)
                    },
                    repaymentFeeDetails = it.feeDetails?.map { fee ->
                        toRepaymentFeeDetails(fee)
                    }
                )
            }
        )
    }
}
