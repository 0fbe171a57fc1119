package com.dz.business.community.db.dao

import androidx.room.Dao

/**
 * Access to the stored community comments.
 */
@Dao
interface CommentDao
