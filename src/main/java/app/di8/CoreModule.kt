/*
 * Builds the storage layers that session and account code sit on: a shared Cache, rules keyed by
 * operation names, a string cipher, encrypted and plain preference stores, and an in-memory bitmap
 * cache. The Serializer runs through every cache layer, and the one Cache from provideCache is
 * reused by the dependency registry, the DelegatingCache and the LayeredCache. Preference stores
 * are named from UserAccountEnvironment, so they depend on the account UserAccountModule resolves.
 * The cipher depends on the DeviceId from AppModule2.
 */
package app.di8

import android.graphics.Bitmap
import android.os.Build
import app.cache.BlockingCache
import app.cache.Cache
import app.cache.DelegatingCache
import app.cache.DependencyRegistry
import app.cache.DependencyRegistryImpl
import app.cache.ExpiringCache
import app.cache.ItemDependencies
import app.cache.LayeredCache
import app.cache.SerializingCache
import app.cache.SwitchableCache
import app.common.ObservablePreferences
import app.common.PreferenceStore
import app.common.StateSource
import app.encryption.AesEncryption
import app.encryption.AesKeyProvider
import app.encryption.FailingCipher
import app.encryption.StringCipher
import app.featureflags.FeatureFlag
import app.security.EncryptedRepository
import app.serialization.Serializer
import au.com.valrevan.encryption.EncryptionException
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment
import device.DeviceId
import ssl.FeatureFlagSslModel
import ssl.SslModel
import android.content.Context
import javax.inject.Singleton

open class CoreModule {
    @Singleton
    fun provideCache(serializer: Serializer): Cache {
        // Both layers are SerializingCache instances built the same way, each over its own new
        // BehaviorSubject. Only the Serializer is shared between them.
        val memoryCache: Cache =
            SerializingCache(serializer, reactive.subject.BehaviorSubject.create<String>())
        val persistentCache: Cache =
            SerializingCache(serializer, reactive.subject.BehaviorSubject.create<String>())
        // ExpiringCache gets the two layers in this order, with a third argument of 10 * 60, which
        // is 600.
        return ExpiringCache(memoryCache, persistentCache, 10 * 60)
    }

    @Singleton
    fun provideServiceCacheRules(cache: Cache): DependencyRegistry {
        // The registry wraps the same Cache that provideCache returns. Each register call below
        // adds one rule keyed by the Builder's name string and lists the names passed to
        // addDependency. These strings must match the names used when the registry is consulted,
        // since nothing here checks them.
        val deps: DependencyRegistry = DependencyRegistryImpl(cache)
        // postPaymentRequest lists seven names: accounts, the four transaction lists, the
        // statement summary and account repayments.
        deps.register(
            ItemDependencies
                .Builder("postPaymentRequest")
                .addDependency("getAccounts")
                .addDependency("getFutureTransactions")
                .addDependency("getPendingTransactions")
                .addDependency("getPastTransactions")
                .addDependency("getStatementSummary")
                .addDependency("getDualAuthTransactions")
                .addDependency("getAccountRepayments")
                .build()
        )
        deps.register(ItemDependencies.Builder("activateCard").addDependency("getAccounts").build())
        deps.register(
            ItemDependencies.Builder("blockCardOperation").addDependency("getAccounts").build()
        )
        deps.register(
            ItemDependencies.Builder("unblockCardOperation").addDependency("getAccounts").build()
        )
        deps.register(
            ItemDependencies.Builder("postDeletePaymentRequest")
                .addDependency("getDualAuthTransactions")
                .addDependency("getFutureTransactions")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("setAnnouncementAsRead")
                .addDependency("getAnnouncements")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("postConsentsCreditLimitInvite")
                .addDependency("getConsents")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("postConsentsOverlimit").addDependency("getConsents").build()
        )
        deps.register(
            ItemDependencies.Builder("postUpdateCategories")
                .addDependency("getFutureTransactions")
                .addDependency("getPendingTransactions")
                .addDependency("getPastTransactions")
                .addDependency("searchTopCategories")
                .build()
        )
        // Three payee operations share the single name getPayeeList, and the three user-detail
        // updates after them share getUserProfile.
        deps.register(
            ItemDependencies.Builder("deletePayee").addDependency("getPayeeList").build()
        )
        deps.register(
            ItemDependencies.Builder("postEditPayee").addDependency("getPayeeList").build()
        )
        deps.register(
            ItemDependencies.Builder("addNewPayee").addDependency("getPayeeList").build()
        )
        deps.register(
            ItemDependencies.Builder("updateUserAddress").addDependency("getUserProfile").build()
        )
        deps.register(
            ItemDependencies.Builder("updateUserPhoneNumber").addDependency("getUserProfile")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("updateUserEmail").addDependency("getUserProfile").build()
        )
        deps.register(
            ItemDependencies.Builder("addOrEditBudget").addDependency("getBudgetSummary").build()
        )
        deps.register(
            ItemDependencies.Builder("deleteBudget").addDependency("getBudgetSummary").build()
        )
        // openAccount and closeAccountV2 (the next rule) list the same five names.
        // postCloseAccount, further down, lists only three of them, leaving out
        // getAccountsByStatus and getPaymentPermissions.
        deps.register(
            ItemDependencies.Builder("openAccount")
                .addDependency("getAccountsAndFacilities")
                .addDependency("getAccounts")
                .addDependency("getAccountsByStatus")
                .addDependency("getQuickBalances")
                .addDependency("getPaymentPermissions")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("closeAccountV2")
                .addDependency("getAccountsAndFacilities")
                .addDependency("getAccounts")
                .addDependency("getAccountsByStatus")
                .addDependency("getQuickBalances")
                .addDependency("getPaymentPermissions")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("updateDirectDebits")
                .addDependency("getAccountRepayments")
                .build()
        )
        // Lists the five names used by openAccount plus getFacilities and getUserProfile, seven in
        // all.
        deps.register(
            ItemDependencies.Builder("openProductOffer")
                .addDependency("getAccountsAndFacilities")
                .addDependency("getAccounts")
                .addDependency("getAccountsByStatus")
                .addDependency("getFacilities")
                .addDependency("getQuickBalances")
                .addDependency("getUserProfile")
                .addDependency("getPaymentPermissions")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("updateNotificationType")
                .addDependency("getNotificationTypes")
                .build()
        )
        // Same as postPaymentRequest except that getAccountRepayments is not listed, six names in
        // all.
        deps.register(
            ItemDependencies.Builder("transactionViaPushNotification")
                .addDependency("getAccounts")
                .addDependency("getFutureTransactions")
                .addDependency("getPendingTransactions")
                .addDependency("getPastTransactions")
                .addDependency("getStatementSummary")
                .addDependency("getDualAuthTransactions")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("postMarketplacePurchaseGiftCard")
                .addDependency("getRewardsAndPurchaseHistory")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("postMarketplaceRedeemRewards")
                .addDependency("getRewardsAndPurchaseHistory")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("postCloseAccount")
                .addDependency("getAccountsAndFacilities")
                .addDependency("getAccounts")
                .addDependency("getQuickBalances")
                .build()
        )
        deps.register(
            ItemDependencies.Builder("updateNotificationRules")
                .addDependency("getNotificationRules")
                .build()
        )
        return deps
    }

