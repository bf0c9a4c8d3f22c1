/*
 * Keeps shared RxJava schedulers in static fields created through RxJavaPlugins init methods, so
 * an installed init handler can replace each default. The public accessors pass the stored
 * scheduler through the matching on-hook on every call. Each default instance lives in a nested
 * holder class that the JVM loads only when its supplier's call() first reads it. If an init
 * handler never calls the supplier, that default is never constructed.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * utility class for getting the shared schedulers,
 * like single, io, computation etc.
 */
public final class Schedulers {

    /**
     * Static initializers run in textual order: single, computation, io, trampoline and then
     * newThread are set when the class loads, even though newThread is declared below the methods.
     */
    final static Scheduler single = RxJavaPlugins.initSingleScheduler(new SingleSupplier());

    final static Scheduler computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());

    final static Scheduler io = RxJavaPlugins.initIoScheduler(new IoSupplier());

    final static Scheduler trampoline = TrampolineScheduler.instance();

    /**
     * The hook runs on every call, so the result can differ from the computation field once an
     * onComputationScheduler handler is installed.
     */
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    /**
     * Builds a new scheduler on each call and caches nothing, so work runs on the supplied
     * executor's own threads.
     */
    public static Scheduler fromExecutor(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    final static Scheduler newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());

    /**
     * If an onIoScheduler handler is installed, its return value is used instead of the io field.
     */
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(single);
    }

    /**
     * Passed to initSingleScheduler, which calls it while the class loads unless an init handler
     * takes the Callable instead.
     */
    static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Loaded only when SingleSupplier.call() reads it; the other holders below follow the same
     * lazy pattern for their schedulers.
     */
    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }


}
