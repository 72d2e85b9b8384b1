/*
 * Wraps a MaybeSource so that user callbacks run as its signals pass through to a subscriber.
 * subscribeActual puts a DoOnEventObserver between the source and each subscriber. That observer
 * runs the matching hook before forwarding a terminal signal and runs onAfterTerminate after it.
 * Its upstream field doubles as the terminated flag: once set to DISPOSED, later success or
 * complete signals are dropped and late errors go to the global ErrorHandler. A hook that throws
 * turns the signal into an error.
 */
package single.operators;

import disposables.Disposable;
import disposal.DisposableHelper;
import disposal.EmptyDisposable;
import exceptions.CompositeException;
import functions.Action;
import functions.Consumer;
import helpers.Schedulers;
import logging.Log2;
import plugins.ErrorHandler;
import reactive.MaybeObserver;
import reactive.MaybeSource;

/**
 * Calls registered callbacks as the relevant respective event occurs in the upstream sequence.
 *
 * @param <T> the value type
 */
public final class SingleDoOnEvent<T> extends SingleUpstream<T, T> {

    // OnSubscribe consumer function.
    public final Consumer<? super Disposable> onSubscribeAction;

    // OnSuccess consumer function.
    public final Consumer<? super T> onSuccessAction;

    // OnError consumer function.
    public final Consumer<? super Throwable> onErrorAction;

    // OnComplete function.
    public final Action onCompleteAction;

    // OnAfterTerminate Runnable function.
    public final Action onAfterTerminate;

    // OnDispose Runnable function.
    public final Action onDisposeAction;

    /**
     * Constructor.
     *
     * @param source           source
     * @param _onSuccessAction onSuccess consumer function
     * @param _onErrorAction   onError consumer function
     */
    public SingleDoOnEvent(MaybeSource source, Consumer _onSuccessAction, Consumer _onErrorAction) {
        // The stored source is what subscribeActual subscribes to, once for each downstream
        // observer.
        super(source);

        // Only the success and error hooks come from the caller; the other four are fixed no-ops,
        // so those paths only forward signals.
        this.onSubscribeAction = Schedulers.EMPTY_CONSUMER;
        this.onSuccessAction = _onSuccessAction;
        this.onErrorAction = _onErrorAction;
        this.onCompleteAction = Schedulers.EMPTY_ACTION;
        this.onAfterTerminate = Schedulers.EMPTY_ACTION;
        this.onDisposeAction = Schedulers.EMPTY_ACTION;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void subscribeActual(final MaybeObserver<? super T> observer) {
        // A new observer per subscription, so hooks run once for each subscriber and no state is
        // shared between subscribers.
        DoOnEventObserver<T> parent = new DoOnEventObserver<>(observer, this);
        source.subscribe(parent);
    }

    /**
     * Helper class for SingleDoOnEvent
     *
     * @param <T> the value type
     */
    public static final class DoOnEventObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;
        public final SingleDoOnEvent<T> parent;
        /**
         * Null until onSubscribe, the source's disposable while active, and DISPOSED after any
         * terminal signal or dispose().
         */
        public Disposable upstream;

        /**
         * Constructor.
         *
         * @param _observer actual downstream observer
         * @param _parent   parent operator
         */
        public DoOnEventObserver(MaybeObserver<? super T> _observer, SingleDoOnEvent<T> _parent) {
            downstream = _observer;
            parent = _parent;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onSubscribe(final Disposable s) {
            // The hook and the forwarding run only when validate accepts the incoming disposable.
            if (DisposableHelper.validate(this.upstream, s)) {
                try {
                    parent.onSubscribeAction.accept(s);
                } catch (Throwable e) {
                    Log2.throwIfFatal(e);
                    // When the subscribe hook throws, the source is cancelled, yet downstream
                    // still gets an onSubscribe first, so it sees the usual
                    // onSubscribe-then-onError order.
                    s.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    downstream.onSubscribe(EmptyDisposable.INSTANCE);
                    downstream.onError(e);
                    return;
                }

                this.upstream = s;
                // Downstream gets this wrapper rather than the source's disposable, so cancelling
                // from downstream goes through dispose() and its hook.
                downstream.onSubscribe(this);
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void onSuccess(final T t) {
            // If already disposed, simply return.
            if (upstream == DisposableHelper.DISPOSED) {
                // A success after termination or disposal is dropped silently.
                return;
            }

            SingleDoOnEvent<T> p = parent;

            try {
                p.onSuccessAction.accept(t);
            } catch (Throwable e) {
                Log2.throwIfFatal(e);
                // A throwing success hook replaces the value with an error: downstream then sees
                // onError with that exception and never sees onSuccess.
                signalError(e);
                return;
            }

            // Marked terminated before the downstream call, so any signal raised during or after
            // it is ignored.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(t);

            try {
                p.onAfterTerminate.run();
            } catch (Throwable e) {
                Log2.throwIfFatal(e);
                // Downstream has already terminated, so an after-terminate failure can only go to
                // the global handler.
                ErrorHandler.onError(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onComplete() {
            // If already disposed, simply return.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }

            SingleDoOnEvent<T> p = parent;
            try {
                // Same order as onSuccess: hook, mark terminated, forward, then after-terminate.
                p.onCompleteAction.run();
            } catch (Throwable e) {
                Log2.throwIfFatal(e);
                signalError(e);
                return;
            }

            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();

            try {
                p.onAfterTerminate.run();
            } catch (Throwable e) {
                Log2.throwIfFatal(e);
                ErrorHandler.onError(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onError(Throwable e) {

            // If already disposed, log unhandled error.
            if (upstream == DisposableHelper.DISPOSED) {
                // An error arriving after termination goes to the global handler, so it is
                // reported rather than lost.
                ErrorHandler.onError(e);
                return;
            }

            signalError(e);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void dispose() {
            try {
                // A throwing dispose hook is reported globally and does not stop the source from
                // being disposed.
                parent.onDisposeAction.run();
            } catch (Throwable e) {
                Log2.throwIfFatal(e);
                ErrorHandler.onError(e);
            }
            upstream.dispose();

            upstream = DisposableHelper.DISPOSED;
        }

        /**
         * Handle error condition.
         *
         * @param e {@link Throwable} to signal downstream
         */
        public final void signalError(Throwable e) {
            // Shared by upstream errors and throwing success or complete hooks. If the error hook
            // itself throws, downstream gets a CompositeException holding the original error first
            // and the hook's error second; for example, an upstream IOException plus a hook
            // failure arrive as one composite.
            SingleDoOnEvent<T> p = parent;

            try {
                p.onErrorAction.accept(e);
            } catch (Throwable e1) {
                Log2.throwIfFatal(e1);
                e = new CompositeException(e, e1);
            }

            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);

            try {
                p.onAfterTerminate.run();
            } catch (Throwable e1) {
                Log2.throwIfFatal(e1);
                ErrorHandler.onError(e1);
            }
        }
    }

}
