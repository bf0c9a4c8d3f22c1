/*
 * Gson model for one facility with its id, party id, product name and the accounts under it; a
 * missing "accounts" key leaves that list null.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

import java.util.List;

public class FacilityDto extends Dto {

    @SerializedName("accounts")
    public List<AccountBelongingToFacility> accounts;

    @SerializedName("id")
    public String id;

    @SerializedName("partyId")
    public String partyId;

    @SerializedName("productName")
    public String productName;

    /**
     * Holds only an account's number and id, not a full AccountDto.
     */
    public static final class AccountBelongingToFacility {
        @SerializedName("accountNumber")
        public String accountNumber;

        @SerializedName("id")
        public String id;
    }

}
