package app.coroutine.start

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** Hands [exception] to this continuation as a failure and then rethrows it. */
private fun Continuation<*>.resumeCancellableWithException(exception: Throwable): Nothing {
    // The completion receives the failure first; the rethrow then stops the caller from carrying
    // on as if the start succeeded.
    resumeWith(Result.failure(exception))
    throw exception
}

/** Like "startCoroutine", but resumes the created coroutine through the cancellable dispatch path. */
@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    runSafely(completion) {
        // intercepted() routes the first resume through the context's dispatcher; Unit is only the
        // start signal for the body.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

/**
 * Receiver variant; a non-null onCancellation is passed along with the start resume.
 */
@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Unit = runSafely(completion) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

/** Runs [block] and passes any exception it throws to [fatalCompletion]. */
private inline fun runSafely(fatalCompletion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Catches failures of creation, interception or dispatch; the helper rethrows, so nothing
        // is swallowed.
        fatalCompletion.resumeCancellableWithException(e)
    }
}

/**
 * Similar to [startCoroutineCancellable] but for an already created coroutine.
 * [fatalCompletion] is used only when interception machinery throws an exception
 * and it is a last resort "fatal" handler, so that exception can be extracted somewhere.
 */
@InternalCoroutinesApi
public fun Continuation<Unit>.startCreatedCoroutineCancellable(fatalCompletion: Continuation<*>): Unit =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }
