/*
 * On each H5 load callback, logs a fixed message and passes the status string to handleLoadResult.
 */
package com.dz.business.web.ui.page

import com.dz.foundation.base.utils.LogUtil

/**
 * 收到 H5 加载回调后交给 handleLoadResult 处理。
 */
internal class HandleLoadResultCallback(
    private val handleLoadResult: (String) -> Result<Unit>
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.logInfo("WelfareFragment", "LiveData 收到H5加载回调，loadStatus")
        // The Result returned here is ignored, so a failure reported through it goes no further.
        handleLoadResult(it)
    }
}
