package com.dz.business.reader.ui.component.tts.audioBook

/** The audiobook an AudioBookPlayer plays; its fields come with the audiobook page, not in the app. */
class AudioBookData
