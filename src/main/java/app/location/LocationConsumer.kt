/*
 * A named participant whose asynchronously reported enabled state decides whether getConsumers
 * lists it.
 */
package app.location

import io.reactivex.Single

interface LocationConsumer {

    fun observeEnabled(): Single<Boolean>

    fun getName(): String

}
