/*
 * Wires a TwoFaAuthSmsDialogFragment with a TwoFaPresenter. The Builder requires a
 * TwoFaRepositoryPresenterFactory and an AppComponent, and build() checks both before creating
 * ComponentImpl. Each inject call has SmsPresenterFactory build a new presenter from the factory
 * and eight AppComponent services: the two-factor repository, payment model, card service, main
 * scheduler, action and card error handlers, scheduled executor and analytics tracker.
 * TwoFaAuthSmsDialogInjector then stores the presenter on the dialog.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.TwoFaAuthSmsDialogInjector;
import twofa.presenter.TwoFaPresenter;
import au.com.valrevan.twofa.view.fragment.TwoFaAuthSmsDialogFragment;
import dagger.internal.Preconditions;

public final class DaggerTwoFaAuthSmsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaRepositoryPresenterFactory repositoryPresenterFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public TwoFaAuthSmsDialogFragmentInjector build() {
      // Throws if either dependency is missing; neither has a default.
      Preconditions.checkBuilderRequirement(repositoryPresenterFactory, TwoFaRepositoryPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(repositoryPresenterFactory, appComponent);
    }

    public Builder module(TwoFaRepositoryPresenterFactory repositoryPresenterFactory) {
      // Null is rejected here with an exception, so build() only sees a missing value when the
      // setter was never called.
      this.repositoryPresenterFactory = Preconditions.checkNotNull(repositoryPresenterFactory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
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
      TwoFaAuthSmsDialogInjector.injectPresenter(fragment, createPresenter());

      return fragment;
    }

    private TwoFaPresenter createPresenter() {
      // The repository goes first, matching SmsPresenterFactory's parameter order; each getter
      // result is null-checked before the call, so a null throws and no presenter is made.
      return SmsPresenterFactory.createPresenter(repositoryPresenterFactory, Preconditions.checkNotNullFromComponent(appComponent.getTwoFaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getScheduledExecutor()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(TwoFaAuthSmsDialogFragment fragment) {
      injectFragment(fragment);
    }
  }
}
