package app.dispatch.android;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for dispatchers that can also resume a continuation after a delay.
 */
public abstract class MainDispatcherBase extends MainCoroutineDispatcher implements Delay {

    private MainDispatcherBase() {}

    /**
     * The marker is ignored. This constructor only delegates to the private no-argument one.
     */
    public MainDispatcherBase(DefaultConstructorMarker marker) {
        this();
    }

    // Delay's default methods, which a Java implementation takes from Delay.DefaultImpls.
    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
