/*
 * Registers routing pieces with TheRouter: flow tasks from twenty provider classes go into one
 * Digraph, route tables from four map classes are added, and a new instance of each of the same
 * twenty provider classes is passed to TheRouter.routerInject as an interceptor. Every
 * registration sits in its own try block that catches Throwable. So one failing class, including
 * one that cannot be loaded, does not stop the ones after it. The three entry points share no
 * state here and can be called independently; within each, the calls run in the listed order.
 */
package a

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph

object RouterInitializer {
    @JvmStatic
    fun addFlowTasks(context: Context, digraph: Digraph) {
        // Each provider gets the same context and digraph, so all their tasks land in one graph.
        // An exception from a provider here is discarded without any log, unlike in the other two
        // methods.
        try {
            // Called on the class itself without creating an instance, in contrast to
            // addInterceptors, which constructs every provider.
            ServiceProvider__TheRouter__1129882675.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1317868274.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1400677714.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1496857356.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__171521477.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1737436896.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1801146752.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1867832599.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1878846570.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1912235417.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1912370169.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__1967219066.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__2015651688.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__2029551876.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__208498788.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__261862922.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__322910093.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__404597314.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            ServiceProvider__TheRouter__65764396.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
        try {
            // To register another provider, add a matching try block here and in addInterceptors,
            // since the two lists name the same classes.
            ServiceProvider__TheRouter__991471649.addFlowTask(context, digraph)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun addRoutes() {
        // Route maps are added one by one; when one fails its stack trace is printed and the
        // remaining maps are still added.
        try {
            RouterMap__TheRouter__1031683966.addRoute()
        } catch (e: Throwable) {
            // The exception is not rethrown, so the caller cannot tell that a route map was
            // skipped.
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1220447816.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1723432586.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__34295280.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Constructs a new instance of each provider class every time it runs and passes it to
     * privateAddInterceptor. A failure in the constructor or the registration is printed and
     * skipped.
     */
    @JvmStatic
    fun addInterceptors() {
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1129882675())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1317868274())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1400677714())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1496857356())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__171521477())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1737436896())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1801146752())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1867832599())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1878846570())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1912235417())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1912370169())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1967219066())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__2015651688())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__2029551876())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__208498788())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__261862922())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__322910093())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__404597314())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__65764396())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Keep this list in step with addFlowTasks: both name the same twenty provider classes
            // in the same order.
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__991471649())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
