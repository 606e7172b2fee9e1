// The coroutine internals used below are module-internal in kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.start

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block on the calling thread until its first suspension, with the completion's
 * thread-context elements installed only for that stretch; a result or exception produced before
 * any suspension goes straight to the completion, otherwise the block resumes it later.
 */
@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineUndispatched(
    completion: Continuation<T>
) {
    // Debug probes may wrap the completion, so the returned continuation is the one the block and
    // every resume below must use.
    val actualCompletion = probeCoroutineCreated(completion)
    val return_value: Any? = try {
        val context = completion.context
        // Installs the context's thread-local elements and returns the previous state that
        // restoreThreadContext needs to undo them.
        val countOrElement = updateThreadContext(context, null)
        // Invoking the suspend lambda as a plain function runs it right here; it returns either
        // its value or COROUTINE_SUSPENDED.
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            // Restored in finally, so the thread-locals are undone whether the block returns,
            // suspends or throws.
            restoreThreadContext(context, countOrElement)
        }
    } catch (e: Throwable) {
        // Catches failures from the context setup as well as from the block; the return stops a
        // second resume with success.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here as well would
    // complete it twice.
    if (return_value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(return_value as T))
    }
}

/**
 * Receiver form of the function above, with the same steps and the same single resume of the
 * completion.
 */
@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val return_value: Any? = try {
        val context = completion.context
        val countOrElement = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, countOrElement)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (return_value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(return_value as T))
    }
}

/** Undispatched, just calls suspend function without any context, but runs safely */
internal fun <T> (suspend () -> T).startCoroutineUndispatchedNoContext(
    completion: Continuation<T>
) {
    // Same flow without updating the thread context, so the completion's thread-local elements are
    // not installed while the block runs.
    val actualCompletion = probeCoroutineCreated(completion)
    val return_value: Any? = try {
        (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (return_value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(return_value as T))
    }
}

/** Undispatched, just calls suspend function without any context, but runs safely */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiverNoContext(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val return_value: Any? = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (return_value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(return_value as T))
    }
}

/**
 * Runs [block] undispatched in this scope coroutine and completes the coroutine with its outcome.
 * Returns [COROUTINE_SUSPENDED] while the block or the coroutine's children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedOrSuspend(
    receiver: R, block: suspend R.() -> T
): Any? {
    // The block runs with this scope coroutine as its continuation, so a later resume completes
    // the coroutine itself.
    val return_value: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes an exceptional state, so it completes the job like any other
        // result.
        CompletedExceptionally(e)
    }
    if (return_value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(return_value)
    // While children are still active the job finishes later, and the caller stays suspended until
    // then.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // The job's final state, not the block's own result, decides the outcome; a failed job
    // rethrows its cause.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Like [runUndispatchedOrSuspend], but a timeout raised by this very coroutine is not rethrown;
 * the block's own result is returned instead.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedOrSuspendIgnoringTimeout(
    receiver: R, block: suspend R.() -> T
): Any? {
    val return_value: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (return_value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(return_value)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout raised by this coroutine is swallowed; any other failure, or a timeout
        // belonging to another coroutine, is rethrown.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
        // If the block itself threw, its own exception is rethrown instead of the timeout.
        if (return_value is CompletedExceptionally) throw return_value.cause
        // Example: the block catches its timeout and returns 5, so the job ends with the timeout
        // but 5 is returned as the block produced it, without unboxing.
        return return_value
    }
    return state.unboxState()
}
