package com.dz.business.reader.ui.component.tts.detail

/** The page of a chapter a TtsDetailPlayer reads out; its fields come with the read-out page, not in the app. */
class NovelChapterPageData
