// Stand-in for Huawei Mobile Services (com.huawei.hms, not served by any registry): the error of an
// HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
