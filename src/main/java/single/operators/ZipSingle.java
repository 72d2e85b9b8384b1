/*
 * Subscribes to every source in a fixed array and, once all have succeeded, passes their values to
 * a zipper function in source order and emits its result. With exactly one source it skips
 * coordination and maps that source's value through a one-element array. Otherwise a
 * ZipCoordinator, an AtomicInteger starting at the source count, owns one ZipSingleObserver per
 * source and the array of their values. Each success decrements the counter and the one that
 * reaches zero runs the zipper. An error, a completion or dispose() instead swaps the counter to
 * zero, so only the first of them terminates downstream and cancels the other sources.
 */
package single.operators;

import disposables.Disposable;
import disposal.DisposableHelper;
import events.EventBus;
import functions.Function;
import helpers.Schedulers;
import logging.Log2;
import plugins.ErrorHandler;
import reactive.Maybe;
import reactive.MaybeObserver;
import reactive.MaybeSource;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Waits until all sources produce an item and runs the given
 * function to generate an output value to be emitted by the resulting source.
 *
 * @param <T> the common value type of the sources
 * @param <R> the result type when all source values are collected
 */
public final class ZipSingle<T, R> extends Maybe<R> {

    /**
     * Sources.
     */
    public final MaybeSource<? extends T>[] sources;

    /**
     * The zipper function.
     */
    public final Function<? super Object[], ? extends R> zipper;

