/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): an ad request with its bid price. */
package com.fl.saas.adx.base.base;

public abstract class BaseAPI {
    private int ecpm;

    public abstract void requestSpread();

    public int getECPM() {
        return ecpm;
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice) {
    }

    public void destroy() {
    }
}
