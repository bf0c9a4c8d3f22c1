/*
 * Text that can render itself as a CharSequence and be serialized.
 */
package biometric

import java.io.Serializable

interface StylableString : Serializable {
    fun toCharSequence(): CharSequence
}
