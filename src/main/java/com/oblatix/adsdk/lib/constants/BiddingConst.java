/*
 * String codes for bidding results: ids for each media SDK ad network, codes for losing to another
 * network or queue, and reasons for losing a bid.
 */
package com.oblatix.adsdk.lib.constants;

public class BiddingConst {

    // 媒体SDK的ADN Id
    public @interface ADN_ID {
        String CSJ = "101";
        String YLH = "102";
        String BD = "103";
        String KS = "104";
        String HW = "105";
        String OPPO = "106";
        String VIVO = "107";
        String ADMOB= "108";
        String MINTEGRAL = "109";
        String SIGMOB ="110";
        String MM ="111";
        String QM ="112";

        /**
         * The 90x codes say which source a bid lost to; they sit apart from the 101–112 network
         * ids.
         */
        String LOSE_TO_OTHER_ADN = "904";
        String LOSE_TO_OWN_ADN = "903";
        String LOSE_TO_NORMAL_IN_SAME_ADN = "901";
        String LOSE_TO_HB_IN_SAME_ADN = "902";

        String OTHER = "-1";

    }

    /**
     * Loss reasons run 1001–1005, from a low price in the normal or header-bidding queue to
     * timeout, expiry and other causes.
     */
    public @interface BIDDING_LOSS {
        // 常规队列竞败
        String WITH_LOW_PRICE_IN_NORMAL = "1001";
        // 头部竞价队列竞败
        String WITH_LOW_PRICE_IN_HB = "1002";
        // 竞价超时
        String WITH_BIDDING_TIMEOUT = "1003";
        // 广告过期
        String WITH_EXPIRE = "1004";
        // 其他
        String WITH_OTHER = "1005";
    }
}
