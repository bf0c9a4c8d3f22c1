/*
 * Wires a TwoFaAuthPasswordDialogFragment with a TwoFaPresenter. The Builder requires a
 * TwoFaDispatchFactory and an AppComponent, and build() hands both to ComponentImpl. Each inject
 * call asks SchedulingProviderFactory to make a new presenter from the dispatch factory plus the
 * payment model, card service, main scheduler, action error handler and analytics tracker read
 * from the AppComponent. The presenter is then set on the dialog through
 * TwoFaAuthPasswordDialogInjector.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.TwoFaAuthPasswordDialogInjector;
import app.twofa.presenter2.TwoFaPresenter;
import au.com.valrevan.twofa.view.fragment.TwoFaAuthPasswordDialogFragment;
import dagger.internal.Preconditions;

public final class DaggerTwoFaAuthPasswordComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaDispatchFactory dispatchFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public TwoFaAuthPasswordDialogFragmentInjector build() {
      // Both requirements are checked before construction, so a half-configured builder throws
      // here.
      Preconditions.checkBuilderRequirement(dispatchFactory, TwoFaDispatchFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(dispatchFactory, appComponent);
    }

    public Builder module(TwoFaDispatchFactory dispatchFactory) {
      this.dispatchFactory = Preconditions.checkNotNull(dispatchFactory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements TwoFaAuthPasswordDialogFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaDispatchFactory dispatchFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaDispatchFactory dispatchFactoryParam,
        AppComponent appComponentParam) {
      this.dispatchFactory = dispatchFactoryParam;
      this.appComponent = appComponentParam;

    }

    /**
     * Returns the fragment it was given after handing it the new presenter.
     */
    private TwoFaAuthPasswordDialogFragment injectFragment(TwoFaAuthPasswordDialogFragment fragment) {
      TwoFaAuthPasswordDialogInjector.injectPresenter(fragment, createPresenter());

      return fragment;
    }

    private TwoFaPresenter createPresenter() {
      // The getter results are passed in the order SchedulingProviderFactory.createPresenter
      // declares them, and each is null-checked first, so a null throws before the factory is
      // called.
      return SchedulingProviderFactory.createPresenter(dispatchFactory, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(TwoFaAuthPasswordDialogFragment fragment) {
      injectFragment(fragment);
    }
  }
}
