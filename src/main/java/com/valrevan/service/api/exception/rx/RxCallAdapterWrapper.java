/*
 * Decorates a delegate Retrofit adapter: responseType and adapt go to the delegate, and adapt then
 * attaches an error handler chosen by the runtime type of what the delegate returned. The
 * converter and the optional tracker are shared by every handler and read only when an error
 * arrives, so a tracker set through setHttpStatusTracker after adapt still applies to calls
 * already adapted.
 */
package com.valrevan.service.api.exception.rx;

import com.valrevan.service.api.exception.MacServiceErrorConverter;
import com.valrevan.service.api.network.HttpStatusTracker;

import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;

import io.reactivex.functions.Function;

/**
 * Wraps another Retrofit adapter. For Single, Completable and Observable results, each error is replaced by the
 * converted one, and unauthenticated errors also report a session timeout.
 */
public class RxCallAdapterWrapper<R, T> implements CallAdapter<R, T> {

    private final CallAdapter<R, T> wrapped;
    private MacServiceErrorConverter mMacServiceErrorConverter;
    /**
     * May stay null, in which case errors are still converted but no session timeout is reported.
     */
    private HttpStatusTracker mHttpStatusTracker;

    public RxCallAdapterWrapper(CallAdapter<R, T> wrapped, MacServiceErrorConverter throwableMacServiceErrorConverter) {
        this.wrapped = wrapped;
        this.mMacServiceErrorConverter = throwableMacServiceErrorConverter;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T adapt(final Call<R> call) {
        // The delegate builds the reactive type first; this class changes only how its errors
        // surface.
        T adaptedType = wrapped.adapt(call);

        if (adaptedType instanceof Single) {
            return (T) ((Single) adaptedType)
                    .onErrorResumeNext(new Function<Throwable, Single>() {
                        @Override
                        public Single apply(Throwable throwable) {
                            // Runs before conversion and gets the original throwable, so getKind
                            // judges the raw error rather than the converted one.
                            timeoutSessionIfUnauthenticated(throwable);
                            return Single.error(mMacServiceErrorConverter.convert(throwable));
                        }
                    });
        } else if (adaptedType instanceof Completable) {
            return (T) ((Completable) adaptedType)
                    .onErrorResumeNext(new Function<Throwable, Completable>() {
                        @Override
                        public Completable apply(Throwable throwable) {
                            timeoutSessionIfUnauthenticated(throwable);
                            return Completable.error(mMacServiceErrorConverter.convert(throwable));
                        }
                    });
        } else if (adaptedType instanceof Observable) {
            return (T) ((Observable) adaptedType)
                    .onErrorResumeNext(new Function<Throwable, Observable>() {
                        @Override
                        public Observable apply(Throwable throwable) {
                            timeoutSessionIfUnauthenticated(throwable);
                            return Observable.error(mMacServiceErrorConverter.convert(throwable));
                        }
                    });
        }
        // Any other type, such as Flowable or Maybe, returns exactly as the delegate built it.
        return adaptedType;
    }

    void setHttpStatusTracker(HttpStatusTracker httpStatusTracker) {
        this.mHttpStatusTracker = httpStatusTracker;
    }

    private void timeoutSessionIfUnauthenticated(Throwable throwable) {
        // Example: getKind giving "unauthenticated" with a tracker set calls httpSessionTimedOut
        // once for this error; "server error", or no tracker, returns without action.
        if (mHttpStatusTracker == null || !mMacServiceErrorConverter.getKind(throwable).equals(MacServiceErrorConverter.KIND_UNAUTHENTICATED)) {
            return;
        }
        mHttpStatusTracker.httpSessionTimedOut();
    }
}
