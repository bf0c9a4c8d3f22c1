/*
 * Supplies a ContactUsSource built by AppModule3.provideContactUsSource from a Context,
 * TimeSource, Serializer and Scheduler. The factory is built through its constructor, and each
 * get() resolves all four providers and calls the module again.
 */
package app.di8;

import android.content.Context;
import app.contactus.ContactUsSource;
import app.serialization.Serializer;
import app.time.TimeSource;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AttachmentCacheFactory implements Provider<ContactUsSource> {
  private final AppModule3 module;

  private final Provider<Context> contextProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AttachmentCacheFactory(AppModule3 module, Provider<Context> contextProvider,
      Provider<TimeSource> timeSourceProvider, Provider<Serializer> serializerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.serializerProvider = serializerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContactUsSource get() {
    // Arguments are evaluated left to right, so the providers are asked in the order context, time
    // source, serializer, scheduler; if one throws, the later ones are not called and the module
    // is not reached.
    return provideAttachmentCache(module, contextProvider.get(), timeSourceProvider.get(),
        serializerProvider.get(), schedulerProvider.get());
  }

  public static ContactUsSource provideAttachmentCache(AppModule3 instance, Context context,
      TimeSource timeSource, Serializer serializer, Scheduler scheduler) {
    // Only the module's result is null-checked; a null there throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactUsSource(context, timeSource, serializer, scheduler));
  }
}
