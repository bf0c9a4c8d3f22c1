/*
 * Groups node lists under three breakdown keys whose names differ from the fields, e.g. "m_group"
 * fills merchants, so only the annotations tie them together.
 */
package com.valrevan.service.api.stats.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class NodeLevelDto {
    @SerializedName("category")
    public List<NodeDto> categories;

    @SerializedName("index_date")
    public List<NodeDto> indexes;

    @SerializedName("m_group")
    public List<NodeDto> merchants;
}
