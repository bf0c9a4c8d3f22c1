package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.ComponentFieldInjector;
import app.twofa.inject.MfaChallengeFragment;
import app.twofa.presenter.BaseMobileVerificationPresenter;
import o00.c_2;
import twofafactory.TwoFaMobileFactory;
import twofa.factory.TwoFaQuestionsFactory;

/**
 * Builds the injector for MfaChallengeFragment. The presenter comes from TwoFaMobileFactory, using
 * the questions factory.
 */
public final class DaggerMfaChallengeComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaQuestionsFactory questionsFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. There is no default questions factory, unlike the email component.
     */
    public BaseFragmentInjector build() {
      c_2.a(questionsFactory, TwoFaQuestionsFactory.class);
      c_2.a(appComponent, AppComponent.class);

      return new ComponentImpl(questionsFactory, appComponent);
    }

    public Builder module(TwoFaQuestionsFactory factory) {
      this.questionsFactory = c_2.b(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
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
      ComponentFieldInjector.injectDependency(view, createPresenter());

      return view;
    }

    /**
     * A presenter is requested on every inject, and the app dependencies are read fresh each time.
     */
    private BaseMobileVerificationPresenter createPresenter() {
      return TwoFaMobileFactory.createPresenter(questionsFactory, c_2.c(appComponent.scheduler()), c_2.c(appComponent.mobileRepository()), c_2.c(appComponent.analyticsTracker()));
    }

    @Override
    public void inject(MfaChallengeFragment view) {
      injectView(view);
    }
  }
}
