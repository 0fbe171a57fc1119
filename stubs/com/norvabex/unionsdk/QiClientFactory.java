/* Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): a client per platform. */
package com.norvabex.unionsdk;

import android.content.Context;

public final class QiClientFactory {
    private QiClientFactory() {
    }

    public static QiClient getQiClient(int platform, Context context) {
        return new QiClient();
    }
}
