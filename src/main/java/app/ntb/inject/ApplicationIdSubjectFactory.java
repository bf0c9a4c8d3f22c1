package app.ntb.inject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

/**
 * Each get() asks the module for a new subject; the component wraps this in DoubleCheck to share
 * one.
 */
public final class ApplicationIdSubjectFactory implements Provider<BehaviorSubject<String>> {
  private final NtbModule module;

  private ApplicationIdSubjectFactory(NtbModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<String> get() {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationIdSubject());
  }

  public static ApplicationIdSubjectFactory create(NtbModule module) {
    return new ApplicationIdSubjectFactory(module);
  }
}
