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
import p00.b_2
import p00.o_2
import p00.v_2

/**
 * Only isEnabled, isLinked, refresh and clearCache return plain results; every other call returns
 * a wrapped v_2, o_2 or b_2 value.
 */
interface MarketplaceRepository {

    fun isEnabled(): Boolean

    fun hasSupplierAccess(): v_2<Boolean>

    fun isSupplierEnabled(): v_2<Boolean>

    fun getCurrentSession(): o_2<String>

    /**
     * amount is passed as a String, so its parsing and format are left to the implementation.
     */
    fun linkSupplier(identity: String, number: String, amount: String, enableSupplier: Boolean): b_2

    fun fetchAllSuppliers(): v_2<List<Supplier>>

    fun isLinked(): Boolean

    fun fetchAccountList(): v_2<AccountList>

    fun fetchAccountListFiltered(filter: Boolean): v_2<AccountList>

    fun syncAccounts(): b_2

    fun refresh()

    fun clearCache()

    fun resetSupplier(supplierId: String): b_2

    fun fetchSuppliersFor(id: String): v_2<List<Supplier>>

    fun fetchSuppliers(x: String): v_2<List<Supplier>>

    fun fetchAccountsFor(x: String): v_2<Option<Account>>

    fun fetchSpecialSuppliers2(): o_2<ModelWrapper<SpecialSuppliers>>

    fun fetchTransactionsFor(identities: List<String>): v_2<MarketplaceTransactionList>

    fun fetchTransactionList(): o_2<ModelWrapper<MarketplaceTransactionList>>

    fun fetchCatalogue(): o_2<ModelWrapper<MarketplaceCatalogue>>

    fun fetchDetails(identity: String): o_2<ModelWrapper<Details>>

    /**
     * payment is a flag whose effect is decided by the implementation, not by this interface.
     */
    fun fetchAccount(arg: String, payment: Boolean): v_2<Account>

    fun fetchPaymentReference(): o_2<String>

    fun refreshAccounts(): b_2

    /**
     * fromSubAccount is nullable; the amount is a String, as in linkSupplier.
     */
    fun submitPayment(fromAccount: Account, fromSubAccount: Supplier?, toSubAccount: SupplierProduct, fromValrevanWallet: Boolean, toAccount: Account, amount: String): v_2<String>

    fun cancelPending(): b_2
}
