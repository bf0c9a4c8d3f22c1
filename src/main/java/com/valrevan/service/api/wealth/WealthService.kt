/*
 * Declares the wealth calls. Every call except getLastMarketDataUpdated and getWealthStatementPdf
 * is keyed by an account id. All calls but the PDF return an RxJava Single, which emits one DTO or
 * an error. The PDF comes back as an Observable of the raw OkHttp ResponseBody, which the caller
 * has to read and close.
 */
package com.valrevan.service.api.wealth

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

/**
 * The wealth account calls: portfolio, balance history, details and statements.
 */
interface WealthService {

    fun getAssetAllocation(accountId: String): Single<AssetAllocationDto>

    /**
     * The range comes in as two Calendar values; turning them into request dates is up to the
     * implementation.
     */
    fun getBalanceHistory(accountId: String, from: Calendar, to: Calendar): Single<BalanceHistoryDto>

    fun getCorporateActions(accountId: String): Single<CorporateActionsDto>

    /**
     * The last market-data update comes back as a plain string and is not parsed into a date.
     */
    fun getLastMarketDataUpdated(): Single<String>

    /**
     * The portfolio is asked for one day, given as a Date.
     */
    fun getPortfolio(accountId: String, day: Date): Single<PortfolioDto>

    /**
     * Returns PortfolioDto as well, so one model serves both the whole portfolio and a single
     * smaId within the account.
     */
    fun getSmaDetails(accountId: String, smaId: String, day: Date): Single<PortfolioDto>

    fun getWealthAccountStatements(accountId: String): Single<WealthStatementsDto>

    fun getWealthDetailsBeneficiaries(accountId: String): Single<WealthDetailsBeneficiaryListDto>

    fun getWealthDetailsInsurance(accountId: String): Single<WealthDetailsInsuranceListDto>

    fun getWealthDetailsPension(accountId: String): Single<WealthDetailsPensionDto>

    fun getWealthDetailsPersonal(accountId: String): Single<WealthDetailsPersonalDto>

    fun getWealthDetailsSuper(accountId: String): Single<WealthDetailsSuperDto>

    /**
     * Takes a PDF URL rather than an account id, and streams the raw bytes.
     */
    fun getWealthStatementPdf(pdfUrl: String): Observable<ResponseBody>
}
