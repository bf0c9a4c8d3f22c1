/*
 * Gson model for the object found under meta.request in a stats response, holding a date range and
 * a summary span.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
// This have nested Dtos...
public class EchoParamsRequestDto {
    @SerializedName("date")
    public StatsDateDto statsDate;

    @SerializedName("summary")
    public StatsSummaryDto statsSummary;

    /**
     * Declared static so Gson can create it without an enclosing instance; StatsDto reuses this
     * type, and a missing inferred key leaves it false.
     */
    public static class StatsDateDto {
        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;

        @SerializedName("inferred")
        public boolean inferred;
    }

    public static class StatsSummaryDto {
        @SerializedName("span")
        public Span span;
    }
}
