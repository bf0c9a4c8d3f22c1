/*
 * Holds a single shared lookup table from hardware model identifiers, such as "iPhone10,1" or
 * "SM-G950F", to marketing names. DeviceMapper reads it with containsKey and get. The object is a
 * HashMap filled from a mapOf literal when it is first used, so it stays mutable, and any change
 * made through it is seen by every caller. Keys must match exactly and are case-sensitive. Several
 * identifiers share one name; for example, "iPhone10,1" and "iPhone10,4" both map to "iPhone 8".
 */
package app.device.mapping

// Hardware model identifiers mapped to their marketing names.
internal object DeviceModelNames :
    HashMap<String, String>(
        mapOf(
            "iPhone10,1" to "iPhone 8",
            "iPhone10,2" to "iPhone 8 Plus",
            "iPhone10,3" to "iPhone X",
            "iPhone10,4" to "iPhone 8",
            "iPhone10,5" to "iPhone 8 Plus",
            "iPhone10,6" to "iPhone X",
            "iPhone11,2" to "iPhone XS",
            "iPhone11,4" to "iPhone XS Max",
            "iPhone11,6" to "iPhone XS Max",
            "iPhone11,8" to "iPhone XR",
            "iPhone3,1" to "iPhone 4",
            "iPhone3,3" to "iPhone 4",
            "iPhone4,1" to "iPhone 4s",
            "iPhone5,1" to "iPhone 5",
            "iPhone5,2" to "iPhone 5",
            "iPhone5,3" to "iPhone 5c",
            "iPhone5,4" to "iPhone 5c",
            "iPhone6,1" to "iPhone 5s",
            "iPhone6,2" to "iPhone 5s",
            "iPhone7,1" to "iPhone 6 Plus",
            "iPhone7,2" to "iPhone 6",
            "iPhone8,1" to "iPhone 6s",
            "iPhone8,2" to "iPhone 6s Plus",
            "iPhone8,3" to "iPhone SE",
            "iPhone8,4" to "iPhone SE",
            "iPhone9,1" to "iPhone 7",
            "iPhone9,2" to "iPhone 7 Plus",
            "iPhone9,3" to "iPhone 7",
            "iPhone9,4" to "iPhone 7 Plus",
            "SM-G950F" to "Galaxy S8",
            "SM-G930F" to "Galaxy S7",
            "SM-G960F" to "Galaxy S9",
            "SM-G965F" to "Galaxy S9+",
            "SM-G955F" to "Galaxy S8+",
            "SM-N950F" to "Galaxy Note 8",
            "SM-G935F" to "Galaxy S7 Edge",
            "SM-G900I" to "Galaxy S5",
            "SM-N960F" to "Galaxy Note 9",
            "SM-G920I" to "Galaxy S6"
        )
    ) {
    // This override and every override below only forward to HashMap, so lookups, views and
    // removals behave as they do in a plain HashMap.
    override val keys: MutableSet<String> get() = super.keys
    override val values: MutableCollection<String> get() = super.values
    override val entries: MutableSet<MutableMap.MutableEntry<String, String>> get() = super.entries

    override val size: Int get() = super.size

    override fun containsKey(key: String): Boolean = super.containsKey(key)

    override fun containsValue(value: String): Boolean = super.containsValue(value)

    override fun get(key: String): String? = super.get(key)

    override fun getOrDefault(key: String, defaultValue: String): String =
        super.getOrDefault(key, defaultValue)

    // Removing an entry changes the shared table, so later lookups for that identifier fall back
    // to the family-name path in DeviceMapper.
    override fun remove(key: String): String? =
        super.remove(key)

    override fun remove(key: String, value: String): Boolean =
        super.remove(key, value)
}
