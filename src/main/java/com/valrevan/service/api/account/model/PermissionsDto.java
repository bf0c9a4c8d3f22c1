/*
 * Gson model of yes/no permissions for an account; any key absent from the JSON reads as false, so
 * a permission is true only when the JSON sends true.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class PermissionsDto {

	@SerializedName("canTransact")
	public boolean canTransact;

	@SerializedName("canInternalTransfer")
	public boolean canInternalTransfer;

	@SerializedName("canFundsTransfer")
	public boolean canFundsTransfer;

	@SerializedName("canRedraw")
	public boolean canRedraw;

	@SerializedName("canBpay")
	public boolean canBpay;

	@SerializedName("canReceiveCashback")
	public boolean canReceiveCashback;

    @SerializedName("canRedeem")
    public boolean canRedeem;

	/**
	 * Filled from the JSON key "canPurchaseGiftCard", not "canPurchase".
	 */
	@SerializedName("canPurchaseGiftCard")
	public boolean canPurchase;
}
