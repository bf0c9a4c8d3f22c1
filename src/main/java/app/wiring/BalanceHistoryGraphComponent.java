/*
 * Injects a BalanceHistoryGraphView with a single dependency, the LottieHelper taken from an
 * AppComponent. The Builder needs only that AppComponent, and build() throws if it was not set.
 * Each inject call reads the helper from the AppComponent again.
 */
package app.wiring;

import app.di6.AppComponent;

import au.com.valrevan.wealth.view.BalanceHistoryGraphView;


import dagger.internal.Preconditions;

public final class BalanceHistoryGraphComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class BalanceHistoryGraphComponentImpl implements BalanceHistoryGraphInjector {
    private final AppComponent appComponent;

    private final BalanceHistoryGraphComponentImpl component;

    private BalanceHistoryGraphComponentImpl(AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(BalanceHistoryGraphView view) {
      injectView(view);
    }

    private BalanceHistoryGraphView injectView(BalanceHistoryGraphView instance) {
      // Fully qualified since the injector interface implemented here has the same simple name; a
      // null helper throws before the view is touched.
      app.wealth.history.BalanceHistoryGraphInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public BalanceHistoryGraphInjector build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BalanceHistoryGraphComponentImpl(appComponent);
    }

    public Builder appComponent(AppComponent androidInjector) {
      // A null argument throws NullPointerException here, before build().
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }
  }
}
