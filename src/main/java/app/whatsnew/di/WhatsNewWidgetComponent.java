/*
 * Injects a presenter into each of five widget view types, using a WhatsNewComponent2 as the
 * source of the UI status model, UI and IO schedulers and analytics tracker. The builder requires
 * that component and defaults the WhatsNewPresenterModule. initialize wraps each component getter
 * in a small provider, then builds five DoubleCheck-cached presenter providers from them, one per
 * widget type. Each public inject method delegates to a private helper that writes the cached
 * presenter into the view, so all views of one type injected by the same component share one
 * presenter.
 */
package app.whatsnew.di;

import analytics.AnalyticsTracker;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeBackground;
import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeForeground;
import au.com.valrevan.whatsnew.view.widget.WhatsNewGenericForeground;
import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperBackground;
import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperForeground;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import whatsnew.presenter.GenericForegroundPresenterBase;
import whatsnew.presenter.WallPaperCarouselBase;
import whatsnew.presenter.WallPaperPresenterBase;
import whatsnew.presenter.WidgetPresenterBase;
import whatsnew.presenter.WidgetPresenterBaseCompat;
import whatsnew.widget.WhatsNewDarkModeBackgroundInjector;
import whatsnew.widget.WhatsNewDarkModeForegroundInjector;
import whatsnew.widget.WhatsNewGenericForegroundInjector;
import whatsnew.widget.WhatsNewWallPaperBackgroundInjector;
import whatsnew.widget.WhatsNewWallPaperForegroundInjector;

public final class WhatsNewWidgetComponent {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private WhatsNewPresenterModule whatsNewPresenterModule;

        private WhatsNewComponent2 whatsNewComponent;

        public WhatsNewWallPaperInjector build() {
            // An unset module becomes a new WhatsNewPresenterModule stored in the builder, so
            // repeated builds reuse it.
            if (whatsNewPresenterModule == null) {
                this.whatsNewPresenterModule = new WhatsNewPresenterModule();
            }
            // whatsNewComponent has no default, and without it build throws IllegalStateException.
            dagger.internal.Preconditions.checkBuilderRequirement(whatsNewComponent, WhatsNewComponent2.class);
            return new WhatsNewWidgetComponentImpl(whatsNewPresenterModule, whatsNewComponent);
        }

        public Builder component(WhatsNewComponent2 whatsNewComponent) {
            // Null is rejected here with NullPointerException rather than deferred to build.
            this.whatsNewComponent = dagger.internal.Preconditions.checkNotNull(whatsNewComponent);
            return this;
        }

