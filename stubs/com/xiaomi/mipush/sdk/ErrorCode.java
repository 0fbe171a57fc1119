// Stand-in for the Xiaomi (Mi) push SDK (com.xiaomi.mipush.sdk, not served by any registry): result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0L;
}
