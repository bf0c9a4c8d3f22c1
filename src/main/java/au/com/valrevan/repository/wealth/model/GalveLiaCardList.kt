/*
 * Wraps a mutable ArrayList of cards, empty by default, with its own timeReceived apart from each
 * card's.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse
import java.util.ArrayList

data class GalveLiaCardList(val list: ArrayList<GalveLiaCard> = ArrayList(),
                             override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
