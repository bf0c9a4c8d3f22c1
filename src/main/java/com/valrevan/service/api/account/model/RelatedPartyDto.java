/*
 * Gson model for a party tied to an account: id, method of operation and role as strings, plus a
 * tfnProvided flag.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class RelatedPartyDto {

	@SerializedName("id")
	public String id;

	@SerializedName("accountMethodOfOperation")
	public String accountMethodOfOperation;

	@SerializedName("role")
	public String role;

	@SerializedName("tfnProvided")
	public boolean tfnProvided;

}
