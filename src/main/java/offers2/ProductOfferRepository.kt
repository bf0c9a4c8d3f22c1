package offers2

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.EligibleJointAccountHoldersModel
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.PrimaryApplicant
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.ProductOfferListModel
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import p00.o_2
import p00.v_2

interface ProductOfferRepository {
    /**
     * refresh defaults to true, so omitting it passes true. getEligibleOffers and getAccounts take
     * the flag explicitly instead.
     */
    fun getProductOffers(refresh: Boolean = true): v_2<ProductOfferListModel>
    fun getPublicProductOffers(refresh: Boolean = true): v_2<PublicProductOfferListModel>

    /**
     * primaryApplicant may be null here. buildTfnDataForApplicant requires a non-null applicant
     * and takes no account data.
     */
    fun buildTfnData(
            productOffer: ProductOffer,
            account: OfferData.AccountData,
            primaryApplicant: PrimaryApplicant?
    ): OfferData.TfnData

    fun buildTfnDataForApplicant(
            productOffer: ProductOffer,
            applicant: PrimaryApplicant
    ): OfferData.TfnData

    fun getAccountData(productOffer: ProductOffer): v_2<OfferData.AccountData>

    fun getEligibleOffers(forceRefresh: Boolean): v_2<ProductOfferEligibilityListModel>

    /**
     * Returns a concrete ArrayList rather than a List, unlike getAllProductOffers.
     */
    fun getAccounts(forceRefresh: Boolean): v_2<ArrayList<Account>>

    /**
     * The observe methods return an o_2 of ModelWrapper, while the fetch methods return a v_2 of
     * the bare model.
     */
    fun observeProductOfferEligibility(): o_2<ModelWrapper<ProductOfferEligibilityListModel>>

    fun observeEligibleJointHolders(): o_2<ModelWrapper<EligibleJointAccountHoldersModel>>

    fun getAllProductOffers(forceRefresh: Boolean = true): v_2<List<ProductOffer>>

    /**
     * requestId is passed alongside the OfferData being updated.
     */
    fun updateOfferData(offerData: OfferData, requestId: String): v_2<OfferData>

}
