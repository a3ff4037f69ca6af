/*
 * Supplies kotlinx's Main dispatcher from MainHandlerFactory.Main, and throws when creation finds
 * that value null.
 */
package app.dispatch.android

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Makes [MainHandlerFactory.Main] kotlinx's `Dispatchers.Main`; listed in
 * META-INF/services/kotlinx.coroutines.internal.MainDispatcherFactory.
 */
@OptIn(InternalCoroutinesApi::class)
class MainDispatcherFactoryImpl : MainDispatcherFactory {
    /**
     * Half of Int.MAX_VALUE, so this factory wins over registered factories that report a lower
     * priority.
     */
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        MainHandlerFactory.Main ?: throw IllegalStateException("No Handler for the main looper")
}
