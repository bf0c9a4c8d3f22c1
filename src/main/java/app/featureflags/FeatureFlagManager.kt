/*
 * Keeps feature flag on/off states in an encrypted repository and exposes them through the
 * PinStore interface. At construction it builds defaults from every FeatureFlag value, reconciles
 * them with the stored list, and keeps the result in flagList. Each later enable or disable
 * changes flagList and immediately writes the whole list back under one key. A separate boolean
 * key holds the value isPinEnabled reads.
 */
package app.featureflags

import app.common.PinStore
import app.security.EncryptedRepository
import io.reactivex.Observable

open class FeatureFlagManager(private val encryptedRepository: EncryptedRepository) : PinStore {

    private var flagList : FeatureFlagList

    init {
        var flags = buildDefaults()
        val storedFlags = encryptedRepository[FeatureFlagList::class.java, "FeatureFlagList"] ?: flags
        val storedNames = storedFlags.getEnabledStates().keys
        val defaultNames = flags.getEnabledStates().keys
        // Only the key sets are compared; when they match, the stored list, descriptions and
        // states included, is used unchanged. A missing stored list equals the defaults, so
        // nothing is saved.
        if (storedNames != defaultNames) {
            // The set of flags changed: carry the stored states over to the current defaults and persist them
            for (name in defaultNames) {
                // Flags new to FeatureFlag keep their default, and stored flags no longer in
                // FeatureFlag are dropped, since only default names are walked.
                if (storedNames.contains(name)) {
                    if (storedFlags.isEnabled(name)) {
                        flags.enableFlag(name)
                        continue
                    }
                    flags.disableFlag(name)
                }
            }
            saveFlags(flags)
        } else {
            flags = storedFlags
        }
        flagList = flags
    }

    private fun saveFlags(flags: FeatureFlagList) {
        encryptedRepository.putValue("FeatureFlagList", flags)
    }

    override fun isAllowed(featureName: String): Boolean {
        return flagList.isEnabled(featureName)
    }

    override fun savePin(featureName: String) {
        flagList.enableFlag(featureName)
        saveFlags(flagList)
    }

    /**
     * Pairs each flag's state with its description, or null when it has none, e.g. key to (true to
     * null).
     */
    override fun getPinStatuses(): Map<String, Pair<Boolean, String?>> {
        return flagList.getEnabledStates().map {
            val key = it.key
            val enabled = it.value
            key to (enabled to flagList.getDescriptions()[key])
        }.toMap()
    }

    override fun reset() {

    }

    override fun isPinEnabled(): Boolean {
        return encryptedRepository.getOrDefault(Boolean::class.javaObjectType, "UserOverrideManuallyRemoteConfig", false)
    }

    override fun setPinEnabled(enabled: Boolean) {
        encryptedRepository.putValue("UserOverrideManuallyRemoteConfig", enabled)
    }

    override fun observeState(): Observable<Boolean> {
        return Observable.empty()
    }

    override fun clearPinFor(featureName: String) {
        flagList.disableFlag(featureName)
        saveFlags(flagList)
    }

    /**
     * Restores every FeatureFlag to its default, writing to the repository once per flag.
     */
    override fun clearPinState() {
        FeatureFlag.values().forEach {
            if (it.isEnabledByDefault) {
                savePin(it.key)
            } else {
                clearPinFor(it.key)
            }
        }

    }

    companion object DefaultsFactory {
        fun buildDefaults() : FeatureFlagList {
            val flags = FeatureFlagList()
            FeatureFlag.values().forEach {
                flags.addFlag(it)
            }
            return flags
        }
    }

}
