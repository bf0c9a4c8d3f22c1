/*
 * Wires an MfaChallengeFragment with its presenter. The Builder collects a TwoFaQuestionsFactory
 * and an AppComponent, and build() checks both before handing them to ComponentImpl. Each inject
 * call then creates a new BaseMobileVerificationPresenter from the factory plus the scheduler, MFA
 * repository and analytics tracker read from the AppComponent, and stores it on the fragment
 * through ComponentFieldInjector.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.ComponentFieldInjector;
import app.twofa.inject.MfaChallengeFragment;
import app.twofa.presenter.BaseMobileVerificationPresenter;
import dagger.internal.Preconditions;
import twofafactory.TwoFaMobileFactory;
import twofa.factory.TwoFaQuestionsFactory;

public final class DaggerMfaChallengeComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaQuestionsFactory questionsFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public BaseFragmentInjector build() {
      // Both setters must be called first; a missing value makes build() throw here instead of
      // failing later at inject time.
      Preconditions.checkBuilderRequirement(questionsFactory, TwoFaQuestionsFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(questionsFactory, appComponent);
    }

    public Builder module(TwoFaQuestionsFactory factory) {
      // Rejects null at once, so a null factory fails here rather than in build().
      this.questionsFactory = Preconditions.checkNotNull(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements BaseFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaQuestionsFactory questionsFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaQuestionsFactory questionsFactoryParam,
        AppComponent appComponentParam) {
      this.questionsFactory = questionsFactoryParam;
      this.appComponent = appComponentParam;

    }

    private MfaChallengeFragment injectView(MfaChallengeFragment view) {
      ComponentFieldInjector.injectPresenter(view, createPresenter());

      return view;
    }

    private BaseMobileVerificationPresenter createPresenter() {
      // Each getter is read on every call and a null return throws, so the presenter is never
      // built with a missing dependency.
      return TwoFaMobileFactory.createPresenter(questionsFactory, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMfaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(MfaChallengeFragment view) {
      injectView(view);
    }
  }
}
