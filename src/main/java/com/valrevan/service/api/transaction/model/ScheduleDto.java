/*
 * Gson model for a payment schedule nested under a transaction's "schedule" key. Every field,
 * including frequencyMultiplier, is a String, so the JSON value is kept as text. A numeric
 * multiplier such as 2 arrives as "2" and must be parsed by the caller before any arithmetic.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class ScheduleDto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("requestedDate")
    public String requestedDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("firstPaymentDate")
    public String firstPaymentDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("nextPaymentDate")
    public String nextPaymentDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("lastPaymentDate")
    public String lastPaymentDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("frequency")
    public String frequency;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("frequencyMultiplier")
    public String frequencyMultiplier;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("scheduleType")
    public String scheduleType;
}
