/*
 * Gson model linking an account id and number to its nickname; JSON "id" fills accountId.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class AccountNickNameDto {

	@SerializedName("id")
	public String accountId;

	@SerializedName("accountNumber")
	public String accountNumber;

	@SerializedName("nickname")
	public String nickName;
}
