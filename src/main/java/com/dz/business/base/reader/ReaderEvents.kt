/*
 * Declares the channels through which reader and text-to-speech state is published and observed,
 * such as timbre, progress, speed, timer, chapter, text and errors. EventLiveDataManager.of builds
 * the implementation from this interface. Every channel's payload type is nullable, so observers
 * must handle null.
 */
package com.dz.business.base.reader

import com.dz.business.base.reader.data.ExitReaderAnimationInfo
import com.dz.business.base.reader.data.NovelTimbreVo
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface ReaderEvents: EventBase {

    companion object {
        /**
         * Built eagerly when the companion class loads, unlike the lazy audio service, and every
         * caller shares this one instance.
         */
        val Events: ReaderEvents = EventLiveDataManager.of(ReaderEvents::class.java) as ReaderEvents

    }

    /**
     * 朗读音色
     */
    val timbreEvent: EventChannel<NovelTimbreVo?>

    /**
     * 朗读进度
     */
    val progressEvent: EventChannel<Int?>

    /**
     * 阅读页标题
     */
    val titleEvent: EventChannel<String?>

    /**
     * 阅读页码
     */
    val pageEvent: EventChannel<Int?>

    /**
     * 朗读速度
     */
    val speedEvent: EventChannel<Int?>


    /**
     * Carries the data for the reader's exit animation, and null is an allowed value.
     */
    val exitAnimationEvent: EventChannel<ExitReaderAnimationInfo?>

    /**
     * 音色变化
     */
    val voiceEvent: EventChannel<String?>

    /**
     * 刷新
     */
    val refreshEvent: EventChannel<Any?>

    /**
     * 阅读器音量
     */
    val volumeEvent: EventChannel<Float?>

    /**
     *  定时器
     */
    val timerEvent: EventChannel<Int?>

    /**
     * 小说详情
     */
    val bookEvent: EventChannel<NovelBookEntity?>

    /**
     * 播放进度
     */
    val statusEvent: EventChannel<Int?>

    /**
     * 播放状态
     */
    val playingEvent: EventChannel<Boolean?>

    /**
     * 新tts错误事件
     */
    val errorEvent: EventChannel<Any?>

    /**
     * 当前朗读章节
     */
    val chapterEvent: EventChannel<Int?>

    /**
     * 新tts的文本
     */
    val textEvent: EventChannel<String?>

    /**
     * 新tts的地址
     */
    val urlEvent: EventChannel<String?>
}
