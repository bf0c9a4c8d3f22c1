/*
 * Gson wrapper that reads the JSON "data" array as a list of CardHolderDto.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardHolderDtoListWrapper {

    @SerializedName("data")
    public List<CardHolderDto> mCardHolderDtoList;

}
