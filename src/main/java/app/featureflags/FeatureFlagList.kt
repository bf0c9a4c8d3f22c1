package app.featureflags

import java.io.Serializable

/**
 * A List of Feature Flags, generated from the FeatureFlag Enum
 * This List can be modified and changed and persisted.
 */
class FeatureFlagList : Serializable {

    private val enabledStates = mutableMapOf<String, Boolean>()
    private val descriptions = mutableMapOf<String, String>()

    fun addFlag(featureFlag: FeatureFlag) {
        enabledStates[featureFlag.key] = featureFlag.isEnabledByDefault
        // Only flags with a non-null description get an entry, so this map can hold fewer keys
        // than enabledStates.
        featureFlag.description?.let {
            descriptions[featureFlag.key] = it
        }
    }

    fun getDescriptions(): Map<String, String> {
        return descriptions.toMap()
    }

    fun getEnabledStates(): Map<String, Boolean> {
        // Returns a copy, so changes must go through enableFlag and disableFlag.
        return enabledStates.toMap()
    }

    fun disableFlag(name: String) {
        enabledStates[name] = false
    }

    fun enableFlag(name: String) {
        enabledStates[name] = true
    }

    fun isEnabled(featureName: String) : Boolean {
        // A name that was never added reads as disabled.
        return enabledStates[featureName] == true
    }
}
