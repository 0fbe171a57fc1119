/*
 * Declares the audio and text-to-speech controls the reader offers, implemented elsewhere and
 * looked up through ServiceRegistry as a ServiceBase. The companion gives two kinds of access:
 * Service resolves once on first use and is then cached, while currentInstance and its aliases
 * repeat the lookup on every call and return null when nothing is registered.
 */
package com.dz.business.base.reader

import android.app.Activity
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface ReaderAudioService: ServiceBase {

    fun setVoiceName(voiceName: String?)

    fun destroyAudio()

    fun playNextChapter()

    fun releaseAudio()

    fun resumeAudio()

    fun hideAudioPlayer()

    fun resetAudio()

    fun stopTTS(exitTTS: Boolean = false)

    fun getSleepTimer(): Int?

    fun isPlayingIn(activity: Activity?): Boolean

    fun initAudio()

    fun showAudioPlayer()

    suspend fun fetchTtsTextAsync(chapterId: String?, fetchFrom: Int, startPlay: Boolean): String?

    fun pauseAudio()

    fun getBookTitle(): String?

    suspend fun fetchTtsText(chapterId: String?, fetchFrom: Int, startPlay: Boolean): String

    fun setSpeed(speed: Int)

    fun setTimbre(timbreCode: String)

    /**
     * 新tts获取朗读状态
     */
    fun getPlaybackState(): Int

    fun getVoiceName(): String?

    fun openAudioPage(
        bookId: String?,
        chapterId: String?,
        bookSource: String?,
        bookCover: String?,
        isActiveTrigger: Boolean? = true,
        fromType: String? = null,
        guideMedia: String? = null,
        isExposureGuide: Boolean? = null,
    )

    companion object {
        val Service: ReaderAudioService by lazy {
            // If the registry yields null, the non-null cast throws, so use currentInstance where
            // the reader module may be absent.
            ServiceRegistry.getService(ReaderAudioService::class.java) as ReaderAudioService
        }

        /** The registered service, or null when the reader module is not there. */
        fun currentInstance(): ReaderAudioService? = ServiceRegistry.get(ReaderAudioService::class.java)

        /** The same lookup under the other names its callers use. */
        @get:JvmName("serviceOrNull")
        val service: ReaderAudioService? get() = currentInstance()

        fun get(): ReaderAudioService? = currentInstance()

        fun getInstance(): ReaderAudioService? = currentInstance()

        fun instance(): ReaderAudioService? = currentInstance()

        // JvmName keeps this getter from clashing on the JVM with the instance() and getInstance()
        // functions, since its default getter would also compile to getInstance.
        @get:JvmName("instanceService")
        val instance: ReaderAudioService? get() = currentInstance()

    }
}
