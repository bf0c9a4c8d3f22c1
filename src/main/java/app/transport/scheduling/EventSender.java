package app.transport.scheduling;

import app.transport.callback.ScheduleCallback;
import app.transport.model.Destination;
import app.transport.model.OutboundEvent;

/**
 * schedule returns void, so its outcome reaches the caller only through the callback.
 */
public interface EventSender {

    /**
     * Schedules an event for its destination's backend. {@code callback} gets null once the
     * event is handed on, or the exception that stopped it.
     */
    void schedule(Destination event, OutboundEvent backendCallback, ScheduleCallback callback);

}
