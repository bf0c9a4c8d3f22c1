/*
 * Non-instantiable static helper: create forwards its four arguments, in order, to
 * NtbModule.provideBsaPrivateCompanyHandler and returns the NtbStepController it builds, throwing
 * NullPointerException if that is null.
 */
package app.ntb.inject;

import app.core.NtbTokenManager;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class NtbStepControllerFactory {
  private NtbStepControllerFactory() {
  }

  public static NtbStepController create(NtbModule instance, Scheduler ioScheduler,
      BehaviorSubject<String> applicationIdSubject, NtbRepository newToBankRepository,
      NtbTokenManager ntbSessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBsaPrivateCompanyHandler(ioScheduler, applicationIdSubject, newToBankRepository, ntbSessionManager));
  }
}
