/*
 * Adapts wealth-account requests to the channel API. Most methods strip the "WAS" prefix from the
 * caller's account id, turn any date arguments into strings, and unwrap the response envelope with
 * toDataOrThrowable. The statements, insurance and PDF calls skip that unwrap step. Every result
 * stream then goes through snitchToAnalytics with an operation name before it is returned. No
 * state is kept between calls besides the API and tracker passed to the base class.
 */
package com.valrevan.service.api.wealth

import analytics.AnalyticsTracker

import app.util.FormatUtils.formatCalendar

import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.wealth.model.CorporateActionsDto
import com.valrevan.service.api.wealth.model.PortfolioDto
import com.valrevan.service.api.wealth.model.assetallocation.AssetAllocationDto
import com.valrevan.service.api.wealth.model.balancehistory.BalanceHistoryDto
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsBeneficiaryListDto
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceListDto
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDto
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDto
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDto

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import java.util.Calendar
import java.util.Date

class WealthServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) : BaseChannelService(channelServicesAPI, analytics), WealthService {

    companion object {
        /**
         * removePrefix drops this only when the id starts with it: "WAS12345" becomes "12345",
         * while "12345" stays unchanged.
         */
        const val ACCOUNT_ID_PREFIX = "WAS"
    }

    /**
     * The service-layer id is stripped first because the API is called with the bare account
     * number; the unwrapped Single is then tracked as "getAssetAllocation".
     */
    override fun getAssetAllocation(accountId: String): Single<AssetAllocationDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getAssetAllocation(wealthAccId).toDataOrThrowable(), "getAssetAllocation")
    }

    override fun getBalanceHistory(accountId: String, from: Calendar, to: Calendar): Single<BalanceHistoryDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)
        // Both bounds use a four-digit year with two-digit month and day, and the time of day in
        // each Calendar is dropped.
        val fromDate = formatCalendar(from, "yyyy-MM-dd")
        val toDate = formatCalendar(to, "yyyy-MM-dd")
        return this.snitchToAnalytics(channelServicesAPI.getWealthBalanceHistory(wealthAccId, fromDate, toDate).toDataOrThrowable(), "getWealthBalanceHistory")
    }

    override fun getCorporateActions(accountId: String): Single<CorporateActionsDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getCorporateActions(wealthAccId).toDataOrThrowable(), "getCorporateActions")
    }

    override fun getLastMarketDataUpdated(): Single<String> {
        // A null timestamp becomes an empty string, so the Single always emits a non-null String.
        // The map runs before tracking, so the tracked stream already holds the final value.
        return channelServicesAPI.getLastMarketDataUpdated().toDataOrThrowable().map { it.timestamp.orEmpty() }.let {
            snitchToAnalytics(it, "getMarketDataTimestamp")
        }
    }

    /**
     * Builds a fresh MacServiceThrowable from only the old one's status code, error type, url and
     * message.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)
    }

    override fun getPortfolio(accountId: String, day: Date): Single<PortfolioDto> {
        // The date string comes from the shared ValrevanService formatter, so its pattern is set
        // there, not here.
        val date = ValrevanService.SIMPLE_DATE_FORMAT.format(day)
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        // The third argument "concise" is sent with every portfolio request.
        return this.snitchToAnalytics(channelServicesAPI.getPortfolio(wealthAccId, date, "concise").toDataOrThrowable(), "getPortfolio")
    }

    /**
     * Same date and id handling as getPortfolio, with smaId passed through unchanged as an extra
     * path or query value.
     */
    override fun getSmaDetails(accountId: String, smaId: String, day: Date): Single<PortfolioDto> {
        val date = ValrevanService.SIMPLE_DATE_FORMAT.format(day)
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getSmaDetails(wealthAccId, smaId, date).toDataOrThrowable(), "getSmaDetails")
    }

    override fun getWealthAccountStatements(accountId: String): Single<WealthStatementsDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        // This response is not passed through toDataOrThrowable, so the Single emits the API
        // result as typed, with no envelope unwrapping or error conversion here.
        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountStatements(wealthAccId), "getWealthAccountStatements")
    }

    override fun getWealthDetailsBeneficiaries(accountId: String): Single<WealthDetailsBeneficiaryListDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountDetailsBeneficiaries(wealthAccId).toDataOrThrowable(), "getWealthAccountDetailsBeneficiary")
    }

    override fun getWealthDetailsInsurance(accountId: String): Single<WealthDetailsInsuranceListDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        // The flag true is sent with every insurance request. Instead of toDataOrThrowable, the
        // map reads the data list directly, so a null list gives the blank DTO rather than an
        // error.
        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountDetailsInsurance(wealthAccId, true).map {
            // Only the first insurance entry is used; an empty result falls back to a blank DTO
            val data = if (!it.data.isNullOrEmpty()) it.data!![0] else WealthDetailsInsuranceListDto()

            return@map data
        }, "getWealthAccountDetailsInsurance")
    }

    override fun getWealthDetailsPension(accountId: String): Single<WealthDetailsPensionDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountDetailsPension(wealthAccId).toDataOrThrowable(), "getWealthAccountDetailsPension")
    }

    override fun getWealthDetailsPersonal(accountId: String): Single<WealthDetailsPersonalDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountDetailsPersonal(wealthAccId).toDataOrThrowable(), "getWealthAccountDetailsPersonal")
    }

    override fun getWealthDetailsSuper(accountId: String): Single<WealthDetailsSuperDto> {
        val wealthAccId = accountId.removePrefix(ACCOUNT_ID_PREFIX)

        return this.snitchToAnalytics(channelServicesAPI.getWealthAccountDetailsSuperAnnuation(wealthAccId).toDataOrThrowable(), "getWealthAccountDetailsSuper")
    }

    /**
     * The URL is forwarded unchanged with no prefix handling. The Observable carries the raw
     * response body, so the caller must read and close the stream.
     */
    override fun getWealthStatementPdf(pdfUrl: String): Observable<ResponseBody> {
        return this.snitchToAnalytics(channelServicesAPI.getWealthStatementPdf(pdfUrl), "getWealthStatementPdf")
    }
}
