/*
 * Wires a TwoFaStartFragment with a BaseMfaPresenter and a Lottie helper. The Builder requires a
 * TwoFaRouteFactory and an AppComponent, and build() passes them to ComponentImpl. Each inject
 * call has MfaFactory create a new presenter from the route factory, main scheduler, two-factor
 * repository, MFA repository and analytics tracker. ProfileFieldInjector then sets the presenter,
 * followed by the helper from the AppComponent.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.ProfileFieldInjector;
import app.twofa.inject.TwoFaStartFragment;
import app.twofa.presenter.BaseMfaPresenter;
import dagger.internal.Preconditions;
import twofafactory.MfaFactory;
import twofa.factory.TwoFaRouteFactory;

public final class DaggerTwoFaStartComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaRouteFactory routeFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public SummaryFragmentInjector build() {
      // Throws if either setter was skipped; neither dependency has a default.
      Preconditions.checkBuilderRequirement(routeFactory, TwoFaRouteFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(routeFactory, appComponent);
    }

    public Builder module(TwoFaRouteFactory factory) {
      this.routeFactory = Preconditions.checkNotNull(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements SummaryFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaRouteFactory routeFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaRouteFactory routeFactoryParam, AppComponent appComponentParam) {
      this.routeFactory = routeFactoryParam;
      this.appComponent = appComponentParam;

    }

    private TwoFaStartFragment injectView(TwoFaStartFragment view) {
      // Two fields are set, presenter first and then the helper, so a null helper from the
      // AppComponent throws after the presenter has already been injected.
      ProfileFieldInjector.injectPresenter(view, createPresenter());
      ProfileFieldInjector.injectLottieHelper(view, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));

      return view;
    }

    private BaseMfaPresenter createPresenter() {
      // Every getter is null-checked, so a missing service throws before MfaFactory is called.
      return MfaFactory.createPresenter(routeFactory, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getTwoFaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMfaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(TwoFaStartFragment view) {
      injectView(view);
    }
  }
}
