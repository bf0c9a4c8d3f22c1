/*
 * Defines the wealth data contract covering portfolio and SMA views, assets, balance history,
 * asset allocation and corporate actions. It also covers super, pension, statements,
 * beneficiaries, insurance, personal details and market updates. Reads return Observables, mostly
 * of ModelWrapper, while refreshes return a Completable with no value. All methods except
 * watchMarketUpdates and updateMarketData are keyed by a portfolioId string.
 */
package app.wealth.repo

import app.common.ModelWrapper
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.CorporateActions
import au.com.valrevan.repository.wealth.model.MarketUpdate
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.assetallocation.AssetAllocationList
import au.com.valrevan.repository.wealth.model.balancehistory.BalanceHistory
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import au.com.valrevan.repository.wealth.model.statements.WealthStatements
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date

/**
 * Most data comes in pairs: a watch or fetch method returning Observable<ModelWrapper<…>>, and a matching
 * update method returning Completable.
 */
interface WealthRepository {

    /**
     * Implementations inherit the null date default, because Kotlin forbids an overriding function
     * from redeclaring default values; callers may omit date.
     */
    fun watchPortfolio(portfolioId: String, date: Date? = null): Observable<ModelWrapper<Portfolio>>

    /**
     * refreshPortfolio takes no date, while updatePortfolio below accepts an optional one.
     */
    fun refreshPortfolio(portfolioId: String): Completable

    fun watchSmaDetails(portfolioId: String, accountNumber: String, date: Date? = null): Observable<ModelWrapper<Portfolio>>

    /**
     * updateHistory and fetchBalanceHistory2 both take a days Int alongside the portfolioId.
     */
    fun updateHistory(portfolioId: String, days: Int): Completable

    fun fetchAssetAllocation2(portfolioId: String): Observable<ModelWrapper<AssetAllocationList>>

    fun fetchCorporateActions2(portfolioId: String): Observable<ModelWrapper<CorporateActions>>

    /**
     * SMA assets need both the account and the assetId, whereas watchAsset identifies an asset by
     * portfolio and assetId alone.
     */
    fun watchSmaAsset(portfolioId: String, account: String, assetId: Long, date: Date? = null): Observable<ModelWrapper<Asset>>

    fun watchAsset(portfolioId: String, assetId: Long, date: Date? = null): Observable<ModelWrapper<Asset>>

    fun fetchBalanceHistory2(portfolioId: String, days: Int): Observable<ModelWrapper<BalanceHistory>>

    /**
     * Unlike most reads, this stream emits a bare Boolean with no ModelWrapper around it.
     */
    fun watchSuperFlag(portfolioId: String): Observable<Boolean>

    fun fetchSuper(portfolioId: String): Observable<ModelWrapper<WealthDetailsSuper>>

    fun fetchPension(portfolioId: String): Observable<ModelWrapper<WealthDetailsPension>>

    fun fetchStatements(portfolioId: String): Observable<ModelWrapper<WealthStatements>>

    fun fetchBeneficiaries(portfolioId: String): Observable<ModelWrapper<WealthDetailsBeneficiaryList>>

    fun fetchInsurance(portfolioId: String): Observable<ModelWrapper<WealthDetailsInsuranceList>>

    fun fetchPersonal(portfolioId: String): Observable<ModelWrapper<WealthDetailsPersonal>>

    fun updatePortfolio(portfolioId: String, date: Date? = null): Completable

    fun updateSmaDetails(portfolioId: String, accountNumber: String, date: Date? = null): Completable

    fun updateAsset(portfolioId: String, assetId: Long, date: Date? = null): Completable

    fun updateSuper(portfolioId: String): Completable

    fun updatePension(portfolioId: String): Completable

    fun updateStatements(portfolioId: String): Completable

    fun updateBeneficiaries(portfolioId: String): Completable

    fun updateInsurance(portfolioId: String): Completable

    fun updateSuperDetails(portfolioId: String): Completable

    fun watchMarketUpdates(): Observable<ModelWrapper<MarketUpdate>>

    fun updateMarketData(): Completable

    fun updateSmaAsset(portfolioId: String, accountNumber: String, date: Date? = null): Completable

    /**
     * This is the only method here that takes a Boolean argument, isEnabled.
     */
    fun updateSettings(portfolioId: String, isEnabled: Boolean): Completable
}
