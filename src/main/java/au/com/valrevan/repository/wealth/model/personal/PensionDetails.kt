package au.com.valrevan.repository.wealth.model.personal

import java.io.Serializable

/**
 * The pension details of a wealth account, each figure with the label the server gives it.
 */
data class PensionDetails(
    val pensionTypeLabel: String? = null,
    val pensionTypeValue: String? = null,
    val pensionCommencementDateLabel: String? = null,
    val pensionCommencementDateValue: String? = null,
    val grossAnnualPaymentLabel: String? = null,
    val grossAnnualPaymentValue: String? = null,
    val minAnnualPensionLabel: String? = null,
    val minAnnualPensionValue: String? = null,
    val grossPeriodicPensionLabel: String? = null,
    val grossPeriodicPensionValue: String? = null,
    val lessTaxFreeAmountLabel: String? = null,
    val lessTaxFreeAmountValue: String? = null,
    val taxablePensionLabel: String? = null,
    val taxablePensionValue: String? = null,
    val taxWithheldLabel: String? = null,
    val taxWithheldValue: String? = null,
    val lessRebateLabel: String? = null,
    val lessRebateValue: String? = null,
    val medicareLevyLabel: String? = null,
    val medicareLevyValue: String? = null,
    val netTaxWithheldLabel: String? = null,
    val netTaxWithheldValue: String? = null,
    val netPensionPayableLabel: String? = null,
    val netPensionPayableValue: String? = null,
    val paymentPeriodLabel: String? = null,
    val paymentPeriodValue: String? = null,
    val nextPaymentDateLabel: String? = null,
    val nextPaymentDateValue: String? = null,
    val bankAccountNameLabel: String? = null,
    val bankAccountNameValue: String? = null,
    val bankAccountNumberLabel: String? = null,
    val bankAccountNumberValue: String? = null
) : Serializable
