/*
 * StateSource contract for PIN enablement, saving, clearing and per-key status lookup.
 */
package app.common

interface PinStore : StateSource {

    fun isPinEnabled(): Boolean

    fun clearPinFor(sessionKey: String)

    fun clearPinState()

    fun getPinStatuses(): Map<String, Pair<Boolean, String?>>

    fun setPinEnabled(enabled: Boolean)

    fun savePin(pin: String)

}
