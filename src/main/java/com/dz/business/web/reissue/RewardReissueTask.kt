package com.dz.business.web.reissue

import com.dz.business.web.db.WebDatabase

/** The stored reward tasks (WebDatabase's welfare_reward_task). */
class RewardReissueTask private constructor() {

    /** Drops a task the page confirmed. */
    suspend fun remove(dto: RewardBaseDTO) {
        val pageName = dto.pageName ?: return
        WebDatabase.getInstance().getTaskDao().delete(pageName, dto.timeStamp)
    }

    companion object {
        private val INSTANCE = RewardReissueTask()

        @JvmStatic
        fun ins(): RewardReissueTask = INSTANCE
    }
}
