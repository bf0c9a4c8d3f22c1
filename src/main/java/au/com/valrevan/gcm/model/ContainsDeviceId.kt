package au.com.valrevan.gcm.model

/*
 * Filter based on the given values.
 *  @param deviceId -- deviceId which you need to compare with the value
 *  @return boolean value if the deviceId is present in the list
 */
internal class ContainsDeviceId(private val deviceId: String) : (List<String>) -> Boolean {
    override fun invoke(it: List<String>): Boolean {
        // Exact, case-sensitive string match; an empty list always gives false.
        return it.contains(deviceId)
    }
}
