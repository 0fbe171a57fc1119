package com.dz.business.video.db.dao

import androidx.room.Dao

/**
 * Access to the stored comment tasks.
 */
@Dao
interface CommentTaskDao
