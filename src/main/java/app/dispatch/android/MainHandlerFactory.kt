package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

/**
 * Factory that tries to create Handler asynchronously for the main looper, and fallbacks to
 * synchronous Handler if it can't be created asynchronously.
 */
object MainHandlerFactory {
    /** The app's main dispatcher on the main looper, or null where no Handler can be made. */
    @JvmField
    var Main: HandlerDispatcher? = null

    init {
        // Asynchronously dispatched handler. Attempts to use `Handler.createAsync` on API28+
        // and a hidden constructor in API16-27. Fall backs to synchronous handler on other APIs.
        Main = runCatching { HandlerDispatcher(createMainHandler(Looper.getMainLooper(), true), "Main") }.getOrNull()
    }

    @VisibleForTesting
    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        // When async is false or the API level is below 16, a plain synchronous Handler is
        // returned.
        return if (!async || Build.VERSION.SDK_INT < 16) {
            // We can't create async handler, return a regular one
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // On API28+ we can use a public method
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
        } else {
            // On API16-27 we need to use a hidden constructor
            val constructor: Constructor<Handler>
            try {
                // Boolean::class.java is the primitive boolean type, matching the (Looper,
                // Callback, boolean) constructor. Below, null means no callback and true marks the
                // handler async.
                constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (noSuchMethod: NoSuchMethodException) {
                // If that constructor is absent, fall back to a synchronous handler rather than
                // fail.
                return Handler(looper)
            }

            constructor.newInstance(looper, null, true)
        }
    }
}
