/*
 * A closed set of two constants, DD and TRF, that carry no extra data.
 */
package au.com.valrevan.repository.mfa.model

enum class ABAType {
    DD,
    TRF
}
