/*
 * Cacheable pool of question lists; timeReceived defaults to creation time, read from
 * CachedResponse's clock.
 */
package au.com.valrevan.repository.twoFa.model

import app.common.CachedResponse
import java.util.ArrayList

data class TwoFaQuestionPool(var questionPool: ArrayList<TwoFaQuestionList> = ArrayList(), override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
