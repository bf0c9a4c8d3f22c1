package biometric.auth

/**
 * - **AVAILABLE**: refers to state when the device is capable of doing Biometric Authentication.
 * - **NOT_AVAILABLE**: refers to state when:
 *   - the device does not have any biometric capabilities.
 *   - the cipher is not available on the device.
 * - **COMPROMISED**: refers to state when the biometric key has been permanently invalidated.
 * - **DISABLED**: refers to state after a user has disabled the biometric authentication.
 * - **ENABLED**: refers to state after a user has enabled the biometric authentication.
 * - **MIGRATION_REQUIRED**: refers to state after a user has an already existing fingerprint / touch id on the app, hence migration is needed.
 */
enum class BiometricStatus {
    AVAILABLE,
    NOT_AVAILABLE,
    DISABLED,
    ENABLED,
    COMPROMISED,
    /**
     * Only this value appears in both canEnroll and canLoginWithBiometric.
     */
    MIGRATION_REQUIRED
}
