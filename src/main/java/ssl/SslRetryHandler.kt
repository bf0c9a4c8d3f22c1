package ssl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All work is done in init, and the handler exposes no other members.
 */
class SslRetryHandler(observableSslNetworkException: Observable<Boolean>, private val sslModel: SslModel) {

    init {
        // Only true values pass; subscribed on the io scheduler, observed on the main thread, errors are ignored
        observableSslNetworkException.filter { it }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sslModel.refresh() }, { })
    }

}
