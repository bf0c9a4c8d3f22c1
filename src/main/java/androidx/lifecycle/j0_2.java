/*
 * Feeds lifecycle events to an r_2 built around the given owner. Each event is wrapped in a
 * runnable and posted to the front of a Handler queue.
 */
package androidx.lifecycle;

import android.os.Handler;

public class j0_2 {

    private final r_2 a;
    private final Handler b;
    private a_2 c;

    public j0_2(p_2 owner) {
        a = new r_2(owner);
        b = new Handler();
    }

    // Runs any pending dispatch at once, then posts the new event ahead of everything else.
    private void f(i_2.b_2 event) {
        if (c != null) {
            c.run();
        }
        c = new a_2(a, event);
        b.postAtFrontOfQueue(c);
    }

    public i_2 a() {
        return a;
    }

    public void c() {
        f(i_2.b_2.ON_CREATE);
    }

    public void b() {
        f(i_2.b_2.ON_START);
    }

    public void e() {
        f(i_2.b_2.ON_START);
    }

    public void d() {
        f(i_2.b_2.ON_STOP);
        // The second call runs the pending ON_STOP runnable directly before it queues ON_DESTROY,
        // so stop is always delivered before destroy.
        f(i_2.b_2.ON_DESTROY);
    }

    // Delivers one event at most once.
    static class a_2 implements Runnable {
        final i_2.b_2 f;
        private final r_2 e;
        private boolean i = false;

        a_2(r_2 registry, i_2.b_2 event) {
            this.e = registry;
            this.f = event;
        }

        @Override
        public void run() {
            if (!i) {
                e.h(f);
                // Set after delivery, so the copy still waiting in the Handler queue does nothing
                // when it runs.
                i = true;
            }
        }
    }
}
