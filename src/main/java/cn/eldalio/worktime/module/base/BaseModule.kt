/*
 * Supplies the Room database and its WebDAV account DAO to Hilt for the whole app.
 */
package cn.eldalio.worktime.module.base

import android.content.Context
import androidx.room.Room
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BaseModule {

    @Provides
    @Singleton
    fun provideBaseDb(@ApplicationContext appContext: Context): BaseDatabase {
        // @Singleton keeps one database instance for the app, backed by the file base.db.
        return Room.databaseBuilder(appContext, BaseDatabase::class.java, "base.db").build()
    }

    /**
     * Not scoped itself, but each injection asks the single database instance for its DAO.
     */
    @Provides
    fun provideWebDAVUserDao(baseDatabase: BaseDatabase): WebDAVUserDao = baseDatabase.webDAVUserDao()
}
