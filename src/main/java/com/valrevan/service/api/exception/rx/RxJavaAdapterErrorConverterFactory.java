/*
 * Retrofit adapter factory that asks the stock RxJava2CallAdapterFactory for an adapter and wraps
 * it in RxCallAdapterWrapper, so errors from Rx service calls come out converted. Instances come
 * only from create, which requires a converter; the tracker is optional and copied into each
 * adapter when get makes it.
 */
package com.valrevan.service.api.exception.rx;

import com.valrevan.service.api.exception.MacServiceErrorConverter;
import com.valrevan.service.api.network.HttpStatusTracker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxJavaAdapterErrorConverterFactory
        extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original;
    private MacServiceErrorConverter mMacServiceErrorConverter;
    /**
     * Copied into adapters at get time, so setting it later affects only adapters made afterwards.
     */
    private HttpStatusTracker mHttpStatusTracker;

    private RxJavaAdapterErrorConverterFactory(MacServiceErrorConverter macServiceErrorConverter) {
        original = RxJava2CallAdapterFactory.create();
        mMacServiceErrorConverter = macServiceErrorConverter;
    }

    /**
     * Passes a null tracker, so unauthenticated errors get converted but never signal a session
     * timeout.
     */
    public static CallAdapter.Factory create(MacServiceErrorConverter macServiceErrorConverter) {
        return create(macServiceErrorConverter, null);
    }

    @Override
    public CallAdapter<?, ?> get(Type responseType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> delegate = original.get(responseType, annotations, retrofit);
        if (delegate == null) {
            // Throwing rather than returning null stops Retrofit here instead of letting it try a
            // later factory for this return type.
            throw new IllegalArgumentException("can not be null for returnType:" + responseType);
        }
        RxCallAdapterWrapper<?, ?> adapter = new RxCallAdapterWrapper<>(delegate, mMacServiceErrorConverter);
        if (mHttpStatusTracker != null)
            adapter.setHttpStatusTracker(mHttpStatusTracker);
        return adapter;
    }

    public void setHttpStatusTracker(HttpStatusTracker httpStatusTracker) {
        this.mHttpStatusTracker = httpStatusTracker;
    }

    public static CallAdapter.Factory create(MacServiceErrorConverter macServiceErrorConverter, HttpStatusTracker httpStatusTracker) {
        if (macServiceErrorConverter == null) {
            throw new IllegalArgumentException("macServiceErrorConverter can not be null");
        }
        RxJavaAdapterErrorConverterFactory factory = new RxJavaAdapterErrorConverterFactory(
                macServiceErrorConverter);
        if (httpStatusTracker != null)
            factory.setHttpStatusTracker(httpStatusTracker);
        return factory;
    }
}