    @Singleton
    fun provideEncryptedRepository(
        repository: ObservablePreferences,
        encryption: StringCipher,
        serializer: Serializer
    ): EncryptedRepository {
        // Combines the preference store, the cipher from provideEncryption and the Serializer.
        // provideSecondaryEncryptedRepository builds an identical one as a separate instance.
        return EncryptedRepository(repository, encryption, serializer)
    }

    @Singleton
    fun provideEncryption(
        deviceId: DeviceId,
        repository: ObservablePreferences,
        context: Context
    ): StringCipher {
        // AesKeyProvider gets the device id, the context, the preference store and the running API
        // level, and its key is handed to AesEncryption. An EncryptionException from either step
        // is caught and wrapped in FailingCipher, so a StringCipher is still returned. Other
        // exception types pass through.
        return try {
            val encryptedKey: String = AesKeyProvider(
                deviceId.deviceId, context, repository, Build.VERSION.SDK_INT
            ).key
            AesEncryption(encryptedKey)
        } catch (e: EncryptionException) {
            FailingCipher(e)
        }
    }

    @Singleton
    fun provideBitmapCache(): androidx.collection.LruCache<String, Bitmap> {
        // maxMemory is in bytes: dividing by 1024 gives KB, and div(8) keeps one eighth. For a 256
        // MB limit, 268435456 / 1024 = 262144 KB, then / 8 = 32768 KB. This is the same unit
        // BitmapCache.sizeOf reports, which LruCache needs for its limit to match item sizes.
        val cacheSizeInKb = ((Runtime.getRuntime().maxMemory() / 1024).toInt()
            .div(8))
        return BitmapCache(cacheSizeInKb)
    }

    @Singleton
    fun provideNtbCache(coreCache: Cache, serializer: Serializer): SwitchableCache {
        // This extra layer has its own BehaviorSubject. DelegatingCache receives the shared core
        // Cache first and this layer second, and the SwitchableCache feeds
        // provideSessionRepository in AppModule2.
        val cache: Cache = SerializingCache(serializer, reactive.subject.BehaviorSubject.create<String>())
        return DelegatingCache(
            coreCache,
            cache
        )
    }

    @Singleton
    fun provideCacheWrapper(
        cache: Cache,
        encryptedRepository: EncryptedRepository
    ): BlockingCache {
        return LayeredCache(cache, encryptedRepository)
    }

    fun provideSslPinning(featureFlagManager: StateSource): SslModel {
        return FeatureFlagSslModel(featureFlagManager, FeatureFlag.SSL_PINNING.key)
    }

    @Singleton
    open fun provideUserRepository(
        context: Context,
        userAccountEnvironment: UserAccountEnvironment
    ): ObservablePreferences {
        // The store is named by the account id, so each account gets separate preferences. If
        // UserAccountModule fell back to its fixed id, every such case shares the store named by
        // that id.
        return PreferenceStore(
            context, reactive.subject.BehaviorSubject.create<String>(), userAccountEnvironment.id
        )
    }

    @Singleton
    fun provideSecondaryEncryptedRepository(
        repository: ObservablePreferences,
        encryption: StringCipher,
        serializer: Serializer
    ): EncryptedRepository {
        return EncryptedRepository(repository, encryption, serializer)
    }

    @Singleton
    fun provideTempUserRepository(
        context: Context,
        userAccountEnvironment: UserAccountEnvironment
    ): ObservablePreferences {
        // Uses the same account id with _temp appended, so id abc gives stores abc and abc_temp,
        // and the two never collide.
        return PreferenceStore(
            context,
            reactive.subject.BehaviorSubject.create<String>(),
            userAccountEnvironment.id + "_temp"
        )
    }

    internal class BitmapCache(size: Int) : androidx.collection.LruCache<String, Bitmap>(size) {
        /**
         * Integer division rounds down, so a bitmap under 1024 bytes counts as 0 toward the limit,
         * and a 1500-byte one counts as 1.
         */
        protected override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // The cache size is measured in kilobytes rather than number of items.
            return bitmap.byteCount / 1024
        }
    }
}
