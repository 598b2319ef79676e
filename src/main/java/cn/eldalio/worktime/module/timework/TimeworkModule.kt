/*
 * A Hilt module that opens the timework database once for the app and exposes each of its DAOs for
 * injection.
 */
package cn.eldalio.worktime.module.timework

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TimeworkModule {

    @Provides
    @Singleton
    fun provideDb(@ApplicationContext appContext: Context): TimeworkDatabase {
        return Room.databaseBuilder(appContext, TimeworkDatabase::class.java, "timework.db").build()
    }

    /**
     * The DAO providers are unscoped, so each injection asks the single database again. Hilt
     * matches providers by return type, so the numbered names don't matter.
     */
    @Provides
    fun provideDao1(appDatabase: TimeworkDatabase) = appDatabase.salaryDao()

    @Provides
    fun provideDao2(appDatabase: TimeworkDatabase) = appDatabase.awardDao()

    @Provides
    fun provideDao3(appDatabase: TimeworkDatabase) = appDatabase.configDao()

    @Provides
    fun provideDao4(appDatabase: TimeworkDatabase) = appDatabase.dataDao()

    @Provides
    fun provideDao5(appDatabase: TimeworkDatabase) = appDatabase.awardDataDao()

    @Provides
    fun provideDao6(appDatabase: TimeworkDatabase) = appDatabase.appConfigDao()

    @Provides
    fun provideDao7(appDatabase: TimeworkDatabase) = appDatabase.projectDao()

    @Provides
    fun provideDao8(appDatabase: TimeworkDatabase) = appDatabase.productFeeDao()

    @Provides
    fun provideDao9(appDatabase: TimeworkDatabase) = appDatabase.shiftDao()
}
