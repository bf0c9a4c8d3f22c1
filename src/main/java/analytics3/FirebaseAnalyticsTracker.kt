/*
 * Sends app analytics to Firebase Analytics and reads feature flags and settings from Firebase
 * Remote Config through the AppComponent interface. The constructor sets up Remote Config only
 * when a Firebase app is already registered. After that, reset fetches and activates the config,
 * and on success it logs every flag and key and pushes true into enabledState, which observeState
 * exposes. Events and screen views become Firebase events named through sanitizeKey. Profile,
 * push, two-factor and account details become user properties, and setAccountList turns an
 * AccountList into per-product-type flags, a short-code combo string and counts.
 */
package analytics3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.accounts.ConfigKeys
import app.featureflags.FeatureFlag
import app.serialization.Serializer
import analytics.AnalyticsEvent
import analytics.AnalyticsNetworkError
import analytics.AnalyticsScreenView
import analytics.AnalyticsTiming
import analytics.sanitizeKey
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.AccountList
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseAnalyticsTracker(context: Context, skipCache: Boolean, private val mSerializer: Serializer) : AppComponent {

    /**
     * Stays null when no Firebase app was registered at construction; reset then only logs that it
     * cannot fetch.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Minimum fetch interval in seconds that reset passes to fetch: 900 (15 minutes) normally, or
     * 0 when skipCache asks for a server fetch every time.
     */
    private var cacheExpirationSeconds: Long = 0
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Starts at false and receives true after each fetch-and-activate that succeeds; a failed
     * fetch emits nothing, so the last value stays.
     */
    private val enabledState: reactive.subject.BehaviorSubject<Boolean> = reactive.subject.BehaviorSubject.createDefault(false)

    init {
        val firebase = FirebaseApp.getApps(context)
        if (!firebase.isEmpty()) {
            initRemoteConfig(skipCache)
        }
    }

    /**
     * Copies each extra parameter into a Bundle under its sanitized key, keeping the String, Int,
     * Float and Double types.
     */
    private fun AnalyticsEvent.toBundle(): Bundle {
        val bundle = Bundle()
        this.extraParameters.forEach { (key, any) ->
            val sanitizeKey = sanitizeKey(key)
            // Any other value, such as a Boolean or Long, is stored as its toString text, so 5L
            // arrives as the string "5".
            when (any) {
                is String -> bundle.putString(sanitizeKey, any)
                is Int -> bundle.putInt(sanitizeKey, any)
                is Float -> bundle.putFloat(sanitizeKey, any)
                is Double -> bundle.putDouble(sanitizeKey, any)
                else -> bundle.putString(sanitizeKey, any.toString())
            }
        }
        return bundle
    }

    /**
     * Get the total number of accounts in the list provided
     *
     * @param accounts the list of accounts we want to count
     * @return the total number of accounts in the list
     */
    private fun countAccounts(accounts: AccountList): Int {
        return accounts.size()
    }

    /**
     * Get the total number of cards in the list provided
     *
     * @param accounts the list of accounts whose cards we want to count
     * @return the total number of cards in the list
     */
    private fun countCards(accounts: AccountList): Int {
        // Counts only the accounts whose isCard() returns true, unlike countAccounts, which takes
        // the list's own size.
        return accounts.all.count { account -> account.isCard() }
    }

    /**
     * Build one flag per product type, true when at least one account matches it
     *
     * @param accounts the list of accounts we want to build flags for
     * @return map with each flag (true/false)
     */
    private fun buildProductTypeFlags(accounts: AccountList): Map<String, Boolean> {
        val result = HashMap<String, Boolean>()
        // Each flag is true when at least one account's productType ends with the given suffix,
        // ignoring case; a null productType never matches. For example, "Core_Savings" sets
        // product_type_savings.
        result["product_type_savings"] = accounts.all.count { account -> account.product.productType?.endsWith("savings", true) ?: false } > 0
        result["product_type_transaction"] = accounts.all.count { account -> account.product.productType?.endsWith("transaction", true) ?: false } > 0
        // The three mortgage flags also need a second condition (offset, a source ending in
        // "mortgages", or SAP), so one mortgage account can set more than one of them.
        result["product_type_offset"] = accounts.all.count { account -> (account.product.productType?.endsWith("mortgage", true) ?: false) && account.isOffsetAccount } > 0
        result["product_type_mortgage_linx"] = accounts.all.count { account -> (account.product.productType?.endsWith("mortgage", true) ?: false) && account.source != null && account.source!!.endsWith("mortgages", true) } > 0
        result["product_type_mortgage_sap"] = accounts.all.count { account -> (account.product.productType?.endsWith("mortgage", true) ?: false) && account.isFromSap } > 0
        // A car loan counts only when the suffix matches and the account is also from SAP.
        result["product_type_car_loan"] = accounts.all.count { account -> (account.product.productType?.endsWith("core_car_loan", true) ?: false) && account.isFromSap } > 0
        result["product_type_credit_card"] = accounts.all.count { account -> account.product.productType?.endsWith("credit_card", true) ?: false } > 0
        result["product_type_cash"] = accounts.all.count { account -> account.product.productType?.endsWith("cash", true) ?: false } > 0
        result["product_type_investment"] = accounts.all.count { account -> account.product.productType?.endsWith("investment", true) ?: false } > 0
        result["product_type_pension"] = accounts.all.count { account -> account.product.productType?.endsWith("pension", true) ?: false } > 0
        result["product_type_super"] = accounts.all.count { account -> account.product.productType?.endsWith("super", true) ?: false } > 0
        result["product_type_term_deposit"] = accounts.all.count { account -> account.product.productType?.endsWith("term_deposit", true) ?: false } > 0
        result["product_type_mot"] = accounts.all.count { account -> account.product.productType?.endsWith("mot", true) ?: false } > 0

        return result
    }

    /**
     * Log the state of every feature flag and the value of every remote config key
     */
    private fun logRemoteConfigValues() {
        timber.log.Timber.tag(tag).d("Success with")
        // Prints each FeatureFlag as its lowercased name, read as a Remote Config boolean, for
        // example "\t ON - some_flag".
        FeatureFlag.values().map { v -> v.name.lowercase() }.map { f -> "\t ${if (isAllowed(f)) "ON" else "OFF"} - $f" }
            .forEach { line -> timber.log.Timber.tag(tag).d(line) }
        // Prints the current Remote Config string for every key in ConfigKeys.
        ConfigKeys.keys.map { k -> "\t$k : ${remoteConfig!!.getString(k)}" }
            .forEach { line -> timber.log.Timber.tag(tag).d(line) }
    }

    /**
     * Turns a flag key from buildProductTypeFlags into its short code. Any key without a case here
     * throws IllegalArgumentException, so a new flag needs a code added as well.
     */
    private fun productTypeCode(productType: String): String {
        return when (productType) {
            "product_type_savings" -> "sv"
            "product_type_transaction" -> "tr"
            "product_type_offset" -> "of"
            "product_type_mortgage_linx" -> "li"
            "product_type_mortgage_sap" -> "sap"
            "product_type_car_loan" -> "cl"
            "product_type_credit_card" -> "cc"
            "product_type_cash" -> "ca"
            "product_type_investment" -> "in"
            "product_type_super" -> "su"
            "product_type_term_deposit" -> "td"
            "product_type_pension" -> "pe"
            "product_type_mot" -> "mt"
            else -> throw IllegalArgumentException("$productType not supported yet")
        }
    }

    private fun initRemoteConfig(skipCache: Boolean) {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The bundled XML defaults answer every getter until a fetched config is activated.
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
        // 900 seconds means a cached config younger than 15 minutes is reused instead of fetched.
        cacheExpirationSeconds = 900L
        if (skipCache) {
            cacheExpirationSeconds = 0L
        }
    }

    fun setPreferredNameSet(isSet: Boolean) {
        analytics.setUserProperty("preferred_name_set", isSet.toString())
    }

    fun setProfilePicSet(isSet: Boolean) {
        analytics.setUserProperty("profile_pic_set", isSet.toString())
    }

    override fun setProfileState(profilePicSet: Boolean, preferredNameSet: Boolean) {
        setProfilePicSet(profilePicSet)
        setPreferredNameSet(preferredNameSet)
    }

    override fun reset() {
        if (remoteConfig != null) {
            timber.log.Timber.tag(tag).d("fetch config with cacheExpiration of %s", cacheExpirationSeconds)
            remoteConfig?.apply {
                // activate runs only after fetch succeeds, so the listener below sees success only
                // when both the fetch and the activation succeeded.
                fetch(cacheExpirationSeconds)
                    .onSuccessTask { activate() }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful()) {
                            timber.log.Timber.tag(tag).d("fetch success")
                            logRemoteConfigValues()
                            enabledState.onNext(true)
                        } else {
                            timber.log.Timber.tag(tag).d("fetch failed")
                        }
                    }
            }
        } else {
            timber.log.Timber.tag(tag).d("can not fetch config")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        analytics.setUserProperty("push_enabled", enabled.toString())
    }

    override fun setVisible(value: Boolean) {
        analytics.setUserProperty("twofa_status", value.toString())
    }

    override fun setUserProperty(macId: String) {
        // The same value is used as the Firebase user ID and as the MAC_ID user property.
        analytics.setUserId(macId)
        analytics.setUserProperty("MAC_ID", macId)
    }

    override fun setUserId(text: String) {
    }

    override fun initialize(activity: Activity) {
        // Passes null for both the screen name and the class override.
        analytics.setCurrentScreen(activity, null, null)
    }

    override fun dispatch() {
    }

    override fun trackNetworkError(error: AnalyticsNetworkError) {
    }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        val bundle = analyticsEvent.toBundle()
        // The event name is the sanitized category, and the extra parameters travel in the bundle.
        analytics.logEvent(sanitizeKey(analyticsEvent.category), bundle)
    }

    override fun trackScreenView(screenView: AnalyticsScreenView) {
        val bundle = Bundle()
        // A screen view is logged as an event named after the sanitized screen name, with no
        // parameters.
        analytics.logEvent(sanitizeKey(screenView.name), bundle)
    }

    override fun startTiming(analyticsTiming: AnalyticsTiming) {
    }

    override fun stopTiming(analyticsTiming: AnalyticsTiming) {
    }

    override fun logException(throwable: Throwable) {
    }

    override fun isAllowed(featureName: String): Boolean {
        return remoteConfig!!.getBoolean(featureName)
    }

    override fun getLong(key: String): Long {
        return remoteConfig!!.getLong(key)
    }

    override fun getString2(key: String): String {
        return remoteConfig!!.getString(key)
    }

    override fun <T> get(Class: Class<T>, key: String): T {
        // Reads the key as a string and lets mSerializer turn it into an instance of the requested
        // class.
        return mSerializer.deserialize(Class, remoteConfig!!.getString(key))

    }

    override fun getAll(): Map<String, String> {
        // Maps each key to its value plus where it came from, for example "true (source: remote)"
        // for a fetched value.
        return remoteConfig!!.all.map { e -> (e.key to "${e.value.asString()} (source: ${
            when (e.value.source) {
                FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> "static"
                FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> "default"
                FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> "remote"
                else -> "unknown"
            }
        })") }.toMap()
    }

    override fun setAccountList(accounts: AccountList) {
        val productTypes = buildProductTypeFlags(accounts)
        // Only the product types the user holds go into product_combo; all flags, true or false,
        // are still set as properties below.
        val updatedProductTypes = productTypes.filterValues { it }
        // The codes follow the HashMap's iteration order, so a user with savings and credit card
        // gets "sv,cc" or "cc,sv", and the order is not guaranteed.
        val listProductType = updatedProductTypes.map { entry ->
            productTypeCode(entry.key)
        }
            .toList()
            .distinct()
            .joinToString(",")
        val countAccounts = countAccounts(accounts)
        val countCards = countCards(accounts)
        productTypes.keys.forEach {
            // Keys are cut to 24 characters, which is Firebase's limit for user property names, so
            // "product_type_mortgage_linx" is sent as "product_type_mortgage_li".
            val key = it.take(24)
            val holdsProductType = productTypes[it]!!
            analytics.setUserProperty(key, holdsProductType.toString())
        }
        analytics.setUserProperty("product_combo", listProductType)
        analytics.setUserProperty("count_accounts", countAccounts.toString())
        analytics.setUserProperty("count_cards", countCards.toString())
    }

    /**
     * Listen to the state of the remote config
     *
     * @return Observable emitting true once a remote config fetch has succeeded
     */
    override fun observeState(): io.reactivex.Observable<Boolean> {
        // Returns the subject itself, typed as an Observable, so callers can read the state but
        // cannot push values into it.
        return enabledState
    }

    companion object {
        private val tag = FirebaseAnalyticsTracker::class.java.simpleName

    }
}
