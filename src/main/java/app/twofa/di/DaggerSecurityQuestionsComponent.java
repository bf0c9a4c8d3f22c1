/*
 * Wires a SecurityQuestionsFragment with a BaseSecurityQuestionPresenter. The Builder must receive
 * both a TwoFaAnswerFactory and an AppComponent before build(), which passes them to
 * ComponentImpl. Each inject call then builds a new presenter from the factory and the
 * AppComponent's main scheduler, and sets it on the fragment through PlainFieldInjector.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.PlainFieldInjector;
import app.twofa.inject.SecurityQuestionsFragment;
import app.twofa.presenter.BaseSecurityQuestionPresenter;
import dagger.internal.Preconditions;
import twofa.factory.TwoFaAnswerFactory;
import twofafactory.TwoFaSecurityQuestionFactory;

public final class DaggerSecurityQuestionsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaAnswerFactory answerFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public ListFragmentInjector build() {
      // Throws if module() or applicationComponent() was skipped; neither has a default.
      Preconditions.checkBuilderRequirement(answerFactory, TwoFaAnswerFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(answerFactory, appComponent);
    }

    public Builder module(TwoFaAnswerFactory factory) {
      this.answerFactory = Preconditions.checkNotNull(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements ListFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaAnswerFactory answerFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaAnswerFactory answerFactoryParam, AppComponent appComponentParam) {
      this.answerFactory = answerFactoryParam;
      this.appComponent = appComponentParam;

    }

    /**
     * The presenter is created inside this call, so injecting the same fragment twice passes it a
     * second, separate presenter.
     */
    private SecurityQuestionsFragment injectView(SecurityQuestionsFragment view) {
      PlainFieldInjector.injectPresenter(view, createPresenter());

      return view;
    }

    private BaseSecurityQuestionPresenter createPresenter() {
      // Only the scheduler is taken from the AppComponent; a null scheduler throws.
      return TwoFaSecurityQuestionFactory.createPresenter(answerFactory, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    @Override
    public void inject(SecurityQuestionsFragment view) {
      injectView(view);
    }
  }
}
