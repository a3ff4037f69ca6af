/*
 * Coroutine dispatcher that posts blocks to an Android Handler and resumes delayed continuations
 * through postDelayed. Each instance built through the public constructors owns a companion with
 * isImmediate set, returned by getImmediate. That companion runs blocks inline when the caller is
 * already on the handler's looper thread. Equality and hashing rest on handler identity, so
 * dispatchers wrapping the same handler compare equal.
 */
package app.dispatch.android;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.ranges.RangesKt;

/**
 * Coroutine dispatcher that runs blocks on an Android {@link Handler}.
 */
public final class HandlerDispatcher extends MainDispatcherBase {

    private volatile HandlerDispatcher _immediate;

    private final Handler handler;

    private final String name;

    private final boolean isImmediate;

    private final HandlerDispatcher immediateInstance;

    @Override
    public HandlerDispatcher getImmediate() {
        return immediateInstance;
    }

    private HandlerDispatcher(Handler handler, String name, boolean isImmediate) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.isImmediate = isImmediate;
        // An immediate instance is its own companion. Only the non-immediate path builds a second
        // instance, and the recursion stops there because that instance's flag is true.
        _immediate = isImmediate ? this : null;

        HandlerDispatcher _immediate = this._immediate;
        HandlerDispatcher immediate;
        if (_immediate == null) {
            immediate = new HandlerDispatcher(handler, name, true);
            this._immediate = immediate;
        } else {
            immediate = _immediate;
        }

        this.immediateInstance = immediate;
    }

    // default-argument constructor: bit 2 of the mask leaves the name unset
    public HandlerDispatcher(Handler handler, String name, int mask, DefaultConstructorMarker marker) {
        this(handler, (mask & 2) != 0 ? null : name);
    }

    public HandlerDispatcher(Handler handler, String name) {
        this(handler, name, false);
    }

    @Override
    public boolean equals(Object other) {
        // Name and immediacy are not compared, so a dispatcher and its immediate companion are
        // equal.
        return other instanceof HandlerDispatcher && ((HandlerDispatcher) other).handler == this.handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // The plain dispatcher always posts. The immediate one posts only when called from a
        // thread other than the handler's looper thread.
        return !isImmediate || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        // Resuming undispatched runs the continuation directly on the handler thread when the
        // delayed runnable fires.
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                continuation.resumeUndispatched(HandlerDispatcher.this, Unit.INSTANCE);
            }
        };
        // the delay is capped at Long.MAX_VALUE / 2
        handler.postDelayed(runnable,
                RangesKt.coerceAtMost(timeMillis, Long.MAX_VALUE / 2));
        final class RemoveCallbackHandler extends Lambda implements Function1 {
            public final void onCancel(Throwable cause) {
                handler.removeCallbacks(runnable);
            }

            @Override
            public Object invoke(Object value) {
                onCancel((Throwable) value);
                return Unit.INSTANCE;
            }

            RemoveCallbackHandler() {
                super(1);
            }

        }
        // On cancellation the pending runnable is removed from the handler, so the continuation is
        // not resumed later.
        continuation.invokeOnCancellation(new RemoveCallbackHandler());
    }

    @Override
    public String toString() {
        // A non-null name from the library takes precedence. Otherwise the given name is used, or
        // the handler's own string, with ".immediate" appended for the companion.
        String s = this.toStringInternalImpl();
        if (s == null) {
            s = this.name;
            if (s == null) {
                s = this.handler.toString();
            }
            if (this.isImmediate) {
                s = s + ".immediate";
            }
        }
        return s;
    }

    public static final Handler getHandler(final HandlerDispatcher dispatcher) {
        return dispatcher.handler;
    }
}
