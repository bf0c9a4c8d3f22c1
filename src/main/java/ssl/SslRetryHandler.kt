package ssl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All work is done in init, and the handler exposes no other members.
 */
class SslRetryHandler(observableSslNetworkException: Observable<Boolean>, private val sslModel: SslModel) {

    init {
        // Only true values pass; subscribed on the io scheduler, observed on the main thread, errors are ignored
        observableSslNetworkException.U { it }
                .W0(io.reactivex.schedulers.Schedulers.io())
                .u0(AndroidSchedulers.mainThread())
                .S0({ sslModel.refresh() }, { })
    }

}
