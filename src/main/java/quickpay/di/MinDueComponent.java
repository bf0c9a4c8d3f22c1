package quickpay.di;

import app.di6.AppComponent;
import au.com.valrevan.quickpay.view.fragment.MinDueFragment;
import account.payment.MinimumRepaymentPresenter;
import o00.c_2;
import quickpay.injection.MinDueFragmentInjector_InjectFields;

/**
 * Builds the minimum repayment fragment injector, with MinDuePresenterFactory as its module.
 */
public final class MinDueComponent {
  public static MinDueComponentBuilder newBuilder() {
    return new MinDueComponentBuilder();
  }

  public static final class MinDueComponentBuilder {
    private MinDuePresenterFactory module;

    private AppComponent appComponent;

    private MinDueComponentBuilder() {
    }

    public MinDueComponentBuilder module(MinDuePresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    public MinDueComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both the module and the app component must be set. Each is passed to c_2.a with its class
     * before creation.
     */
    public MinDueFragmentInjector build() {
      c_2.a(module, MinDuePresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);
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
      MinDueFragmentInjector_InjectFields.injectFields(instance, minDuePresenter());
      return instance;
    }

    /**
     * The static helper lives in MinDuePresenterFactory2, while the module instance is a
     * MinDuePresenterFactory. Each inject call yields a new presenter.
     */
    private MinimumRepaymentPresenter minDuePresenter() {
      return MinDuePresenterFactory2.provideMinDuePresenter(module, c_2.c(appComponent.paymentModel()), c_2.c(appComponent.paymentScheduler()), c_2.c(appComponent.analyticsTracker()));
    }
  }
}
