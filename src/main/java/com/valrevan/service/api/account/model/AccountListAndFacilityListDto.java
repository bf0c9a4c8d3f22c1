/*
 * Gson model of a response with "accounts" and "facilities" arrays; either list stays null if its
 * key is absent.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListAndFacilityListDto {
    @SerializedName("accounts")
    public List<AccountDto> accountDtoList;

    @SerializedName("facilities")
    public List<FacilityDto> facilityDtoList;
}
