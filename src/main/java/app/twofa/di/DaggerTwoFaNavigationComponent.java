/*
 * Wires a TwoFaNavigationFragment with a BaseTwoFaPresenter. The Builder requires a
 * TwoFaStatusFactory and an AppComponent, which build() passes to ComponentImpl. Each inject call
 * then has TwoFaBaseFactory create a new presenter from the status factory and five AppComponent
 * values, and ValueFieldInjector sets it on the fragment.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.TwoFaNavigationFragment;
import app.twofa.inject.ValueFieldInjector;
import app.twofa.presenter.BaseTwoFaPresenter;
import dagger.internal.Preconditions;
import twofafactory.TwoFaBaseFactory;
import twofa.factory.TwoFaStatusFactory;

public final class DaggerTwoFaNavigationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaStatusFactory statusFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public DetailFragmentInjector build() {
      // Throws when module() or applicationComponent() was not called, so a ComponentImpl always
      // holds both values.
      Preconditions.checkBuilderRequirement(statusFactory, TwoFaStatusFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(statusFactory, appComponent);
    }

    public Builder module(TwoFaStatusFactory factory) {
      // A null factory throws here.
      this.statusFactory = Preconditions.checkNotNull(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements DetailFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaStatusFactory statusFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaStatusFactory statusFactoryParam, AppComponent appComponentParam) {
      this.statusFactory = statusFactoryParam;
      this.appComponent = appComponentParam;

    }

    /**
     * Returns the view passed in, after the presenter has been handed over.
     */
    private TwoFaNavigationFragment injectView(TwoFaNavigationFragment view) {
      ValueFieldInjector.injectPresenter(view, createPresenter());

      return view;
    }

    /**
     * Runs on every inject. It reads the scheduler, the repositories and the tracker from
     * appComponent.
     */
    private BaseTwoFaPresenter createPresenter() {
      // Arguments follow TwoFaBaseFactory's order: scheduler, two-factor repository, token
      // provider, tracker, then user repository; a null from any getter throws before the factory
      // runs.
      return TwoFaBaseFactory.createPresenter(statusFactory, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getTwoFaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
    }

    @Override
    public void inject(TwoFaNavigationFragment view) {
      injectView(view);
    }
  }
}
