package app.transport.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import app.transport.backend.BackendRegistry;
import app.transport.callback.ScheduleCallback;
import app.transport.dispatch.DispatchScheduler;
import app.transport.model.Destination;
import app.transport.model.OutboundEvent;
import app.transport.model.TransportService;
import app.transport.store.EventQueue;
import app.transport.sync.GuardedRunner;

/**
 * Schedules events on a background executor: looks up the backend of the event's destination,
 * lets it decorate the event and hands the result on under the {@link GuardedRunner}.
 */
public class EventScheduler implements EventSender {

    /**
     * Named after TransportService and shared by the tasks of this package.
     */
    static final Logger logger = Logger.getLogger(TransportService.class.getName());

    private final Executor executor;
    /**
     * Package-private so ScheduleEventTask and ScheduleResultCallable can reach them.
     */
    final BackendRegistry backendRegistry;
    final DispatchScheduler eventStore;
    final EventQueue workScheduler;
    final GuardedRunner eventSink;

    @Inject
    public EventScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            DispatchScheduler eventStore,
            EventQueue workScheduler,
            GuardedRunner eventSink) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.eventSink = eventSink;
    }


    /**
     * Runs the scheduling of {@code event} on the executor.
     */
    @Override
    public void schedule(Destination event, OutboundEvent backendCallback, ScheduleCallback callback) {
      // Returns at once; the outcome reaches only callback. An executor that rejects the task
      // throws here, and callback is then never called.
      executor.execute(
          ScheduleEventTask.create(
              this,
              event,
              callback,
              backendCallback));
    }

}
