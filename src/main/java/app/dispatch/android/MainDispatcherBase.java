package app.dispatch.android;

import coroutines.Delay;
import coroutines.MainCoroutineDispatcher;

import internal.DefaultConstructorMarker;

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