    /**
     * Constructor.
     *
     * @param _zipper zipper function
     * @param _sources array of sources
     */
    public ZipSingle(Schedulers.ArrayFunction _zipper, MaybeSource[] _sources) {
        // The array is kept as passed; its length at subscribe time sets how many values the
        // zipper receives.
        this.sources = _sources;
        this.zipper = _zipper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void subscribeActual(final MaybeObserver<? super R> observer) {
        // With zero sources the coordinator starts at 0 and the loop never runs, so downstream
        // gets onSubscribe and no terminal signal.
        int n = sources.length;

        if(n == 1) {
            MaybeSource<? extends T> source = sources[0];
            // The single-source path avoids the coordinator and the atomic counter entirely.
            source.subscribe(new SingleMap.MapObserver<>(observer, new ZipResultMapper()));
            return;
        }


        ZipCoordinator<T, R> parent = new ZipCoordinator<>(observer, n, zipper);
        // Downstream can dispose before all sources are subscribed, which is why the loop checks
        // isCancelled() on each pass.
        observer.onSubscribe(parent);

        for(int i = 0; i < n; i++) {

            if (parent.isCancelled()) {
                return;
            }

            MaybeSource<? extends T> source = sources[i];
            if (source == null) {
                NullPointerException npe = new NullPointerException("One of the sources is null");
                // getAndSet(0) claims the right to terminate; for a null source at index 2 of 4,
                // observers 0, 1 and 3 are disposed and downstream gets the NullPointerException.
                // If another signal already claimed it, the error goes to the global handler.
                if (parent.getAndSet(0) > 0) {
                    parent.cancelOthers(i);
                    parent.downstream.onError(npe);
                } else {
                    ErrorHandler.onError(npe);
                }
                return;
            }

            source.subscribe(parent.observers[i]);
        }

    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //  ZipResultMapper (for SingleMap.MapObserver)
    //---------------------------------------------------------------------------------------------------------------------------------

    /**
     * Helper class for mapping zip results (for SingleMap.MapObserver).
     */
    public final class ZipResultMapper implements Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            // The lone value is wrapped as Object[]{t} so the zipper sees the same array shape as
            // in the multi-source case; a null result becomes a NullPointerException.
            R r = zipper.apply(new Object[] {t });
            EventBus.requireNonNull(r, "The zipper returned a null value");
            return r;
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //  ZipCoordinator
    //---------------------------------------------------------------------------------------------------------------------------------

    /**
     * Coordinates the individual observers.
     *
     * @param <R> the result type
     */
    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {

        private static final long serialVersionUID = -5556924161382950569L;

        public final MaybeObserver<? super R> downstream;
        public final Function<? super Object[], ? extends R> zipper;
        public final ZipSingleObserver<T>[] observers;
        /**
         * Slot i is written only by observer i, so the writes never overlap.
         */
        public final Object[] values;

        public ZipCoordinator(MaybeObserver<? super R> _observers, int n, Function<? super Object[], ? extends R> _zipper) {
            // The counter starts at n, the number of successes still awaited.
            super(n);
            this.downstream = _observers;
            this.zipper = _zipper;
            @SuppressWarnings("unchecked")
            ZipSingleObserver<T>[] o = new ZipSingleObserver[n];
            for(int i = 0; i < n; i++) {
                o[i] = new ZipSingleObserver<>(this, i);
            }
            this.observers = o;
            this.values = new Object[n];
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void dispose() {
            // Only a call that still sees a positive count disposes the sources; after all sources
            // succeed, or after an earlier termination, the count is already 0 and this does
            // nothing.
            if (getAndSet(0) > 0) {
                for (ZipSingleObserver<T> observer : observers) {
                    DisposableHelper.dispose(observer);
                }
            }
        }

        /**
         * Check if the ZipCoordinator is marked for immediate
         * cancellation because of an error or there is no more work to do.
         *
         * @return true if cancelled, false otherwise
         */
        public boolean isCancelled() {
            // Also true after every source has succeeded, since the count then sits at 0.
            return get() <= 0;
        }

        /**
         * Cancel from the rest zip operation, except the source at given index.
         *
         * @param except the index position of the source to be omitted.
         */
        public void cancelOthers(int except) {
            // The observer at except is the one that just signalled and has already finished, so
            // the two loops skip only that index.
            ZipSingleObserver<T>[] observers = this.observers;
            int len = observers.length;
            for (int i = 0; i < except; i++) {
                DisposableHelper.dispose(observers[i]);
            }
            for (int i = except + 1; i < len; i++) {
                DisposableHelper.dispose(observers[i]);
            }
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //  ZipSingleObserver
    //---------------------------------------------------------------------------------------------------------------------------------

    /**
     * Observes the individual sources.
     *
     * @param <T> individual source value type
     */
    public static final class ZipSingleObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {

        private static final long serialVersionUID = 3323743579927613702L;

        public final ZipCoordinator<T, ?> parent;
        public final int index;

        public ZipSingleObserver(ZipCoordinator<T, ?> _parent, int _index) {
            this.parent = _parent;
            this.index = _index;
        }

        @Override
        public void onSubscribe(final Disposable s) {
            // Keeps the source's disposable so the coordinator can cancel this source later.
            DisposableHelper.setOnce(this, s);
        }

        @Override
        public void onSuccess(final T t) {
            ZipCoordinator<T, ?> parent = this.parent;
            MaybeObserver a = parent.downstream;

            int i = index;
            Object[] array = parent.values;
            // The value is stored before the decrement, so whichever observer reaches zero sees
            // every slot filled. For n = 3 the count goes 3, 2, 1, 0 and the third success calls
            // the zipper with {v0, v1, v2}.
            array[i] = t;

            // After an error or dispose the count is already 0, so a late success decrements it to
            // a negative value and emits nothing.
            if (parent.decrementAndGet() == 0) {
                Object r;

                try {
                    r = parent.zipper.apply(array);
                    EventBus.requireNonNull(r, "The zipper returned a null value");
                } catch (Throwable exc) {
                    Log2.throwIfFatal(exc);
                    a.onError(exc);
                    return;
                }

                a.onSuccess(r);
            }
        }

        @Override
        public void onError(final Throwable t) {
            ZipCoordinator<?, ?> parent = this.parent;
            // The first error claims termination and cancels the other sources; a later error goes
            // to the global handler because downstream has already finished.
            if(parent.getAndSet(0) > 0) {
                parent.cancelOthers(index);
                parent.downstream.onError(t);
            } else {
                ErrorHandler.onError(t);
            }
        }

        @Override
        public void onComplete() {
            ZipCoordinator<?, ?> parent = this.parent;
            // A source that completes empty can never fill its slot, so the whole zip completes; a
            // completion after termination is ignored with nothing reported.
            if(parent.getAndSet(0) > 0) {
                parent.cancelOthers(index);
                parent.downstream.onComplete();
            }
        }

    }

}
