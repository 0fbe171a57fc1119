/*
 * Two-value enum naming a float media type: AUDIO_TTS or MUSIC.
 */
package com.dz.business.bcommon

enum class FloatMediaType {
    AUDIO_TTS,
    MUSIC
}
