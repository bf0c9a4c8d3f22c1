/*
 * Top-level stats response: "summary" holds the node levels and "meta" the request parameters.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class StatsDtoWrapper {
    @SerializedName("meta")
    public StatsMetadataDto meta;

    @SerializedName("summary")
    public StatsDto summary;
}
