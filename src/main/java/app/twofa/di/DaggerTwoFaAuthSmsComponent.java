package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.TwoFaAuthSmsDialogInjector;
import smspresenter.TwoFaPresenter;
import au.com.valrevan.twofa.view.fragment.TwoFaAuthSmsDialogFragment;
import o00.c_2;

/**
 * Builds the injector for TwoFaAuthSmsDialogFragment. The presenter comes from the SMS helper.
 */
public final class DaggerTwoFaAuthSmsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaRepositoryPresenterFactory repositoryPresenterFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the repository presenter factory and appComponent are required, with no default for
     * either.
     */
    public TwoFaAuthSmsDialogFragmentInjector build() {
      c_2.a(repositoryPresenterFactory, TwoFaRepositoryPresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);

      return new ComponentImpl(repositoryPresenterFactory, appComponent);
    }

    public Builder module(TwoFaRepositoryPresenterFactory repositoryPresenterFactory) {
      this.repositoryPresenterFactory = c_2.b(repositoryPresenterFactory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements TwoFaAuthSmsDialogFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaRepositoryPresenterFactory repositoryPresenterFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaRepositoryPresenterFactory repositoryPresenterFactoryParam,
        AppComponent appComponentParam) {
      this.repositoryPresenterFactory = repositoryPresenterFactoryParam;
      this.appComponent = appComponentParam;

    }

    private TwoFaAuthSmsDialogFragment injectFragment(TwoFaAuthSmsDialogFragment fragment) {
      TwoFaAuthSmsDialogInjector.injectCallback(fragment, createPresenter());

      return fragment;
    }

    /**
     * Runs on every inject. Eight dependencies come from appComponent, with the 2FA repository
     * first to match SmsPresenterFactory's parameter order.
     */
    private TwoFaPresenter createPresenter() {
      return SmsPresenterFactory.createPresenter(repositoryPresenterFactory, c_2.c(appComponent.twoFaRepository()), c_2.c(appComponent.paymentModel()), c_2.c(appComponent.cardService()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.actionErrorHandler()), c_2.c(appComponent.cardErrorHandler()), c_2.c(appComponent.scheduledExecutor()), c_2.c(appComponent.analyticsTracker()));
    }

    @Override
    public void inject(TwoFaAuthSmsDialogFragment fragment) {
      injectFragment(fragment);
    }
  }
}
