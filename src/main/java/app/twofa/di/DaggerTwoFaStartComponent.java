package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.ProfileFieldInjector;
import app.twofa.inject.TwoFaStartFragment;
import app.twofa.presenter.BaseMfaPresenter;
import o00.c_2;
import twofafactory.MfaFactory;
import twofa.factory.TwoFaRouteFactory;

/**
 * Builds the injector for TwoFaStartFragment. This fragment receives both a presenter and a Lottie
 * helper.
 */
public final class DaggerTwoFaStartComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaRouteFactory routeFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required, with no default route factory.
     */
    public SummaryFragmentInjector build() {
      c_2.a(routeFactory, TwoFaRouteFactory.class);
      c_2.a(appComponent, AppComponent.class);

      return new ComponentImpl(routeFactory, appComponent);
    }

    public Builder module(TwoFaRouteFactory factory) {
      this.routeFactory = c_2.b(factory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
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

    /**
     * The presenter is set before the Lottie helper. Both are set again on every inject call.
     */
    private TwoFaStartFragment injectView(TwoFaStartFragment view) {
      ProfileFieldInjector.injectModel(view, createPresenter());
      ProfileFieldInjector.injectLottieHelper(view, c_2.c(appComponent.getLottieHelper()));

      return view;
    }

    /**
     * Uses both the 2FA and the mobile repository from appComponent, and is called once per
     * inject.
     */
    private BaseMfaPresenter createPresenter() {
      return MfaFactory.createPresenter(routeFactory, c_2.c(appComponent.scheduler()), c_2.c(appComponent.twoFaRepository()), c_2.c(appComponent.mobileRepository()), c_2.c(appComponent.analyticsTracker()));
    }

    @Override
    public void inject(TwoFaStartFragment view) {
      injectView(view);
    }
  }
}
