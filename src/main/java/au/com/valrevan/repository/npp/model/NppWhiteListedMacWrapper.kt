package au.com.valrevan.repository.npp.model

/**
 * The PayID whitelist of the remote config (a JSON array of MACs).
 */
class NppWhiteListedMacWrapper : ArrayList<NppWhiteListedMac>()
