/*
 * Declares access to product offers and the data used to apply for them. Offer lists, eligibility,
 * accounts and account data come back as RxJava Singles. Eligibility and eligible joint holders
 * can also be watched as Observable streams of ModelWrapper. TFN data is built synchronously from
 * a ProductOffer plus account or applicant data, and updateOfferData takes OfferData with a
 * request id.
 */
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
import io.reactivex.Observable
import io.reactivex.Single

interface ProductOfferRepository {
    /**
     * refresh defaults to true, so a call with no argument passes true, as getPublicProductOffers
     * and getAllProductOffers also do.
     */
    fun getProductOffers(refresh: Boolean = true): Single<ProductOfferListModel>
    fun getPublicProductOffers(refresh: Boolean = true): Single<PublicProductOfferListModel>

    /**
     * Takes a nullable applicant and returns a nullable TfnData, unlike buildTfnDataForApplicant,
     * where both are non-null.
     */
    fun buildTfnData(
            productOffer: ProductOffer,
            account: OfferData.AccountData,
            primaryApplicant: PrimaryApplicant?
    ): OfferData.TfnData?

    fun buildTfnDataForApplicant(
            productOffer: ProductOffer,
            applicant: PrimaryApplicant
    ): OfferData.TfnData

    fun getAccountData(productOffer: ProductOffer): Single<OfferData.AccountData>

    fun getEligibleOffers(forceRefresh: Boolean): Single<ProductOfferEligibilityListModel>

    fun getAccounts(forceRefresh: Boolean): Single<ArrayList<Account>>

    /**
     * The observe methods return an Observable of ModelWrapper, while the fetch methods return a Single of
     * the bare model.
     */
    fun watchProductOfferEligibility(): Observable<ModelWrapper<ProductOfferEligibilityListModel>>

    fun observeEligibleJointHolders(): Observable<ModelWrapper<EligibleJointAccountHoldersModel>>

    fun getAllProductOffers(forceRefresh: Boolean = true): Single<List<ProductOffer>>

    fun updateOfferData(offerData: OfferData, requestId: String): Single<OfferData>

}
