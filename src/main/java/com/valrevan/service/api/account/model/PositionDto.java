/*
 * Gson model of an account's money figures as BigDecimal, so decimal amounts from the JSON keep
 * their exact digits; a figure the JSON omits stays null rather than zero, so callers must check
 * before doing arithmetic.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

import java.math.BigDecimal;

public class PositionDto extends Dto {

	@SerializedName("availableBalance")
	public BigDecimal availableBalance;

	@SerializedName("balance")
	public BigDecimal balance;

	@SerializedName("availableFunds")
	public BigDecimal availableFunds;

	@SerializedName("availableRedraw")
	public BigDecimal availableRedraw;

	@SerializedName("creditLimit")
	public BigDecimal creditLimit;

	@SerializedName("unclearedFunds")
	public BigDecimal unclearedFunds;

	@SerializedName("netPortfolioValue")
	public BigDecimal netPortfolioValue;

	@SerializedName("balanceWithoutCash")
	public BigDecimal balanceWithoutCash;
}
