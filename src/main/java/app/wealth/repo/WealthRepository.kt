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
import p00.b_2
import p00.o_2
import java.util.Date

/**
 * Most data comes in pairs: a watch or fetch method returning o_2<ModelWrapper<…>>, and a matching
 * update method returning b_2.
 */
interface WealthRepository {

    /**
     * date defaults to null; every date-taking method in this interface shares that default.
     */
    fun watchPortfolio(portfolioId: String, date: Date? = null): o_2<ModelWrapper<Portfolio>>

    fun refreshPortfolio(portfolioId: String): b_2

    fun watchSmaDetails(portfolioId: String, accountNumber: String, date: Date? = null): o_2<ModelWrapper<Portfolio>>

    fun clearAll(): b_2

    /**
     * days is also taken by fetchBalanceHistory2, so the same value should be passed to both.
     */
    fun updateHistory(portfolioId: String, days: Int): b_2

    fun fetchAssetAllocation2(portfolioId: String): o_2<ModelWrapper<AssetAllocationList>>

    fun fetchCorporateActions2(portfolioId: String): o_2<ModelWrapper<CorporateActions>>

    fun watchSmaAsset(portfolioId: String, account: String, assetId: Long, date: Date? = null): o_2<ModelWrapper<Asset>>

    fun watchAsset(portfolioId: String, assetId: Long, date: Date? = null): o_2<ModelWrapper<Asset>>

    fun fetchBalanceHistory2(portfolioId: String, days: Int): o_2<ModelWrapper<BalanceHistory>>

    fun watchSuperFlag(portfolioId: String): o_2<Boolean>

    fun fetchSuper(portfolioId: String): o_2<ModelWrapper<WealthDetailsSuper>>

    fun fetchPension(portfolioId: String): o_2<ModelWrapper<WealthDetailsPension>>

    fun fetchStatements(portfolioId: String): o_2<ModelWrapper<WealthStatements>>

    fun fetchBeneficiaries(portfolioId: String): o_2<ModelWrapper<WealthDetailsBeneficiaryList>>

    fun fetchInsurance(portfolioId: String): o_2<ModelWrapper<WealthDetailsInsuranceList>>

    fun fetchPersonal(portfolioId: String): o_2<ModelWrapper<WealthDetailsPersonal>>

    fun updatePortfolio(portfolioId: String, date: Date? = null): b_2

    fun updateSmaDetails(portfolioId: String, accountNumber: String, date: Date? = null): b_2

    fun updateAsset(portfolioId: String, assetId: Long, date: Date? = null): b_2

    fun updateSuper(portfolioId: String): b_2

    fun updatePension(portfolioId: String): b_2

    fun updateStatements(portfolioId: String): b_2

    fun updateBeneficiaries(portfolioId: String): b_2

    fun updateInsurance(portfolioId: String): b_2

    fun updateSuperDetails(portfolioId: String): b_2

    fun watchMarketUpdates(): o_2<ModelWrapper<MarketUpdate>>

    /**
     * Takes the asset id as a String, unlike the Long used by watchAsset and updateAsset.
     */
    fun deleteAsset(assetId: String): b_2

    fun updateSmaAsset(portfolioId: String, accountNumber: String, date: Date? = null): b_2

    fun updateSettings(portfolioId: String, isEnabled: Boolean): b_2
}
