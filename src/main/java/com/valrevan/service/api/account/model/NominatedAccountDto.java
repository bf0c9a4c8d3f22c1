/*
 * Gson model naming a nominated account by bsb, account number and account name, all strings.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class NominatedAccountDto {

	@SerializedName("bsb")
	public String bsb;

	@SerializedName("accountNumber")
	public String accountNumber;

	@SerializedName("accountName")
	public String accountName;
}
