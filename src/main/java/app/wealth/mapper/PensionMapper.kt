/*
 * Copies a pension DTO field by field into a PensionDetails object wrapped in
 * WealthDetailsPension. Nothing is converted, filtered or defaulted, so each value passes through
 * exactly as the DTO holds it. The fields come as Label and Value pairs, and each pair is copied
 * to the pair of the same name in the target.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.personal.PensionDetails
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDto

object PensionMapper {

    /**
     * Unlike SuperMapper and StatementMapper, this method replaces no null with a default. A null
     * in the DTO arrives as a null in PensionDetails, so the nullability of the two types has to
     * line up.
     */
    fun toPension(dto: WealthDetailsPensionDto): WealthDetailsPension {
        // Every argument is named and set one by one. A new DTO field therefore reaches
        // PensionDetails only once a matching line is added here, and a misspelt or swapped pair
        // would copy one label or value into the wrong slot without any error.
        return WealthDetailsPension(
            pensionDetails = PensionDetails(
                pensionTypeLabel = dto.pensionTypeLabel,
                pensionTypeValue = dto.pensionTypeValue,
                pensionCommencementDateLabel = dto.pensionCommencementDateLabel,
                pensionCommencementDateValue = dto.pensionCommencementDateValue,
                grossAnnualPaymentLabel = dto.grossAnnualPaymentLabel,
                grossAnnualPaymentValue = dto.grossAnnualPaymentValue,
                minAnnualPensionLabel = dto.minAnnualPensionLabel,
                minAnnualPensionValue = dto.minAnnualPensionValue,
                grossPeriodicPensionLabel = dto.grossPeriodicPensionLabel,
                grossPeriodicPensionValue = dto.grossPeriodicPensionValue,
                lessTaxFreeAmountLabel = dto.lessTaxFreeAmountLabel,
                lessTaxFreeAmountValue = dto.lessTaxFreeAmountValue,
                taxablePensionLabel = dto.taxablePensionLabel,
                taxablePensionValue = dto.taxablePensionValue,
                taxWithheldLabel = dto.taxWithheldLabel,
                taxWithheldValue = dto.taxWithheldValue,
                lessRebateLabel = dto.lessRebateLabel,
                lessRebateValue = dto.lessRebateValue,
                medicareLevyLabel = dto.medicareLevyLabel,
                medicareLevyValue = dto.medicareLevyValue,
                netTaxWithheldLabel = dto.netTaxWithheldLabel,
                netTaxWithheldValue = dto.netTaxWithheldValue,
                netPensionPayableLabel = dto.netPensionPayableLabel,
                netPensionPayableValue = dto.netPensionPayableValue,
                paymentPeriodLabel = dto.paymentPeriodLabel,
                paymentPeriodValue = dto.paymentPeriodValue,
                nextPaymentDateLabel = dto.nextPaymentDateLabel,
                nextPaymentDateValue = dto.nextPaymentDateValue,
                bankAccountNameLabel = dto.bankAccountNameLabel,
                bankAccountNameValue = dto.bankAccountNameValue,
                bankAccountNumberLabel = dto.bankAccountNumberLabel,
                bankAccountNumberValue = dto.bankAccountNumberValue
            )
        )
    }
}
