/*
 * Gson model of a term: start and maturity dates as raw strings, and both term and rollover term
 * as formatted text and as whole days, which read 0 when absent.
 */
package com.valrevan.service.api.account.model;

import com.google.gson.annotations.SerializedName;

public class TermDto {

	@SerializedName("startDate")
	public String startDate;

	@SerializedName("maturityDate")
	public String maturityDate;

	@SerializedName("termFormatted")
	public String termFormatted;

	@SerializedName("termDays")
	public int termDays;

	@SerializedName("rollOverTermFormatted")
	public String rollOverTermFormatted;

	@SerializedName("rollOverTermDays")
	public int rollOverTermDays;
}
