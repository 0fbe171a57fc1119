/* Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): one loaded native ad (the stand-in
 * loads none). */
package com.norvabex.unionsdk;

public final class QiNativeAd {
}
