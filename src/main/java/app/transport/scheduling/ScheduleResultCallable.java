/*
 * Carries one event and its decorated callback into the guarded runner, where execute queues them
 * and schedules the dispatch.
 */
package app.transport.scheduling;

import app.transport.model.Destination;
import app.transport.model.OutboundEvent;
import app.transport.sync.GuardedRunner;

/**
 * Work run under the guard: queues the event and schedules its dispatch with attempt 1.
 */
final class ScheduleResultCallable implements GuardedRunner.Work {

  private final Destination event;
  private final OutboundEvent callback;
  private final EventScheduler scheduler;

  private ScheduleResultCallable(
      EventScheduler scheduler,
      Destination event,
      OutboundEvent callback)
  {
    this.scheduler = scheduler;
    this.event = event;
    this.callback = callback;
  }

  public static GuardedRunner.Work create(
      EventScheduler scheduler,
      final Destination event,
      final OutboundEvent callback) {
    return new ScheduleResultCallable(scheduler, event, callback);
  }

  @Override
  public Object execute() {
    // The event is queued together with its callback before its dispatch is scheduled.
    scheduler.workScheduler.enqueue(event, callback);
    scheduler.eventStore.schedule(event, 1);
    // There is no value to report; ScheduleEventTask ignores what runGuarded returns.
    return null;
  }
}
