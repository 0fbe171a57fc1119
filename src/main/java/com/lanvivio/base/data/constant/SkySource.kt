package com.lanvivio.base.data.constant

/**
 * 广告源渠道。chnType 是策略数据里的 chn_type，strName 是 AdAgent 里 SDK 的名字；
 * isApi 的渠道都走 SDK_DZ 的 API 加载。
 */
enum class SkySource(val chnType: String, val strName: String, val isApi: Boolean) {
    SDK_DZ("1", "dz", true),
    SDK_LINGMO("2", "limo", false),
    SDK_OCTP("3", "octp", false),
    SDK_QM("4", "qumeng", false),
    SDK_VIVO("5", "vivo", false),
    SDK_HUICHUAN("6", "huichuan", false);

    companion object {
        @JvmStatic
        fun getEnum(chnType: String?): SkySource? = values().firstOrNull { it.chnType == chnType }
    }
}
