/*
 * Defines a Room database holding one table of cold-launch history entries, reached through a
 * single DAO. The companion opens it on first access to `instance` or `get()`, and both return the
 * same object afterwards. Migrations come from `DbMigrations`.
 */
package com.dz.business.splash.refactor.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dz.business.splash.refactor.db.dao.ColdLaunchHistoryDao
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import com.dz.foundation.base.module.AppModule

/**
 * 冷启动策略数据库
 *
 * **架构说明**：
 * - 单例数据库，延迟初始化，避免启动期阻塞
 * - App 升级时使用 Migration 迁移，仅失败时兜底重建
 *
 * **使用方式**：
 * ```
 * ColdLaunchDatabase.instance.launchDao.insert(entity)
 * ```
 */
@Database(
    entities = [ColdLaunchHistoryEntity::class],
    version = 1,
    exportSchema = true, // 导出 schema
)
/**
 * Raising `version` after changing the entity needs a matching `Migration`, or the fallback below
 * applies.
 */
abstract class ColdLaunchDatabase : RoomDatabase() {

    abstract val launchDao: ColdLaunchHistoryDao

    companion object {
        /**
         * 懒加载单例，避免启动期阻塞
         */
        private val databaseLazy: Lazy<ColdLaunchDatabase> = lazy {
            // When a version change has no migration, the fallback drops and recreates the tables,
            // so all stored history is lost.
            Room.databaseBuilder(
                AppModule.application,
                ColdLaunchDatabase::class.java,
                "cold_launch_strategy.db",
            )
                // 添加迁移路径
                .addMigrations(*DbMigrations.getMigrations())
                // 仅当没有迁移路径时才重建
                .fallbackToDestructiveMigration()
                .build()
        }

        /** 获取数据库单例实例 */
        fun get(): ColdLaunchDatabase = instance

        /** 数据库单例实例 */
        val instance: ColdLaunchDatabase get() = databaseLazy.value
    }
}
