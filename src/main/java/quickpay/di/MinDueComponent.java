/*
 * Builds the injector for the minimum-due fragment from a MinDuePresenterFactory module and the
 * app component, and build requires both. inject sets one field on the fragment through the
 * quickpay MinDueFragmentInjector helper. The value is a MinimumRepaymentPresenter that
 * MinDuePresenterFactory2's static method creates from the module, the payment model, the main
 * scheduler and the tracker.
 */
package quickpay.di;

import app.di6.AppComponent;
import au.com.valrevan.quickpay.view.fragment.MinDueFragment;
import account.payment.MinimumRepaymentPresenter;
import dagger.internal.Preconditions;

public final class MinDueComponent {
  public static MinDueComponentBuilder newBuilder() {
    return new MinDueComponentBuilder();
  }

  public static final class MinDueComponentBuilder {
    /**
     * Used as the module; its createPresenter builds the presenter.
     */
    private MinDuePresenterFactory module;

    private AppComponent appComponent;

    private MinDueComponentBuilder() {
    }

    /**
     * Null throws immediately; calling again overwrites.
     */
    public MinDueComponentBuilder module(MinDuePresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MinDueComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the app component must be set. Each is passed to Preconditions.checkBuilderRequirement with its class
     * before creation.
     */
    public MinDueFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, MinDuePresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MinDueComponentImpl(module, appComponent);
    }
  }

  private static final class MinDueComponentImpl implements MinDueFragmentInjector {
    private final MinDuePresenterFactory module;

    private final AppComponent appComponent;

    private final MinDueComponentImpl minDueComponentImpl = this;

    private MinDueComponentImpl(MinDuePresenterFactory moduleParam,
        AppComponent appComponentParam) {
      this.module = moduleParam;
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(MinDueFragment target) {
      injectMinDueFragment(target);
    }

    private MinDueFragment injectMinDueFragment(MinDueFragment instance) {
      // Fully qualified because the implemented interface is also named MinDueFragmentInjector; a
      // new presenter is created on every inject.
      injection.quickpay.MinDueFragmentInjector.injectFields(instance, minDuePresenter());
      return instance;
    }

    private MinimumRepaymentPresenter minDuePresenter() {
      // Each service is null-checked and passed in the order provideMinDuePresenter declares:
      // payment model, scheduler, tracker.
      return MinDuePresenterFactory2.provideMinDuePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }
}
