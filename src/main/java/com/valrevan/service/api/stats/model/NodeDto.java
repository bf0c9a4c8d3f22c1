/*
 * Gson model for one node of a stats breakdown, carrying a label, counts and BigDecimal amounts.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

@SuppressWarnings("CanBeFinal")
public class NodeDto {
    @SerializedName("label")
    public String label = "";
    @SerializedName("min")
    public BigDecimal min;
    @SerializedName("max")
    public BigDecimal max;
    @SerializedName("count")
    public long count = 0;
    @SerializedName("crCount")
    public long crCount = 0;
    @SerializedName("drCount")
    public long drCount = 0;
    @SerializedName("sum")
    public BigDecimal sum;
    @SerializedName("cr")
    public BigDecimal cr;
    @SerializedName("dr")
    public BigDecimal dr;


    /**
     * Gson calls this no-arg constructor, so an amount key missing from the JSON reads as 0 rather
     * than null; e.g. {"count":3} yields count 3 with sum, min and max all 0.
     */
    public NodeDto() {
        min = BigDecimal.ZERO;
        max = BigDecimal.ZERO;
        sum = BigDecimal.ZERO;
        cr = BigDecimal.ZERO;
        dr = BigDecimal.ZERO;
    }
}
