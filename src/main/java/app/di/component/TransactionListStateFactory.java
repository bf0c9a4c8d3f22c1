/*
 * Asks TransactionModule.provideTransactionListState for a SchedulePaymentsBasePresenter and
 * throws NullPointerException if it returns null; used when injecting the result screen.
 */
package app.di.component;

import javax.inject.Provider;

import app.attachment2.SchedulePaymentsBasePresenter;
import dagger.internal.Preconditions;

public final class TransactionListStateFactory {
    public static SchedulePaymentsBasePresenter provideState(TransactionModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionListState());
    }
}
