/*
 * Request body whose action is preset to "block", so callers set only id.
 */
package com.valrevan.service.api.card.model;

import com.google.gson.annotations.SerializedName;

public class LockCardDto {

    @SerializedName("id")
    public String id;

    @SerializedName("action")
    public String action = "block";

}
