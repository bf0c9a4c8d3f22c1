package ssl

import p00.o_2

/**
 * Implemented by FeatureFlagSslModel, where refresh resets the flag source.
 */
interface SslModel {
    val isSslEnabled: Boolean
    fun watchUseSsl(): o_2<Boolean>
    fun refresh()
}
