/* Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): one loaded native ad. */
package com.norvabex.unionsdk;

public final class QiNativeAd {
    public final String token;

    public QiNativeAd(String token) {
        this.token = token;
    }
}
