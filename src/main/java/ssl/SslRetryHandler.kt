package ssl

import p00.o_2
import r00.a_2

/**
 * All work is done in init, and the handler exposes no other members.
 */
class SslRetryHandler(observableSslNetworkException: o_2<Boolean>, private val sslModel: SslModel) {

    init {
        // Only true values pass; subscribed on the io scheduler, observed on the main thread, errors are ignored
        observableSslNetworkException.U { it }
                .W0(p10.a_2.c())
                .u0(a_2.a())
                .S0({ sslModel.refresh() }, { })
    }

}
