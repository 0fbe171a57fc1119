package com.dz.business.video.db.dao

import androidx.room.Dao

/**
 * Access to the comments hidden on this device.
 */
@Dao
interface CommentHideDao
