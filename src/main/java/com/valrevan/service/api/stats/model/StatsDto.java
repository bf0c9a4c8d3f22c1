/*
 * Gson model for the summary part of a stats response.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class StatsDto {
    @SerializedName("stats")
    public NodeLevelDto mStatsNodeLevelDto;
    @SerializedName("counters")
    public NodeLevelDto mCountersNodeLevelDto;
    /**
     * With no annotation, statsDate and span are read from keys equal to the field names under
     * Gson's default naming.
     */
    public EchoParamsRequestDto.StatsDateDto statsDate;
    public Span span;
}
