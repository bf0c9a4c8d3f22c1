package app.di8;

import android.content.Context;
import app.contactus.ContactUsSource;
import app.serialization.Serializer;
import app.time.TimeSource;
import dagger.internal.Preconditions;
import scheduling.Scheduler;

import javax.inject.Provider;

public final class AttachmentCacheFactory implements Provider<ContactUsSource> {
  /**
   * Builds the ContactUsSource through provideContactUsRepository. All four dependencies arrive
   * already resolved.
   */
  public static ContactUsSource provideAttachmentCache(AppModule3 instance, Context context,
      TimeSource timeSource, Serializer serializer, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactUsRepository(context, timeSource, serializer, scheduler));
  }
}
