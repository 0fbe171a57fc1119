/*
 * Holds the settings an ad SDK client supplies, and only the nested Builder can create it because
 * the constructor is private. Each Builder setter stores one value and returns the same Builder
 * for chaining, and build passes the current values to a new config. Three options are Int codes,
 * not booleans: -1 when never set, otherwise a code the Builder derives from a boolean.
 */
package com.oblatix.adsdk.app

import androidx.annotation.Keep

@Keep
class OblatixAdSdkConfig private constructor(
    val mediaId: String,
    val userId: String,
    val sessionId: String,
    val oaidCert: String,
    val wxAPPid: String,
    val areaId: String,
    val debug: Boolean,
    private var isIntl: Int,
    private var isTest: Int,
    var disableFreq: Int,
    val disableAdSources: List<Int>?,
    val privacyConfig: OblatixPrivacyConfig
) {

    /**
     * Returns the raw code: from the Builder it is -1, 0 or 1.
     */
    fun isIntl(): Int {
        return isIntl
    }

    /**
     * Stores the value as given, with no mapping from a boolean.
     */
    fun setIntl(isIntl: Int) {
        this.isIntl = isIntl
    }

    fun isTest(): Int {
        return isTest
    }

    /**
     * Takes the raw code as well, and a Builder-made true is 10, not 1.
     */
    fun setTest(isTest: Int) {
        this.isTest = isTest
    }

    @Keep
    class Builder {
        private var mediaId: String = ""
        private var userId: String = ""
        private var sessionId: String = ""
        private var oaidCert: String = ""
        private var wxAPPid: String = ""
        private var areaId: String = ""
        private var debug: Boolean = false
        private var isIntl: Int = -1
        private var isTest: Int = -1
        private var disableFreq: Int = -1
        /**
         * Stays null, not empty, until disableAdSource is first called.
         */
        private var disableAdSources: MutableList<Int>? = null
        /**
         * An empty anonymous implementation, so build works without setPrivacyConfig.
         */
        private var privacyConfig: OblatixPrivacyConfig = object : OblatixPrivacyConfig {}

        fun setMediaId(mediaId: String): Builder {
            this.mediaId = mediaId
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setSessionId(sessionId: String): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setOaidCert(oaidCert: String): Builder {
            this.oaidCert = oaidCert
            return this
        }

        fun setWXAppid(wxAPPid: String): Builder {
            this.wxAPPid = wxAPPid
            return this
        }

        fun setAreaId(areaId: String): Builder {
            this.areaId = areaId
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun isIntl(isIntl: Boolean): Builder {
            this.isIntl = if (isIntl) 1 else 0
            return this
        }

        fun isTest(isTest: Boolean): Builder {
            // True maps to 10, where isIntl and disableFreq map true to 1, so isTest(true) then
            // build gives isTest() == 10.
            this.isTest = if (isTest) 10 else 0
            return this
        }

        fun disableFreq(disableFreq: Boolean): Builder {
            this.disableFreq = if (disableFreq) 1 else 0
            return this
        }

        /**
         * Appends without checking for duplicates, so calling disableAdSource(3) twice stores 3
         * twice.
         */
        fun disableAdSource(type: Int): Builder {
            if (disableAdSources == null) {
                disableAdSources = ArrayList<Int>()
            }
            disableAdSources?.add(type)
            return this
        }

        fun setPrivacyConfig(privacyConfig: OblatixPrivacyConfig): Builder {
            this.privacyConfig = privacyConfig
            return this
        }

        /**
         * Passes the list reference itself, so later disableAdSource calls on this Builder also
         * appear in configs already built from it.
         */
        fun build(): OblatixAdSdkConfig {
            return OblatixAdSdkConfig(
                mediaId,
                userId,
                sessionId,
                oaidCert,
                wxAPPid,
                areaId,
                debug,
                isIntl,
                isTest,
                disableFreq,
                disableAdSources,
                privacyConfig
            )
        }
    }
}
