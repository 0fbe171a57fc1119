package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Coroutine scopes of the app: one shared IO scope for fire-and-forget work, and new scopes for
 * callers that cancel their own.
 */
object CoroutineUtils {
    private val ioScope: CoroutineScope by lazy { newScope() }

    /** A new scope on the IO dispatcher; one failing child doesn't cancel the others. */
    fun newScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun createScope(): CoroutineScope = newScope()

    /** The shared IO scope. */
    fun scope(): CoroutineScope = ioScope

    fun ioCoroutineScope(): CoroutineScope = ioScope

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = ioScope.launch(block = block)

    fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> = ioScope.async(block = block)
}
