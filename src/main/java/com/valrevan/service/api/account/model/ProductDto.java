/*
 * Gson model describing a product by key, name, type, issuer and bin, all strings, plus a
 * hasRewards flag that reads false when absent.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class ProductDto {

	@SerializedName("productKey")
	public String productKey;

	@SerializedName("productName")
	public String productName;

	@SerializedName("productType")
	public String productType;

	@SerializedName("issuer")
	public String issuer;

	@SerializedName("bin")
	public String bin;

	@SerializedName("hasRewards")
	public boolean hasRewards;

}
