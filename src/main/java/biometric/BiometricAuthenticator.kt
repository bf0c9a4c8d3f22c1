/*
 * Wraps an androidx BiometricPrompt bound to a fragment. Construction builds the prompt with a
 * main-thread executor and a callback that forwards to the fragment, so the fragment must
 * implement BiometricAuthenticatorCallback. authenticate records whether the run is a one-time
 * migration, builds the prompt info for that mode, and starts the prompt with a cipher from
 * CryptographyManager. Success always reaches onAuthenticated, while a cancel reaches
 * onAuthCancelled only in migration mode.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.crypto.CryptographyManager
import timber.log.Timber
import resources.R
import java.util.concurrent.Executor
import log.logError

class BiometricAuthenticator(
    fragment: Fragment,
    private val cryptographyManager: CryptographyManager,
    negativeButtonText: String? = null
) {

    /**
     * requireContext throws if the fragment isn't attached, so the authenticator must be created
     * while it is.
     */
    private val context: Context = fragment.requireContext()

    private val negativeButtonText: String = negativeButtonText
        ?: context.getString(R.string.prompt_info_use_app_pin)
    private lateinit var biometricPrompt: BiometricPrompt
    /**
     * Set by each authenticate call, and read afterwards by createPromptInfo and
     * handleCancelError.
     */
    private var isOneTimeMigration: Boolean = false

    init {
        initPrompt(fragment)
    }

    private fun createCallback(
        callback: BiometricAuthenticatorCallback
    ): BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            Timber.tag(LOG_TAG).d("$errorCode :: $errString")
            handleCancelError(callback, errorCode)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Timber.tag(LOG_TAG).d("Authentication failed for an unknown reason")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            Timber.tag(LOG_TAG).d("Authentication was successful")
            callback.onAuthenticated()
        }
    }

    private fun createPromptInfo(): BiometricPrompt.PromptInfo {
        val signingText = if (isOneTimeMigration) context.getString(R.string.fingerprint_prompt_title_one_time)
        else context.getString(R.string.fingerprint_prompt_title,
            context.getString(R.string.marketed_app_display_name))

        val signInText = if (isOneTimeMigration) context.getString(R.string.fingerprint_prompt_subtitle_one_time)
        else context.getString(R.string.fingerprint_prompt_subtitle,
            context.getString(R.string.app_name))

        return BiometricPrompt.PromptInfo.Builder().run {
            setSubtitle(signInText)
            setTitle(signingText)
            setNegativeButtonText(negativeButtonText)
            // Migration prompts ask for an explicit confirmation after a passive biometric match;
            // normal prompts don't.
            setConfirmationRequired(isOneTimeMigration)
            build()
        }
    }

    private fun initPrompt(fragment: Fragment) {
        val executor: Executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val callback = createCallback(
            fragment as BiometricAuthenticatorCallback
        )
        biometricPrompt = BiometricPrompt(fragment, executor, callback)
    }

    private fun handleCancelError(
        callback: BiometricAuthenticatorCallback,
        errorCode: Int
    ) {
        // Outside migration mode, errors go no further than the log. In migration mode only the
        // negative button and the two cancel codes call onAuthCancelled; other codes, such as
        // lockout, are ignored.
        if (isOneTimeMigration) {
            if (listOf(BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                    BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED)
                    .contains(errorCode)) {
                callback.onAuthCancelled()
            }
        }
    }

    fun authenticate(isOneTimeMigration: Boolean) {
        this.isOneTimeMigration = isOneTimeMigration
        val info = createPromptInfo()
        try {
            // A null cipher is only logged, so no prompt appears and neither callback method runs;
            // an invalidated key is caught and logged the same way.
            cryptographyManager.createCipher("fingerprint_enabled")?.also {
                biometricPrompt.authenticate(info, BiometricPrompt.CryptoObject(it))
            } ?: Timber.tag(LOG_TAG).d("cipher is null")
        } catch (e: KeyPermanentlyInvalidatedException) {
            e.logError(LOG_TAG, "error")
        }
    }

    fun cancelAuthentication() {
        biometricPrompt.cancelAuthentication()
    }

    private companion object {
        const val LOG_TAG = "BiometricAuthenticator"
    }
}
