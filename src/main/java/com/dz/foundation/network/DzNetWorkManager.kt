/*
 * Builds request objects from annotated interface methods through a dynamic proxy, and keeps the
 * shared registries those requests report to. Calling a method on a proxied NetworkApi reads its
 * annotations and instantiates its return type as a DataRequest. It then fills in the URL, request
 * method, encoding, tag and response type, and returns the request without sending it. Running
 * requests register in a thread-safe set so they can be cancelled by tag. Interceptors added here
 * see responses and errors in the order they were added.
 */
package com.dz.foundation.network

import android.text.TextUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.annotation.Endpoint
import com.dz.foundation.network.annotation.Header
import com.dz.foundation.network.annotation.Path2
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.RequestInterceptor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 请求管理类
 */
object DzNetWorkManager {

    /**
     * Copy-on-write set, so adds and removes from request threads do not disturb the iteration in
     * cancelByTag.
     */
    private val activeRequests = CopyOnWriteArraySet<DataRequest<*>>()

    /**
     * The order of addition is the order in which interceptResponse and notifyError consult the
     * interceptors.
     */
    val interceptors = mutableListOf<RequestInterceptor>()

    fun <T : NetworkApi> createApi(api: Class<T>): T = getApi(api)

    fun <T : NetworkApi> getApi(api: Class<T>): T {
        return Proxy.newProxyInstance(
            DzNetWorkManager::class.java.classLoader,
            arrayOf(api),
            object : InvocationHandler {
                @Throws(Throwable::class)
                override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
                    //1. 接口 url
                    var url: String = getEndpoint(method)?.value ?: ""

                    //2. 根据返回类型创建请求对象
                    val request = method.returnType.newInstance() as DataRequest<*>

                    //3. 路径注解覆盖 url
                    val path = getPath(method)
                    // Steps 3 to 5 each set the request method, so the last annotation present
                    // wins: a method with both Path2 and ApiCode ends with method 1 and the Path2
                    // URL.
                    if (path != null) {
                        request.setRequestMethod(2)
                        url = path.value
                    }
                    request.setUrl(url)

                    //4. 请求头
                    getHeader(method)?.let {
                        request.setRequestMethod(0)
                        request.setEncoding(it.value)
                    }

                    //5. 请求参数
                    getQuery(method)?.let {
                        request.setRequestMethod(1)
                        request.setEncoding(it.value)
                        // The API code is the last path segment of the request's URL.
                        request.tag = it.value
                    }

                    //6. 数据请求返回
                    val genericReturnType = method.genericReturnType

                    // Only a parameterized return type such as SomeRequest<Foo> sets responseType,
                    // here to Foo; a non-generic return type leaves it unchanged.
                    if (genericReturnType is ParameterizedType) {
                        if ((genericReturnType as ParameterizedType).actualTypeArguments.isNotEmpty()) {
                            request.responseType = (genericReturnType as ParameterizedType).actualTypeArguments.get(0)
                        }
                    }
                    return request
                }
            }) as T
    }

    /**
     * Each of the four annotation readers returns null when the annotation is absent or the lookup
     * throws, after printing the stack trace.
     */
    fun getEndpoint(method: Method): Endpoint? {
        return try {
            method.getAnnotation(Endpoint::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPath(method: Method): Path2? {
        return try {
            method.getAnnotation(Path2::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getQuery(method: Method): ApiCode? {
        return try {
            method.getAnnotation(ApiCode::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getHeader(method: Method): Header? {
        return try {
            method.getAnnotation(Header::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Interceptors are compared by equals, so registering the same one twice does not make it run
     * twice.
     */
    fun addInterceptor(httpInterceptor: RequestInterceptor) {
        if (interceptors.contains(httpInterceptor)) {
            return
        }
        interceptors.add(httpInterceptor)
    }

    fun hasInterceptors(): Boolean {
        return interceptors.isNotEmpty()
    }

    /**
     * Returns false when there are no interceptors. Otherwise it stops at the first interceptor
     * that returns true and skips the rest. A fresh InterceptContext is created for each call and
     * shared only among that call's interceptors.
     */
    fun interceptResponse(request: DataRequest<*>, response: Any?): Boolean {

        if (!hasInterceptors()) return false

        val context = InterceptContext()

        val size = interceptors.size
        for (i in 0 until size) {
            if (interceptors[i].intercept(request, response, context)) return true
        }
        return false
    }

    /**
     * Every interceptor is told about the error; none of them can stop the others from being
     * called.
     */
    fun notifyError(error: RequestException) {
        if (!hasInterceptors()) return
        val size = interceptors.size
        for (i in 0 until size) {
            interceptors[i].onError(error)
        }
    }

    fun addRequest(request: DataRequest<*>) {
        activeRequests.add(request)
        LogUtil.logDebug("DzNetWorkManager", "addRequest:$request  size=${activeRequests.size}")
    }

    fun removeRequest(request: DataRequest<*>) {
        activeRequests.remove(request)
        LogUtil.logDebug("DzNetWorkManager", "removeRequest:$request  size=${activeRequests.size}")
    }

    /**
     * Builds a filtered list first, then calls cancelAndEnd on each match. A request whose tag is
     * null never matches.
     */
    fun cancelByTag(tag: String) {
        activeRequests.filter { TextUtils.equals(it.tag, tag) }.forEach {
            it.cancelAndEnd()
        }
    }
}
