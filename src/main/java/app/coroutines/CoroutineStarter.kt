@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Starts a coroutine in the current thread, running it immediately until its first suspension
 * point, and resumes [completion] directly when it finishes without suspending.
 */
fun <R, T> startUndispatched(block: suspend (R) -> T, receiver: R, completion: Continuation<T>) {
    // Lets debug probes register the coroutine; the probed continuation is the one resumed.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Thread context elements are installed only for this first undispatched run and restored
        // in finally even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension goes to the completion instead of propagating to the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes the continuation itself later.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] with [receiver] directly on [coroutine] and returns its result, or
 * [COROUTINE_SUSPENDED] when it suspends or still waits for children.
 */
internal fun <T, R> runUndispatchedOrSuspend(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // Attaches to the parent job before running so cancellation and child tracking apply from the
    // start.
    coroutine.initParentJob(coroutine.context[kotlinx.coroutines.Job])
    val undispatchedResult = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping the exception sends it through the same completion path as a normal result.
        CompletedExceptionally(e)
    }
    if (undispatchedResult === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val result = coroutine.makeCompletingOnce(undispatchedResult)
    // Children are still running and the result arrives later through the coroutine, so report
    // suspension.
    if (result === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    // Rethrow with the stack trace recovered against the caller's continuation.
    if (result is CompletedExceptionally) throw recoverStackTrace(result.cause, coroutine.uCont)
    return result.unboxState()
}
