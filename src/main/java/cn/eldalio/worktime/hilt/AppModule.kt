/*
 * Hilt module installed in the singleton component, so each provider runs at most once per
 * application. It supplies one preferences DataStore backed by the app_cache file, one
 * OkHttpClient with a 10-second connect and 30-second read timeout, and the four API interfaces.
 * Every API provider builds its own Retrofit from the shared client and the current baseUrl, with
 * Gson converting JSON bodies.
 */
package cn.eldalio.worktime.hilt

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import cn.eldalio.worktime.api.BaseApi
import cn.eldalio.worktime.api.ConfigApi
import cn.eldalio.worktime.api.ShareApi
import cn.eldalio.worktime.api.TraceApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /** 服务端地址，指向本机的服务，可用系统属性 worktime.baseUrl 改写 */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:18765/"

    /**
     * Read on every access, so the system property only takes effect if set before the first API
     * provider runs; Retrofit rejects a base URL that does not end in a slash.
     */
    val baseUrl: String
        get() = System.getProperty("worktime.baseUrl") ?: DEFAULT_BASE_URL

    /**
     * Singleton scope matters here: DataStore forbids two instances open on the same file in one
     * process.
     */
    @Provides
    @Singleton
    fun provideAppCache(@ApplicationContext appContext: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { appContext.preferencesDataStoreFile("app_cache") }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun provideConfigApiService(okHttpClient: OkHttpClient): ConfigApi =
        retrofit(okHttpClient).create(ConfigApi::class.java)

    @Provides
    @Singleton
    fun provideFestivalApiService(okHttpClient: OkHttpClient): BaseApi =
        retrofit(okHttpClient).create(BaseApi::class.java)

    @Provides
    @Singleton
    fun provideShareApiService(okHttpClient: OkHttpClient): ShareApi =
        retrofit(okHttpClient).create(ShareApi::class.java)

    @Provides
    @Singleton
    fun provideTraceApi(okHttpClient: OkHttpClient): TraceApi =
        retrofit(okHttpClient).create(TraceApi::class.java)

    private fun retrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
