/*
 * Turns the screen module and seven services into a LocationServicesPresenter by passing them, in
 * the same order, to createAddSchedulePresenter. Dagger's checkNotNullFromProvides turns a null
 * result into a NullPointerException. The class keeps no state and offers only the static create
 * method.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.payment.template.LocationServicesPresenter;
import app.payments.PayeeRepository;
import app.payments.PaymentModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class AddSchedulePresenterFactory2 {
    public static LocationServicesPresenter create(AddSchedulePresenterFactory addSchedulePresenterFactory, Scheduler uiScheduler, Scheduler ioScheduler, PaymentModel paymentModel, PayeeRepository payeeRepository, AnalyticsTracker analyticsTracker, DefaultErrorHandler defaultErrorHandler, UserRepository userRepository) {
        return Preconditions.checkNotNullFromProvides(addSchedulePresenterFactory.createAddSchedulePresenter(uiScheduler, ioScheduler, paymentModel, payeeRepository, analyticsTracker, defaultErrorHandler, userRepository));
    }
}
