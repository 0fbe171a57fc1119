package com.dz.business.base.network

/**
 * The addresses of the API and of the agreement pages, all on the host of DomainManager (the host
 * setting), never on a fixed one.
 */
object AgreementUrls {
    val instance: AgreementUrls get() = this

    /** The API base: requests go to "<base>/<code>". */
    val baseUrl: String get() = DomainManager.getCurrentHost()

    val uploadAvatarUrl: String get() = "$baseUrl/upload/avatar"

    val uploadFileUrl: String get() = "$baseUrl/upload/file"

    /** Base of the requests (BaseDataRequest's default domain). */
    fun getCollectInfoPopupUrl(): String = baseUrl

    /** Base of the requests whose tag starts with "6". */
    fun getVipAgreementUrl(): String = baseUrl

    /** Base of the requests that use the alternate domain. */
    fun getInformationUrl(): String = DomainManager.getIpv6Domain()

    /** The host looked up in the QUIC white list. */
    fun getCollectInfoUrl(): String = baseUrl

    private fun page(name: String): String = "$baseUrl/pages/$name.html"

    fun getAgreementUrl(): String = page("agreement")

    fun getUserAgreementUrl(): String = page("agreement")

    fun getUserAgreementLink(): String = getUserAgreementUrl()

    fun getPrivacyUrl(): String = page("privacy")

    fun getPrivacyPolicyUrl(): String = page("privacy_policy")

    fun getPrivacyPolicyLink(): String = getPrivacyPolicyUrl()

    fun getCollectListUrl(): String = page("collect_list")

    fun getThirdPartyListUrl(): String = page("third_party_list")

    fun getAutoRenewUrl(): String = page("auto_renew")

    /** The page addresses, which the bridge's HTTP interceptor leaves alone. */
    fun filterUrls(): List<String> = listOf(
        getUserAgreementUrl(), getPrivacyUrl(), getPrivacyPolicyUrl(), getCollectListUrl(),
        getThirdPartyListUrl(), getAutoRenewUrl()
    )
}
