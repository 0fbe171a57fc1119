package com.dz.business.base.network

/**
 * The app's URLs, all under the API base of DomainManager: the bases that requests are sent to
 * (BaseDataRequest picks one by the request's code), the upload paths and the agreement pages.
 */
object AgreementUrls {
    @JvmStatic
    val instance: AgreementUrls get() = this

    @JvmStatic
    val baseUrl: String get() = DomainManager.getBaseUrl()

    @JvmStatic
    val uploadFileUrl: String get() = "$baseUrl/upload/file"

    @JvmStatic
    val uploadAvatarUrl: String get() = "$baseUrl/upload/avatar"

    /** Base of ordinary requests. */
    @JvmStatic
    fun getCollectInfoPopupUrl(): String = baseUrl

    /** Base of the community requests (codes starting with 6). */
    @JvmStatic
    fun getVipAgreementUrl(): String = baseUrl

    /** Base of requests sent to the alternate domain. */
    @JvmStatic
    fun getInformationUrl(): String = DomainManager.getIpv6Domain()

    @JvmStatic
    fun getCollectInfoUrl(): String = baseUrl

    private fun page(name: String) = "${DomainManager.getCurrentHost()}/h5/$name.html"

    @JvmStatic fun getPrivacyPolicyUrl(): String = page("privacy_policy")
    @JvmStatic fun getPrivacyUrl(): String = page("privacy_policy")
    @JvmStatic fun getUserAgreementUrl(): String = page("user_agreement")
    @JvmStatic fun getAgreementUrl(): String = page("user_agreement")
    @JvmStatic fun getThirdPartyListUrl(): String = page("third_party_list")
    @JvmStatic fun getCollectListUrl(): String = page("collect_list")
    @JvmStatic fun getAutoRenewUrl(): String = page("auto_renew")
    @JvmStatic fun getYouthConventionUrl(): String = page("youth_convention")

    fun getPrivacyPolicyLink(): String = getPrivacyPolicyUrl()
    fun getUserAgreementLink(): String = getUserAgreementUrl()

    /** URLs whose responses the bridge interceptor leaves alone: the upload paths. */
    @JvmStatic
    fun filterUrls(): Set<String> = setOf(uploadFileUrl, uploadAvatarUrl)
}
