/*
 * Wraps the request parameters found under the "request" key of the stats meta object.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"CanBeFinal", "unused"})
public class StatsMetadataDto {
    @SerializedName("request")
    public EchoParamsRequestDto request;
}
