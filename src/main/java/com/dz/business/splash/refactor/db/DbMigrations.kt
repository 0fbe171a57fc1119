package com.dz.business.splash.refactor.db

import androidx.room.migration.Migration

/**
 * 数据库迁移管理
 *
 * **版本号说明**：
 * - v1: 初始版本
 *
 * **迁移原则**：
 * - 迁移路径按版本递增定义
 * - 仅当迁移失败时兜底重建数据库
 */
class DbMigrations {

    /**
     * While this array is empty, any version bump falls back to dropping and recreating the
     * database.
     */
    companion object {
        /**
         * 获取所有迁移路径
         *
         * 每次版本升级时在这里添加对应的 Migration
         */
        fun getMigrations(): Array<Migration> = arrayOf(
            // 后续版本迁移在这里添加
        )
    }
}
