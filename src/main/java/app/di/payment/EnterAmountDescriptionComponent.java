package app.di.payment;

import activity.ActivityInjector;
import app.di6.AppComponent;
import app.payment.template.PaymentDetailsPresenter;
import app.view.inject.EnterAmountDescriptionActivityInjector;
import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity;
import au.com.valrevan.view.ViewFieldInjector;

/**
 * Builds the injector for EnterAmountDescriptionActivity from an EnterAmountDescriptionModule and
 * the app-wide AppComponent.
 */
public final class EnterAmountDescriptionComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private EnterAmountDescriptionModule module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = o00.c_2.b(appComponent);
            return this;
        }

        /**
         * Both parts are required. There is no default module here, unlike the WhatsNew builders.
         * Each part goes to o00.c_2.a with its class before the impl is constructed.
         */
        public EnterAmountDescriptionInjector build() {
            o00.c_2.a(module, EnterAmountDescriptionModule.class);
            o00.c_2.a(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder enterAmountDescriptionModule(EnterAmountDescriptionModule module) {
            this.module = o00.c_2.b(module);
            return this;
        }

        private Builder() {}
    }

    private static final class ComponentImpl implements EnterAmountDescriptionInjector {
        private final ComponentImpl componentImpl = this;
        private final AppComponent appComponent;
        private final EnterAmountDescriptionModule module;

        /**
         * Nothing here keeps the result. Every call goes back to the factory with values read
         * fresh from appComponent, and it is the only place uiScheduler reaches this presenter.
         */
        private PaymentDetailsPresenter presenter() {
            return EnterAmountDescriptionPresenterFactory.providePresenter(module, o00.c_2.c(appComponent.ioScheduler()), o00.c_2.c(appComponent.uiScheduler()), o00.c_2.c(appComponent.paymentService()), o00.c_2.c(appComponent.paymentSource()), o00.c_2.c(appComponent.analyticsTracker()));
        }

        /**
         * Base view fields G to M come first, then the ActivityInjector dependency, and the
         * presenter is set last.
         */
        private EnterAmountDescriptionActivity injectEnterAmountDescriptionActivity(EnterAmountDescriptionActivity activity) {
            ViewFieldInjector.injectFieldG(activity, o00.c_2.c(appComponent.fieldGDependency()));
            ViewFieldInjector.injectFieldH(activity, o00.c_2.c(appComponent.fieldHDependency()));
            ViewFieldInjector.injectFieldI(activity, o00.c_2.c(appComponent.analyticsTracker()));
            ViewFieldInjector.injectFieldJ(activity, o00.c_2.c(appComponent.fieldJDependency()));
            ViewFieldInjector.injectFieldK(activity, o00.c_2.c(appComponent.fieldKDependency()));
            ViewFieldInjector.injectFieldL(activity, o00.c_2.c(appComponent.fieldLDependency()));
            ViewFieldInjector.injectFieldM(activity, o00.c_2.c(appComponent.fieldMDependency()));
            ActivityInjector.injectDependency(activity, o00.c_2.c(appComponent.activityDependency()));
            EnterAmountDescriptionActivityInjector.injectPresenter(activity, presenter());
            return activity;
        }

        @Override
        public void inject(EnterAmountDescriptionActivity activity) {
            // The activity returned by the helper is not used. Injection works only through its
            // side effects.
            injectEnterAmountDescriptionActivity(activity);
        }

        private ComponentImpl(EnterAmountDescriptionModule module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }
}
