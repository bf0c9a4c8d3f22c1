/*
 * Resolves which user account, and so which environment, the app starts with. It builds an account
 * manager over its own EncryptedRepository, reads build_environment from manifest meta-data and
 * asks for that environment's default account, with any failure giving a fixed fallback.
 */
package app.di8

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.account.UserAccountManager
import app.account.UserAccountManager2
import app.common.ObservablePreferences
import app.encryption.StringCipher
import app.security.EncryptedRepository
import app.serialization.Serializer
import au.com.valrevan.repository.useraccount.model.UserAccount
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment
import javax.inject.Singleton

class UserAccountModule(
    private val userRepository: ObservablePreferences,
    private val userEncryption: StringCipher,
) {
    /**
     * Returns null if the manifest has no meta-data or no build_environment key. A missing package
     * becomes a NullPointerException, which the caller's catch absorbs.
     */
    private fun readBuildEnvironment(context: Context): String? {
        try {
            val app: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return app.metaData?.getString("build_environment")
        } catch (e: PackageManager.NameNotFoundException) {
            throw NullPointerException("Can not load metadata in manifest")
        }
    }

    @Singleton
    fun provideUserAccountRepository(serializer: Serializer): UserAccountManager {
        // CoreModule.provideUserRepository needs the UserAccountEnvironment produced below, so
        // using that store here would form a loop. The constructor's own store avoids it.
        val repository = EncryptedRepository(userRepository, userEncryption, serializer)
        return UserAccountManager2(repository)
    }

    @Singleton
    fun provideUserAccountEnvironment(
        userAccountRepository: UserAccountManager,
        context: Context
    ) = try {
        val account: UserAccount =
            userAccountRepository.getDefaultAccount(readBuildEnvironment(context))
        UserAccountEnvironment(account.id, account.environment)
    } catch (e: Exception) {
        // This fallback id also names CoreModule's preference stores.
        UserAccountEnvironment("random_id_encryption_corrupted", "Mock")
    }
}
