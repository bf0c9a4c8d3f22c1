/*
 * Gson model of an account's boolean status flags, filled from the JSON keys named in each
 * annotation; any flag whose key is missing reads as false, except isMobilePayEligible.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class AccountFlagsDto {

	@SerializedName("isOnline")
	public boolean isOnline;

	@SerializedName("isStandalone")
	public boolean isStandalone;

	@SerializedName("isSecondary")
	public boolean isSecondary;

	@SerializedName("isOffsetAccount")
	public boolean isOffsetAccount;

	@SerializedName("includeCashBalance")
	public boolean includeCashBalance;

	@SerializedName("hasStuckDirectDebit")
	public boolean hasStuckDirectDebit;

	@SerializedName("isReadOnly")
	public boolean isReadOnly;

	/**
	 * The Java name differs from the JSON key: "isPrimary" fills isPrimaryHolder.
	 */
	@SerializedName("isPrimary")
	public boolean isPrimaryHolder;

	@SerializedName("isDelinked")
	public boolean isDelinked;

	@SerializedName("isInHardship")
	public boolean isInHardship;

	@SerializedName("isControl")
	public boolean isControl;

	@SerializedName("isUnknown")
	public boolean isUnknown;

	@SerializedName("isInArrears")
	public boolean isInArrears;

	@SerializedName("isMobilePaymentTokenPresent")
	public boolean isMobilePaymentTokenPresent;

    @SerializedName("isMobilePaymentEnabled")
    public boolean isMobilePaymentEnabled;

    @SerializedName("displayRewardsCatalogue")
    public boolean displayRewardsCatalogue;

    /**
     * Defaults to true: Gson builds the object through the no-argument constructor, so this
     * initializer holds whenever the JSON omits the key.
     */
    @SerializedName("isMobilePayEligible")
    public boolean isMobilePayEligible = true;
}
