package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbParty

/**
 * Transform a party.
 */
private class PartyTransform(private val transform: (NtbParty) -> NtbParty) :
    ((NtbParty) -> NtbParty) by { transform(it) }
