/*
 * Gson model carrying two consent values, "creditLimitIncreaseInvite" and "overlimit", kept as raw
 * strings.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class ConsentDto {

	@SerializedName("creditLimitIncreaseInvite")
	public String creditLimitIncreaseInvite;

	@SerializedName("overlimit")
	public String overlimit;
}
