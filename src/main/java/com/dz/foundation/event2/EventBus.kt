package com.dz.foundation.event2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Events by object: [post] hands an event at once to each subscriber (kept under its tag until
 * unsubscribed) and to the collectors of [observeEvent], which watch one event type for a scope's life.
 */
object EventBus {
    private val subscribers = ConcurrentHashMap<String, (Any) -> Unit>()
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events = flow.asSharedFlow()

    fun subscribe(tag: String, callback: (Any) -> Unit) {
        subscribers[tag] = callback
    }

    fun unsubscribe(tag: String) {
        subscribers.remove(tag)
    }

    fun post(event: Any) {
        subscribers.values.toList().forEach { it(event) }
        flow.tryEmit(event)
    }

    inline fun <reified T : Any> observeEvent(scope: CoroutineScope, crossinline block: suspend (T) -> Unit) {
        scope.launch { events.filterIsInstance<T>().collect { block(it) } }
    }
}
