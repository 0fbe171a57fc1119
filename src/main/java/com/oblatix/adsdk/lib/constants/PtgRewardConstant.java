package com.oblatix.adsdk.lib.constants;

/** Results of the Ptg SDK's server-side reward check, as reported to the reward listener. */
public class PtgRewardConstant {

    public enum ServerErr {
        SUC(0, "reward verified"),
        SUC_ERR(1, "reward not verified"),
        ERR_PAR(2, "reward check parameter error"),
        ERR_SERVER(3, "reward check server error"),
        ERR_TIMEOUT(4, "reward check timed out");

        private final int code;
        private final String msg;

        ServerErr(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
