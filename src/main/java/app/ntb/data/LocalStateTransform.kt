/*
 * Wraps a given local-state function and forwards each call to it unchanged.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbLocalState

private class LocalStateTransform(private val transform: (NtbLocalState) -> NtbLocalState) :
    (NtbLocalState) -> NtbLocalState by { localState -> transform(localState) }
