/*
 * Builds the feedback screen's component from an AppComponent and an optional FeedbackModule, then
 * fills the feedback activity and its three question fragments with what they need. The builder
 * collects both inputs. build() fills in a default module and checks that the AppComponent was
 * given. The component that results keeps both and reads from them on every inject call.
 * Screen-wide services come from the AppComponent, and presenters and trackers come from the
 * module.
 */
package app.feedback2;

import app.di6.AppComponent;
import app.feedback.status.AccountFieldInjector;
import app.feedback.status.CardFieldInjector;
import app.feedback.status.DislikeQuestionFragment;
import app.feedback.status.LikeQuestionFragment;
import app.feedback.status.LoanFieldInjector;
import app.feedback.status.RatingFragment;
import au.com.valrevan.feedback.view.activity.MedalliaFeedbackActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Builds the {@link FeedbackComponent} of the feedback screen from an AppComponent and a
 * FeedbackModule. Every presenter is asked from the one module, so all steps share its feedback
 * data.
 */
public final class ComponentBuilder {
  private AppComponent appComponent;

  private FeedbackModule feedbackModule;

  private ComponentBuilder() {
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public ComponentBuilder appComponent(AppComponent appComponent) {
    // Dagger's checkNotNull throws a NullPointerException at once on null, so a missing
    // AppComponent fails here rather than on the first injection.
    this.appComponent = Preconditions.checkNotNull(appComponent);
    return this;
  }

  public ComponentBuilder feedbackModule(FeedbackModule feedbackModule) {
    // Passing null fails here too; to get the default module, leave this call out rather than
    // passing null.
    this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
    return this;
  }

  /**
   * A missing module is replaced by a new FeedbackModule with no answers yet.
   */
  public FeedbackComponent build() {
    if (feedbackModule == null) {
      this.feedbackModule = new FeedbackModule();
    }
    // This throws an IllegalStateException if appComponent(...) was never called; the module has a
    // default, but the AppComponent has none.
    Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
    return new FeedbackComponentImpl(feedbackModule, appComponent);
  }

  /**
   * Nothing is cached here: each inject call goes back to the AppComponent getters and the
   * module's provide methods for its objects.
   */
  private static final class FeedbackComponentImpl implements FeedbackComponent {
    private final FeedbackModule feedbackModule;

    private final AppComponent appComponent;

    private FeedbackComponentImpl(FeedbackModule feedbackModule, AppComponent appComponent) {
      this.feedbackModule = feedbackModule;
      this.appComponent = appComponent;
    }

    @Override
    public void injectActivity(MedalliaFeedbackActivity instance) {
      // checkNotNullFromComponent throws a NullPointerException when an AppComponent getter
      // returns null, so a missing service fails during injection rather than later in the
      // activity.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter is made from the module with the main scheduler, the analytics tracker, and
      // the feedback and user repositories. checkNotNullFromProvides rejects a null result from
      // the module.
      instance.presenter = Preconditions.checkNotNullFromProvides(feedbackModule.provideFeedbackPresenter(Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getFeedbackRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository())));
    }

    @Override
    public void injectRatingDialog(LikeQuestionFragment dialog) {
      // The like-question fragment gets the module's feedback tracker, which is built from the
      // analytics tracker and the main scheduler.
      CardFieldInjector.injectField(dialog, Preconditions.checkNotNullFromProvides(feedbackModule.provideFeedbackTracker(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()))));
    }

    @Override
    public void injectSurveyPage(RatingFragment dialog) {
      LoanFieldInjector.injectField(dialog, Preconditions.checkNotNullFromProvides(feedbackModule.provideFeedbackLogger(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()))));
    }

    @Override
    public void injectDislikeForm(DislikeQuestionFragment dialog) {
      // The dislike form gets the module's submit object, which is built from the feedback
      // repository alone.
      AccountFieldInjector.injectField(dialog, Preconditions.checkNotNullFromProvides(feedbackModule.provideSubmitFeedback(Preconditions.checkNotNullFromComponent(appComponent.getFeedbackRepository()))));
    }
  }
}
