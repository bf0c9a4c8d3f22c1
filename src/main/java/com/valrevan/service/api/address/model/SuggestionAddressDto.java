/*
 * Gson model of one address suggestion; "monikerId" fills id, "partialAddress" fills label, plus a
 * PO box flag.
 */
package com.valrevan.service.api.address.model;

import com.google.gson.annotations.SerializedName;

public class SuggestionAddressDto {

	@SerializedName("monikerId")
	public String id;

	@SerializedName("partialAddress")
	public String label;

	@SerializedName("isPoBox")
	public boolean isPoBox;
}
