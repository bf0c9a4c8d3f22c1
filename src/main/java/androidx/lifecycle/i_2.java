package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of a lifecycle: a current state plus observers.
 */
public abstract class i_2 {
    AtomicReference<Object> a_5 = new AtomicReference<>();

    // States, ordered from lowest to highest.
    public enum c_2 {
        /**
         * Declaration order is the ordering d() compares by. DESTROYED must stay first and RESUMED
         * last.
         */
        DESTROYED,

        INITIALIZED,

        CREATED,

        STARTED,

        RESUMED;

        // True if this state is the given one or a higher one.
        public boolean d(c_2 state) {
            return compareTo(state) >= 0;
        }
    }

    public enum b_2 {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        // Event that leaves the given state towards a lower one, or null.
        public static b_2 d(c_2 state) {
            // DESTROYED and INITIALIZED have nothing lower to leave to, so they give null.
            // Example: d(STARTED) is ON_STOP, whose f() is CREATED, one step lower.
            switch (state) {
                case CREATED:
                    return ON_DESTROY;
                case STARTED:
                    return ON_STOP;
                case RESUMED:
                    return ON_PAUSE;
                default:
                    return null;
            }
        }

        // Event that enters the given state from a lower one, or null.
        public static b_2 l(c_2 state) {
            // No event enters DESTROYED or INITIALIZED from below. Example: l(STARTED) is
            // ON_START.
            switch (state) {
                case CREATED:
                    return ON_CREATE;
                case STARTED:
                    return ON_START;
                case RESUMED:
                    return ON_RESUME;
                default:
                    return null;
            }
        }

        // Event that leaves the given state towards a higher one, or null.
        public static b_2 h(c_2 state) {
            // RESUMED is the top state and DESTROYED cannot rise, so both give null. Example:
            // h(INITIALIZED) is ON_CREATE.
            switch (state) {
                case CREATED:
                    return ON_START;
                case STARTED:
                    return ON_RESUME;
                case INITIALIZED:
                    return ON_CREATE;
                default:
                    return null;
            }
        }

        // State reached after this event.
        public c_2 f() {
            // Downward events land one step below where they started: ON_STOP lands on CREATED and
            // ON_PAUSE on STARTED.
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return c_2.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return c_2.STARTED;
                case ON_RESUME:
                    return c_2.RESUMED;
                case ON_DESTROY:
                    return c_2.DESTROYED;
                case ON_ANY:
                    break;
            }
            // ON_ANY stands for every event and has no target state, so asking for one throws.
            throw new IllegalArgumentException(this + " has no target state");
        }
    }

    public abstract void a(o_2 observer);

    public abstract void c(o_2 observer);

    public abstract c_2 b();
}
