/*
 * Runs one scheduling request on the executor that EventScheduler hands it to, reading the
 * scheduler's registry and guarded runner through their package-visible fields.
 */
package app.transport.scheduling;

import app.transport.backend.TransportBackend;
import app.transport.callback.ScheduleCallback;
import app.transport.model.Destination;
import app.transport.model.OutboundEvent;

/**
 * Looks up the backend of the event's destination, lets it decorate the event and hands the
 * result to the scheduler's guarded runner; the callback gets null or the error.
 */
final class ScheduleEventTask implements Runnable {

  private final EventScheduler scheduler;

  private final Destination event;
  private final OutboundEvent backendCallback;
  private final ScheduleCallback callback;

  private ScheduleEventTask(EventScheduler scheduler, Destination event, ScheduleCallback callback, OutboundEvent backendCallback) {
    this.scheduler = scheduler;
    this.event = event;
    this.callback = callback;
    this.backendCallback = backendCallback;
  }

  /**
   * Takes callback before backendCallback, the reverse of EventSender.schedule, so keep this
   * argument order when calling.
   */
  public static Runnable create(
      EventScheduler scheduler,
      final Destination event,
      final ScheduleCallback callback,
      final OutboundEvent backendCallback) {
    return new ScheduleEventTask(scheduler, event, callback, backendCallback);
  }

  @Override
  public void run() {
    try {
      final TransportBackend backend =
          scheduler.backendRegistry.get(event.getBackendName());

      // An unregistered name reports an IllegalArgumentException and returns before anything is
      // decorated or queued.
      if (backend == null) {
        String error = String.format("Transport backend '%s' is not registered", event.getBackendName());
        EventScheduler.logger.warning(error);
        callback.onComplete(new IllegalArgumentException(error));
        return;
      }

      OutboundEvent decoratedCallback = backend.decorate(backendCallback);
      scheduler.eventSink.runGuarded(
          ScheduleResultCallable.create(scheduler, event, decoratedCallback));
      // Reached only after runGuarded returns; an exception thrown out of it skips this line and
      // goes to the catch.
      callback.onComplete(null);
    } catch (Exception ex) {
      // Catches exceptions from lookup, decoration and the guarded run; each is logged and passed
      // to callback.
      EventScheduler.logger.warning("Error scheduling event " + ex.getMessage());
      callback.onComplete(ex);
    }
  }
}
