/*
 * A Hilt entry point in the singleton component. Callers fetch it with
 * EntryPointAccessors.fromApplication to reach the app-wide TimeworkService and OkHttpClient
 * without constructor injection.
 */
package cn.eldalio.worktime.module.base.vm

import cn.eldalio.worktime.module.timework.service.TimeworkService

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

/**
 * 只注入了 BaseRepository 的备份/同步 vm 从这里取工时数据服务和 OkHttpClient
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BackupEntryPoint {
    fun timeworkService(): TimeworkService

    fun okHttpClient(): OkHttpClient
}
