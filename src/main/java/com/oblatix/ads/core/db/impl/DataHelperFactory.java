/*
 * Hands out the shared AdDataHelper instance held by its Holder, typed as IDataHelper.
 */
package com.oblatix.ads.core.db.impl;

import com.oblatix.ads.stu.database.AdDataHelper;

public class DataHelperFactory {

    public static IDataHelper getInstance() {
        return AdDataHelper.Holder.INSTANCE;
    }
}
