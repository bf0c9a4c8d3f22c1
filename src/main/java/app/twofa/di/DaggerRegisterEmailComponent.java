/*
 * Wires a RegisterEmailFragment with its presenter. The Builder holds an optional
 * TwoFaInitialFactory and a required AppComponent, and build() passes both to ComponentImpl. Each
 * inject call creates a new BaseEmailPresenter from the factory and the scheduler, user repository
 * and analytics tracker of the AppComponent, then stores it on the fragment through
 * RegisterEmailInjector.
 */
package app.twofa.di;

import app.di6.AppComponent;
import app.twofa.inject.RegisterEmailInjector;
import app.twofa.presenter.BaseEmailPresenter;
import au.com.valrevan.twofa.view.fragment.RegisterEmailFragment;
import dagger.internal.Preconditions;
import twofafactory.TwoFaEmailFactory;
import twofa.factory.TwoFaInitialFactory;

public final class DaggerRegisterEmailComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TwoFaInitialFactory initialFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public RegisterEmailFragmentInjector build() {
      // Unlike the AppComponent, the factory is optional: if module() was never called, a default
      // TwoFaInitialFactory is created and also kept in the builder, so a later build() on the
      // same builder reuses it.
      if (initialFactory == null) {
        this.initialFactory = new TwoFaInitialFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new ComponentImpl(initialFactory, appComponent);
    }

    public Builder module(TwoFaInitialFactory initialFactory) {
      // Passing null throws here, so null cannot be used to ask for the default.
      this.initialFactory = Preconditions.checkNotNull(initialFactory);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements RegisterEmailFragmentInjector {
    private final ComponentImpl self = this;

    private final TwoFaInitialFactory initialFactory;

    private final AppComponent appComponent;

    private ComponentImpl(TwoFaInitialFactory initialFactoryParam, AppComponent appComponentParam) {
      this.initialFactory = initialFactoryParam;
      this.appComponent = appComponentParam;

    }

    private RegisterEmailFragment injectFragment(RegisterEmailFragment fragment) {
      RegisterEmailInjector.injectPresenter(fragment, createPresenter());

      return fragment;
    }

    private BaseEmailPresenter createPresenter() {
      // A null from any AppComponent getter throws before the presenter is made.
      return TwoFaEmailFactory.createPresenter(initialFactory, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(RegisterEmailFragment fragment) {
      injectFragment(fragment);
    }
  }
}
