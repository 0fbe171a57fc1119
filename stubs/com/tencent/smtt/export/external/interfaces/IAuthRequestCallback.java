/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): the
 * answer of TbsFramework.authenticateX5. */
package com.tencent.smtt.export.external.interfaces;

public interface IAuthRequestCallback {
    void onFailed(int code, String msg);

    void onResponse(String license);
}
