/*
 * Defines the marketplace data contract: supplier access and linking, account lists, transactions,
 * catalogue, details and payments. One-shot queries return Single, and actions without a result
 * return Completable. Streams wrap their models in ModelWrapper, so subscribers receive the
 * wrapper rather than the bare model. It declares only signatures, so the order of calls and any
 * caching are left to implementations.
 */
package app.marketplace

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.marketplace.model.Details
import au.com.valrevan.repository.marketplace.model.MarketplaceCatalogue
import au.com.valrevan.repository.marketplace.model.MarketplaceTransactionList
import au.com.valrevan.repository.marketplace.model.SpecialSuppliers
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import option.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Only isEnabled, isLinked, refresh and clearCache return plain results; every other call returns
 * a wrapped Single, Observable or Completable value.
 */
interface MarketplaceRepository {

    fun isEnabled(): Boolean

    fun hasSupplierAccess(): Single<Boolean>

    fun isSupplierEnabled(): Single<Boolean>

    fun getCurrentSession(): Observable<String>

    /**
     * identity may be null while number and amount may not, and amount travels as text rather than
     * as a numeric type.
     */
    fun linkSupplier(identity: String?, number: String, amount: String, enableSupplier: Boolean): Completable

    fun fetchAllSuppliers(): Single<List<Supplier>>

    fun isLinked(): Boolean

    fun fetchAccountList(): Single<AccountList>

    fun fetchAccountListFiltered(filter: Boolean): Single<AccountList>

    fun syncAccounts(): Completable

    fun refresh()

    fun clearCache()

    fun resetSupplier(supplierCode: String): Completable

    fun fetchSuppliersFor(id: String): Single<List<Supplier>>

    fun fetchSuppliers(x: String): Single<List<Supplier>>

    /**
     * The Option inside the Single lets an implementation report that there is no account without
     * failing the Single.
     */
    fun fetchAccountsFor(x: String): Single<Option<Account>>

    fun fetchSpecialSuppliers2(): Observable<ModelWrapper<SpecialSuppliers>>

    fun fetchTransactionsFor(identities: List<String>): Single<MarketplaceTransactionList>

    fun fetchTransactionList(): Observable<ModelWrapper<MarketplaceTransactionList>>

    fun fetchCatalogue(): Observable<ModelWrapper<MarketplaceCatalogue>>

    fun fetchDetails(identity: String): Observable<ModelWrapper<Details>>

    /**
     * Unlike fetchAccountsFor, this returns a bare Account with no Option around it.
     */
    fun fetchAccount(arg: String, payment: Boolean): Single<Account>

    fun fetchPaymentReference(): Observable<String>

    fun refreshAccounts(): Completable

    /**
     * toAccount is nullable; the amount is a String, as in linkSupplier.
     */
    fun submitPayment(fromAccount: Account, fromSubAccount: Supplier, toSubAccount: SupplierProduct, fromValrevanWallet: Boolean, toAccount: Account?, amount: String): Single<String>

    fun cancelPending(): Completable
}
