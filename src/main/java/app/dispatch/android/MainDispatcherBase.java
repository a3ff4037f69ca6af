package app.dispatch.android;

import kotlinx.coroutines.Delay;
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
}
