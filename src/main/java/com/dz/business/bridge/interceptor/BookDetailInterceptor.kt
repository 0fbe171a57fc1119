/*
 * Redirects any route whose action is "book_detail" to a Flutter book-detail page inside the
 * Flutter container, passing the intent's book id in a map under "url_param"; every other route is
 * passed on through the callback unchanged.
 */
package com.dz.business.bridge.interceptor

import com.dz.business.base.bookdetail.intent.BookDetailIntent
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.RouteInterceptor
import com.therouter.TheRouter

class BookDetailInterceptor : RouteInterceptor {
    override fun intercept(
        routeIntent: RouteIntent,
        interceptCallback: RouteInterceptor.InterceptorCallback
    ) {
        // A "book_detail" route is never passed to proceed, so no later interceptor sees it.
        if (routeIntent.action == "book_detail") {
            TheRouter.build("flutter/container?url=flutter/BookDetailIndexPage")
                .withObject("url_param",
                    hashMapOf(
                        "bookId"
                                to (routeIntent as BookDetailIntent).getBookId()))
                .navigation()
        } else {
            interceptCallback.proceed(routeIntent)
        }
    }

    override fun getPriority(): Int {
        return 1
    }

    companion object
}
