package com.dz.business.video.db

import androidx.room.Room
import com.dz.foundation.base.module.AppModule

/**
 * Builds the comments database on the application context (called once, by [CommentsDatabase.instance]).
 */
@Suppress("FunctionName")
internal fun CommentsDatabaseInstance(): CommentsDatabase =
    Room.databaseBuilder(AppModule.getApplication(), CommentsDatabase::class.java, "comments_database").build()
