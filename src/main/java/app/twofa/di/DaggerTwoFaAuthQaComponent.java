/*
 * Wires a TwoFaAuthQaDialogFragment with a TwoFaPresenter. The Builder requires a
 * TwoFaPresenterFactory and an AppComponent, and build() passes them to ComponentImpl. On each
 * inject, QaPresenterFactory builds a new presenter from that factory and seven AppComponent
 * services: payment model, card service, main scheduler, action and card error handlers, scheduled
 * executor and analytics tracker. TwoFaAuthQaDialogInjector then stores the presenter on the
 * dialog.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.TwoFaAuthQaDialogInjector;
import au.com.valrevan.twofa.view.fragment.TwoFaAuthQaDialogFragment;
import dagger.internal.Preconditions;
import twofa.TwoFaPresenter;

public final class DaggerTwoFaAuthQaComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaPresenterFactory twoFaPresenterFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public TwoFaAuthQaDialogFragmentInjector build() {
      // Throws when either module() or applicationComponent() has not been called, before any
      // ComponentImpl exists.
      Preconditions.checkBuilderRequirement(twoFaPresenterFactory, TwoFaPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(twoFaPresenterFactory, appComponent);
    }

    public Builder module(TwoFaPresenterFactory twoFaPresenterFactory) {
      // A null factory throws here, at the setter.
      this.twoFaPresenterFactory = Preconditions.checkNotNull(twoFaPresenterFactory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements TwoFaAuthQaDialogFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaPresenterFactory twoFaPresenterFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaPresenterFactory twoFaPresenterFactoryParam,
        AppComponent appComponentParam) {
      this.twoFaPresenterFactory = twoFaPresenterFactoryParam;
      this.appComponent = appComponentParam;

    }

    /**
     * Returns the same dialog instance that was passed in.
     */
    private TwoFaAuthQaDialogFragment injectFragment(TwoFaAuthQaDialogFragment fragment) {
      TwoFaAuthQaDialogInjector.injectPresenter(fragment, createPresenter());

      return fragment;
    }

    private TwoFaPresenter createPresenter() {
      // Each getter is evaluated and null-checked on every call, and QaPresenterFactory
      // null-checks the factory's result again.
      return QaPresenterFactory.createPresenter(twoFaPresenterFactory, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getCardService()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getCardErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getScheduledExecutor()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(TwoFaAuthQaDialogFragment fragment) {
      injectFragment(fragment);
    }
  }
}
