/*
 * Gson model for one statement record. Each public field takes the JSON value under the key in its
 * annotation, so the Java field name can change freely but the annotation string must match the
 * wire key. Money figures are BigDecimal, which keeps decimal amounts such as 12.50 exact. Every
 * date and the month stay as unparsed strings. A key missing from the JSON leaves its field null.
 */
package com.valrevan.service.api.statement.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

import java.math.BigDecimal;

@SuppressWarnings("CanBeFinal")
public class StatementDto extends Dto {
    @SerializedName("accountId")
    public String accountId;

    @SerializedName("billingCycle")
    public String billingCycle;

    @SerializedName("closingBalance")
    public BigDecimal closingBalance;

    @SerializedName("openingBalance")
    public BigDecimal openingBalance;

    @SerializedName("cashAdvances")
    public BigDecimal cashAdvances;

    @SerializedName("credits")
    public BigDecimal credits;

    @SerializedName("month")
    public String month;

    @SerializedName("paymentDueDate")
    public String paymentDueDate;

    @SerializedName("minimumPayment")
    public BigDecimal minimumPayment;

    @SerializedName("statementId")
    public String statementId;

    @SerializedName("paymentsMade")
    public BigDecimal paymentsMade;

    @SerializedName("purchases")
    public BigDecimal purchases;

    @SerializedName("statementAvailable")
    public String statementAvailable;

    @SerializedName("statementToDate")
    public String statementToDate;

    @SerializedName("statementFromDate")
    public String statementFromDate;

    @SerializedName("billingDate")
    public String billingDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("id")
    public String id;
}
