/*
 * Gson wrapper that reads the JSON "suggestions" array as a list of SuggestionAddressDto.
 */
package com.valrevan.service.api.address.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestionsAddressDtoWrapper {

    @SerializedName("suggestions")
    public List<SuggestionAddressDto> mSuggestionAddressDtoList;

}
