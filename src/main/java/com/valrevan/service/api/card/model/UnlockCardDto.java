/*
 * Request body whose action is preset to "unblock", so callers set only id.
 */
package com.valrevan.service.api.card.model;

import com.google.gson.annotations.SerializedName;

public class UnlockCardDto {

    @SerializedName("id")
    public String id;

    @SerializedName("action")
    public String action = "unblock";

}