        public Builder presenterModule(WhatsNewPresenterModule whatsNewPresenterModule) {
            // Passing null throws instead of falling back to the default. Leave this uncalled to
            // get the default module.
            this.whatsNewPresenterModule = dagger.internal.Preconditions.checkNotNull(whatsNewPresenterModule);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Every presenter provider is set once by initialize from the constructor and never
     * reassigned, so after construction the impl only reads them.
     */
    private static final class WhatsNewWidgetComponentImpl implements WhatsNewWallPaperInjector {
        private Provider<WhatsNewUIStatusModel> whatsNewUIStatusModelProvider;

        private Provider<Scheduler> ioSchedulerProvider;

        private Provider<AnalyticsTracker> analyticsTrackerProvider;

        /**
         * Presenter for dark-mode background views, produced by WhatsNewFactory through
         * provideStatusPresenter.
         */
        private Provider<WidgetPresenterBase> provideBackgroundPresenterProvider;

        private Provider<Scheduler> uiSchedulerProvider;

        private Provider<WidgetPresenterBaseCompat> provideForegroundPresenterProvider;

        private Provider<WallPaperPresenterBase> provideWallPaperPresenterProvider;

        private Provider<WallPaperCarouselBase> provideCarouselPresenterProvider;

        private Provider<GenericForegroundPresenterBase> provideGenericForegroundPresenterProvider;

        private final WhatsNewWidgetComponentImpl whatsNewWidgetComponentImpl = this;

        /**
         * The module is not kept as a field. It lives on only inside the factories initialize
         * creates.
         */
        private WhatsNewWidgetComponentImpl(WhatsNewPresenterModule whatsNewPresenterModuleParam,
                                            WhatsNewComponent2 whatsNewComponentParam) {
            // All wiring happens here, but no component getter is called yet, because the wrappers
            // and DoubleCheck providers defer every lookup to the first inject.
            initialize(whatsNewPresenterModuleParam, whatsNewComponentParam);

        }

        /**
         * Order matters here. The model, scheduler and analytics providers must be assigned
         * before any factory that captures them. Otherwise a null provider is captured at creation.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final WhatsNewPresenterModule whatsNewPresenterModuleParam,
                                final WhatsNewComponent2 whatsNewComponentParam) {
            // Each wrapper keeps the component and calls its getter on every get. When the
            // component was built by WhatsNewComponent, getUiStatusModel returns that component's
            // cached model, so these widgets and WhatsNewActivity share one model.
            this.whatsNewUIStatusModelProvider = new WhatsNewUIStatusModelProvider(whatsNewComponentParam);
            this.ioSchedulerProvider = new IoSchedulerProvider(whatsNewComponentParam);
            this.analyticsTrackerProvider = new AnalyticsTrackerProvider(whatsNewComponentParam);
            this.uiSchedulerProvider = new UiSchedulerProvider(whatsNewComponentParam);
            // Every presenter provider goes through dagger.internal.DoubleCheck.provider. All five factories share
            // whatsNewUIStatusModelProvider and uiSchedulerProvider, the scheduler each presenter observes on.
            this.provideBackgroundPresenterProvider = dagger.internal.DoubleCheck.provider(WhatsNewFactory.create(whatsNewPresenterModuleParam, whatsNewUIStatusModelProvider, uiSchedulerProvider, analyticsTrackerProvider));
            // The UI and IO scheduler providers are both of type Scheduler, so swapping them here still
            // compiles. The UI one must come before the IO one.
            this.provideForegroundPresenterProvider = dagger.internal.DoubleCheck.provider(WhatsNewForegroundFactory.create(whatsNewPresenterModuleParam, whatsNewUIStatusModelProvider, uiSchedulerProvider, ioSchedulerProvider, analyticsTrackerProvider));
            // The wallpaper background presenter takes model, UI scheduler and analytics only,
            // with no IO scheduler.
            this.provideWallPaperPresenterProvider = dagger.internal.DoubleCheck.provider(WallPaperPresenterFactory.create(whatsNewPresenterModuleParam, whatsNewUIStatusModelProvider, uiSchedulerProvider, analyticsTrackerProvider));
            // Besides the dark-mode foreground, the carousel presenter is the only one given the
            // IO scheduler, with uiSchedulerProvider in the third position and ioSchedulerProvider
            // in the fourth.
            this.provideCarouselPresenterProvider = dagger.internal.DoubleCheck.provider(WallPaperCarouselPresenterFactory.create(whatsNewPresenterModuleParam, whatsNewUIStatusModelProvider, uiSchedulerProvider, ioSchedulerProvider, analyticsTrackerProvider));
            // The generic foreground presenter is built like the wallpaper background one, from
            // model, UI scheduler and analytics.
            this.provideGenericForegroundPresenterProvider = dagger.internal.DoubleCheck.provider(GenericForegroundPresenterFactory.create(whatsNewPresenterModuleParam, whatsNewUIStatusModelProvider, uiSchedulerProvider, analyticsTrackerProvider));
        }

        /**
         * Writes the cached wallpaper presenter. The first inject that needs it triggers the
         * factory and the component lookups behind it.
         */
        private WhatsNewWallPaperBackground injectWhatsNewWallPaperBackground(
                WhatsNewWallPaperBackground instance) {
            WhatsNewWallPaperBackgroundInjector.injectPresenter(instance, provideWallPaperPresenterProvider.get());
            return instance;
        }

        private WhatsNewWallPaperForeground injectWhatsNewWallPaperForeground(
                WhatsNewWallPaperForeground instance) {
            // Wallpaper foreground views receive the carousel presenter, not the wallpaper
            // presenter, so the two wallpaper layers hold different presenter instances.
            WhatsNewWallPaperForegroundInjector.injectPresenter(instance, provideCarouselPresenterProvider.get());
            return instance;
        }

        private WhatsNewGenericForeground injectWhatsNewGenericForeground(
                WhatsNewGenericForeground instance) {
            // A null from any component getter this presenter needs surfaces as
            // NullPointerException on its first use here.
            WhatsNewGenericForegroundInjector.injectPresenter(instance, provideGenericForegroundPresenterProvider.get());
            return instance;
        }

        /**
         * Injects Dark Mode Background class ({@link WhatsNewDarkModeBackground})
         */
        private WhatsNewDarkModeBackground injectWhatsNewDarkModeBackground(
                WhatsNewDarkModeBackground instance) {
            // Dark-mode background gets the WhatsNewFactory presenter, built via
            // provideStatusPresenter.
            WhatsNewDarkModeBackgroundInjector.injectPresenter(instance, provideBackgroundPresenterProvider.get());
            return instance;
        }

        /**
         * Injects Dark Mode Foreground class ({@link WhatsNewDarkModeForeground})
         */
        private WhatsNewDarkModeForeground injectWhatsNewDarkModeForeground(
                WhatsNewDarkModeForeground instance) {
            // Dark-mode foreground gets the WhatsNewForegroundFactory presenter, the one built
            // with both schedulers.
            WhatsNewDarkModeForegroundInjector.injectPresenter(instance, provideForegroundPresenterProvider.get());
            return instance;
        }

        /**
         * Inject dependencies for Wallpaper
         */
        @Override
        public void injectWallPaperBackground(WhatsNewWallPaperBackground instance) {
            // The helper's return value is dropped, because the view is changed in place. The
            // other four inject methods work the same way.
            injectWhatsNewWallPaperBackground(instance);
        }

        /**
         * Inject dependencies fo Wallpaper Carousel
         */
        @Override
        public void injectWallPaperForeground(WhatsNewWallPaperForeground instance) {
            injectWhatsNewWallPaperForeground(instance);
        }

        /**
         * Inject dependenies for Generic style
         */
        @Override
        public void injectGenericForeground(WhatsNewGenericForeground instance) {
            injectWhatsNewGenericForeground(instance);
        }

        /**
         * Inject dependencies for DarkModeBackground class ({@link WhatsNewDarkModeBackground})
         */
        @Override
        public void injectDarkModeBackground(WhatsNewDarkModeBackground instance) {
            injectWhatsNewDarkModeBackground(instance);
        }

        /**
         * Inject dependencies for DarkModeForeground class ({@link WhatsNewDarkModeForeground})
         */
        @Override
        public void injectDarkModeForeground(WhatsNewDarkModeForeground instance) {
            injectWhatsNewDarkModeForeground(instance);
        }

        /**
         * Reads getUiStatusModel on each get and throws NullPointerException on null. Because each
         * presenter factory is behind DoubleCheck, this is read at most once per presenter, when
         * it is first built.
         */
        private static final class WhatsNewUIStatusModelProvider implements Provider<WhatsNewUIStatusModel> {
            private final WhatsNewComponent2 whatsNewComponent;

            WhatsNewUIStatusModelProvider(WhatsNewComponent2 whatsNewComponent) {
                this.whatsNewComponent = whatsNewComponent;
            }

            @Override
            public WhatsNewUIStatusModel get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(whatsNewComponent.getUiStatusModel());
            }
        }

        /**
         * Reads getIoScheduler per call. Only the foreground and carousel factories receive this
         * provider.
         */
        private static final class IoSchedulerProvider implements Provider<Scheduler> {
            private final WhatsNewComponent2 whatsNewComponent;

            IoSchedulerProvider(WhatsNewComponent2 whatsNewComponent) {
                this.whatsNewComponent = whatsNewComponent;
            }

            @Override
            public Scheduler get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(whatsNewComponent.getIoScheduler());
            }
        }

        /**
         * Reads getAnalytics per call, and WhatsNewComponent answers that by re-reading its
         * AppComponent tracker each time.
         */
        private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final WhatsNewComponent2 whatsNewComponent;

            AnalyticsTrackerProvider(WhatsNewComponent2 whatsNewComponent) {
                this.whatsNewComponent = whatsNewComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(whatsNewComponent.getAnalytics());
            }
        }

        /**
         * Reads getUiScheduler per call. WhatsNewComponent answers it with the main scheduler from
         * its AppComponent, checked again for null.
         */
        private static final class UiSchedulerProvider implements Provider<Scheduler> {
            private final WhatsNewComponent2 whatsNewComponent;

            UiSchedulerProvider(WhatsNewComponent2 whatsNewComponent) {
                this.whatsNewComponent = whatsNewComponent;
            }

            @Override
            public Scheduler get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(whatsNewComponent.getUiScheduler());
            }
        }
    }
}
