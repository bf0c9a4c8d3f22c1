/*
 * Gson model for one card holder entry as listed in CardHolderDtoListWrapper, holding account name
 * and number, a nested AccountNameDto, activation status, embossed name and status description.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class CardHolderDto extends Dto {
    @SerializedName("accountName")
	public String accountName;

	@SerializedName("accountNumber")
	public String accountNumber;

	@SerializedName("accountNameDto")
	public AccountNameDto accountNameDto;

	@SerializedName("cardActivationStatus")
	public String cardActivationStatus;

	@SerializedName("embossedName")
	public String embossedName;

	@SerializedName("statusDescription")
	public String statusDescription;
}
