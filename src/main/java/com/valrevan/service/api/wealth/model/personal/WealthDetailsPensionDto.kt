/*
 * Maps the pension details response with Gson into sixteen pairs, each a Label and a Value
 * property, all of them nullable Strings. Both halves of a pair share a stem, in the property name
 * and in the JSON key alike. Values are strings, so amounts and dates come as text; any arithmetic
 * or date handling has to parse them first.
 */
package com.valrevan.service.api.wealth.model.personal

import com.google.gson.annotations.SerializedName

/**
 * The pension details of a wealth account, each as a label and a value.
 */
class WealthDetailsPensionDto {
    /**
     * A label and its value are separate keys, so either can be null while the other is set; check
     * both before showing a row.
     */
    @SerializedName("pensionTypeLabel")
    var pensionTypeLabel: String? = null

    @SerializedName("pensionTypeValue")
    var pensionTypeValue: String? = null

    @SerializedName("pensionCommencementDateLabel")
    var pensionCommencementDateLabel: String? = null

    @SerializedName("pensionCommencementDateValue")
    var pensionCommencementDateValue: String? = null

    @SerializedName("grossAnnualPaymentLabel")
    var grossAnnualPaymentLabel: String? = null

    @SerializedName("grossAnnualPaymentValue")
    var grossAnnualPaymentValue: String? = null

    @SerializedName("minAnnualPensionLabel")
    var minAnnualPensionLabel: String? = null

    @SerializedName("minAnnualPensionValue")
    var minAnnualPensionValue: String? = null

    @SerializedName("grossPeriodicPensionLabel")
    var grossPeriodicPensionLabel: String? = null

    @SerializedName("grossPeriodicPensionValue")
    var grossPeriodicPensionValue: String? = null

    /**
     * The tax rows, from lessTaxFreeAmount through netTaxWithheld, are independent strings. None
     * is derived from another here, so each shows exactly as the response sent it.
     */
    @SerializedName("lessTaxFreeAmountLabel")
    var lessTaxFreeAmountLabel: String? = null

    @SerializedName("lessTaxFreeAmountValue")
    var lessTaxFreeAmountValue: String? = null

    @SerializedName("taxablePensionLabel")
    var taxablePensionLabel: String? = null

    @SerializedName("taxablePensionValue")
    var taxablePensionValue: String? = null

    @SerializedName("taxWithheldLabel")
    var taxWithheldLabel: String? = null

    @SerializedName("taxWithheldValue")
    var taxWithheldValue: String? = null

    @SerializedName("lessRebateLabel")
    var lessRebateLabel: String? = null

    @SerializedName("lessRebateValue")
    var lessRebateValue: String? = null

    @SerializedName("medicareLevyLabel")
    var medicareLevyLabel: String? = null

    @SerializedName("medicareLevyValue")
    var medicareLevyValue: String? = null

    @SerializedName("netTaxWithheldLabel")
    var netTaxWithheldLabel: String? = null

    @SerializedName("netTaxWithheldValue")
    var netTaxWithheldValue: String? = null

    /**
     * Net payable, payment period and next payment date follow the same pattern: display text and
     * label, with no parsing in this class.
     */
    @SerializedName("netPensionPayableLabel")
    var netPensionPayableLabel: String? = null

    @SerializedName("netPensionPayableValue")
    var netPensionPayableValue: String? = null

    @SerializedName("paymentPeriodLabel")
    var paymentPeriodLabel: String? = null

    @SerializedName("paymentPeriodValue")
    var paymentPeriodValue: String? = null

    @SerializedName("nextPaymentDateLabel")
    var nextPaymentDateLabel: String? = null

    @SerializedName("nextPaymentDateValue")
    var nextPaymentDateValue: String? = null

    /**
     * Bank account name and number are plain strings passed through as received, like every other
     * pair.
     */
    @SerializedName("bankAccountNameLabel")
    var bankAccountNameLabel: String? = null

    @SerializedName("bankAccountNameValue")
    var bankAccountNameValue: String? = null

    @SerializedName("bankAccountNumberLabel")
    var bankAccountNumberLabel: String? = null

    @SerializedName("bankAccountNumberValue")
    var bankAccountNumberValue: String? = null
}
