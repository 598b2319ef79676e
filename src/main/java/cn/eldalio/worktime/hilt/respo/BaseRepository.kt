/*
 * Application-wide singleton that combines key-value caching, Compose-observable UI state and
 * calls to the remote APIs. Cached values go through the preferences DataStore and are read back
 * as strings, then parsed into numbers, flags or fastjson objects. Every network call passes
 * through call, which turns any exception into null so callers keep their current state or fall
 * back to cache. Construction loads the registration time and logged-in user synchronously, then
 * fetches remote config and refreshes membership in the background; the tip, privacy, upgrade, ad
 * and rating decisions all read tipConfigs and answer with defaults until loadTipInfo first
 * succeeds.
 */
package cn.eldalio.worktime.hilt.respo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import cn.eldalio.worktime.R
import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.api.AppTipInfo
import cn.eldalio.worktime.api.BaseApi
import cn.eldalio.worktime.api.ConfigApi
import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.api.TraceApi
import cn.eldalio.worktime.api.TraceInfo
import cn.eldalio.worktime.main.setting.user.User
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetConfig
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.makePKey
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Singleton
class BaseRepository @Inject constructor(
    val datastore: DataStore<Preferences>,
    val api: BaseApi,
    val webDAVUserDao: WebDAVUserDao,
    val traceApi: TraceApi,
    val baseApi: BaseApi,
    val configApi: ConfigApi,
    @ApplicationContext val context: Context,
) {
    private val scope = MainScope()

    /** 数据版本，数据变化后加一，页面据此重新加载 */
    var sid by mutableIntStateOf(0)
    var page by mutableStateOf("")
    var appForegroundTick by mutableIntStateOf(0)
    var showLoading by mutableStateOf(false)

    var appTipInfo by mutableStateOf(AppTipInfo(show = false))
    var showTip by mutableStateOf(true)
    var showPrivacyUpdate by mutableStateOf(false)
    private var tipConfigs by mutableStateOf<List<AppTipInfo>>(emptyList())

    var loginUser by mutableStateOf(User())
    private var registModel by mutableStateOf(RegistModel())
    /**
     * Set only after a successful sync, so a failed sync is retried on the next
     * syncVipInfoIfNeeded call.
     */
    private var vipSynced = false
    /**
     * Per-year memo filled only from network results; cache fallbacks are not stored, so offline
     * calls keep retrying the network.
     */
    private val holidayMap = mutableMapOf<Int, Map<String, FestivalData>>()

    private val soundPool = SoundPool.Builder().build()
    private val tapSound = soundPool.load(context, R.raw.click_6, 1)

    /** 注册天数，未注册为 0 */
    val registDay: Int
        get() = if (registModel.isRegist) ((System.currentTimeMillis() - registModel.registTime) / DAY_MILLIS).toInt() else 0

    init {
        // Blocks the constructing thread until both cache reads finish, so hasRegist and isLogin
        // are correct as soon as the repository is injected; a missing login entry falls back to
        // an empty User.
        runBlocking {
            registModel = RegistModel(longCache(REGIST_TIME))
            loginUser = decodeCache(LOGIN_USER)?.let { JSON.parseObject(it, User::class.java) } ?: User()
        }
        // Launched after the blocking load, so isLogin here already reflects the cached user.
        scope.launch {
            loadTipInfo()
            if (isLogin()) applyUserInfo(call { fetchStartVipUserInfo() })
        }
    }

    fun reload() {
        sid += 1
    }

    fun loading() {
        showLoading = true
    }

    fun finish() {
        showLoading = false
    }

    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun copyData(text: String, showToast: Boolean) {
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("data", text))
        if (showToast) toast("复制成功")
    }

    fun playTap() {
        soundPool.play(tapSound, 1f, 1f, 0, 0, 1f)
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    // ─── 缓存 ──────────────────────────────────────────────────
    suspend fun cache(key: String, value: String) {
        datastore.edit { it.setCachedString(key, value) }
    }

    suspend fun cacheBoolean(key: String, value: Boolean) {
        datastore.edit { it.setCachedBoolean(key, value) }
    }

    suspend fun cacheInt(key: String, value: Int) {
        datastore.edit { it.setCachedInt(key, value) }
    }

    suspend fun cacheLong(key: String, value: Long) {
        datastore.edit { it.setCachedLong(key, value) }
    }

    suspend fun cacheNow(key: String) {
        datastore.edit { it.setCachedNow(key) }
    }

    /** 未缓存时为 null */
    suspend fun decodeCache(key: String): String? = datastore.data.first()[makePKey(key)]

    suspend fun getCache(key: String, default: String = ""): String = decodeCache(key) ?: default

    /**
     * Only the exact string true counts; a missing key reads as empty and therefore as false.
     */
    suspend fun booleanCache(key: String): Boolean = getCache(key) == "true"

    suspend fun longCache(key: String): Long = getCache(key).toLongOrNull() ?: 0L

    // ─── 注册与隐私 ──────────────────────────────────────────────────
    fun hasRegist(): Boolean = registModel.isRegist

    suspend fun makeRegist() {
        // registModel is replaced before the write so hasRegist turns true at once, and
        // agreePrivacy then records privacy agreement in the same step.
        registModel = RegistModel(System.currentTimeMillis())
        cacheLong(REGIST_TIME, registModel.registTime)
        agreePrivacy()
    }

    suspend fun agreePrivacy() {
        // Stores the time PrivacyPolicy.agreedAtMillis derives from the current privacy config
        // value and now; loadTipInfo later passes this stored time to shouldShowUpdate to decide
        // on the update prompt.
        cacheLong(PrivacyPolicy.LAST_PRIVATE_TIME, PrivacyPolicy.agreedAtMillis(configValue("privacy"), System.currentTimeMillis()))
        showPrivacyUpdate = false
    }

    // ─── 远程配置 ──────────────────────────────────────────────────
    private fun configValue(type: String): String = tipConfigs.firstOrNull { it.type == type }?.value ?: ""

    /** 拉取远程提示与配置，并判断是否需要重新确认隐私政策 */
    suspend fun loadTipInfo() {
        // On failure the method returns before touching any state, so the previous tipConfigs,
        // appTipInfo and showPrivacyUpdate stay as they were.
        val list = call { loadJgsTipInfo() }?.takeIf { it.isSuccess() }?.data ?: return
        tipConfigs = list
        val tip = list.firstOrNull { it.type == "tip" } ?: AppTipInfo(show = false)
        // A true flag cached under the tip's uid hides it even when the server marks it shown.
        tip.show = tip.show && !booleanCache(tip.uid())
        appTipInfo = tip
        showPrivacyUpdate = PrivacyPolicy.shouldShowUpdate(
            configValue("privacy"), longCache(PrivacyPolicy.LAST_PRIVATE_TIME), hasRegist()
        )
    }

    /** 版本低于服务端要求的最低版本时返回 true */
    suspend fun checkUpgrade(): Boolean {
        loadTipInfo()
        // A missing or non-numeric upgrade value means no upgrade; with upgrade 120 and an
        // installed versionCode of 118 the method returns true.
        val minVersion = configValue("upgrade").toLongOrNull() ?: return false
        return minVersion > context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    }

    /** 版本过低时返回 true，同时刷新会员信息 */
    suspend fun tryUpgrade(): Boolean {
        // The membership refresh comes first, and since call swallows its failure, it never
        // prevents the version check.
        if (isLogin()) applyUserInfo(call { fetchTryUpgradeUserInfo() })
        return checkUpgrade()
    }

    // ─── 账户与会员 ──────────────────────────────────────────────────
    fun isLogin(): Boolean = loginUser.uuid != ""

    suspend fun updateLoginUser(user: User) {
        loginUser = user
        cache(LOGIN_USER, JSON.toJSONString(user))
    }

    suspend fun clearAccountLogin() {
        loginUser = User()
        cache(LOGIN_USER, "")
    }

    private suspend fun applyUserInfo(result: ApiResult<User?>?) {
        val user = result?.takeIf { it.isSuccess() }?.data ?: return
        // A failed or null result leaves loginUser untouched; otherwise the server's User replaces
        // the local one while the locally held password is carried over through copy.
        updateLoginUser(user.copy(password = loginUser.password))
    }

    /** 用保存的账户重新登录，服务端拒绝时清除登录态；网络失败时保留 */
    suspend fun validateAccountSession(notify: Boolean) {
        if (!isLogin()) return
        val result = call { tryLoginResult() } ?: return
        if (!result.isSuccess()) {
            clearAccountLogin()
            if (notify) toast("登录状态已失效，请重新登录")
        }
    }

    suspend fun syncVipInfoIfNeeded() {
        if (!isLogin() || vipSynced) return
        val result = call { fetchSyncVipUserInfo() }
        vipSynced = result?.isSuccess() == true
        applyUserInfo(result)
    }

    fun isVip(): Boolean = AdPolicy.isVipDateValid(loginUser.vipDate)

    fun isRealVip(): Boolean = isLogin() && isVip()

    // ─── 广告与提醒 ──────────────────────────────────────────────────
    fun shouldLoadAds(): Boolean {
        // A missing or unparseable adFreeDays value falls back to
        // AdPolicy.MIN_NEW_USER_AD_FREE_DAYS.
        val adFreeDays = configValue("adFreeDays").toIntOrNull() ?: AdPolicy.MIN_NEW_USER_AD_FREE_DAYS
        val hasAdFreeAccess = isRealVip() || AdPolicy.isWithinNewUserAdFreePeriod(registDay, adFreeDays)
        // Ads count as switched on unless the ad config is exactly 0, so a missing entry leaves
        // them on; real VIPs and users inside the new-user window supply hasAdFreeAccess.
        return AdPolicy.shouldLoadAds(configValue("ad") != "0", false, hasAdFreeAccess)
    }

    fun shouldShowPurchaseHint(): Boolean = shouldLoadAds()

    fun shouldShowDiscountHint(): Boolean = !isRealVip() && appTipInfo.title != ""

    fun shouldShowVipPromotion(): Boolean = !isRealVip()

    suspend fun shouldShowPurchaseRemind(): Boolean = AdPolicy.shouldShowPurchaseRemind(
        isRealVip(), shouldLoadAds(), registDay, longCache(PURCHASE_REMIND_TIME), System.currentTimeMillis()
    )

    suspend fun markPurchaseRemindShown() = cacheNow(PURCHASE_REMIND_TIME)

    suspend fun shouldShowHuaweiRating(): Boolean {
        val isHuawei = Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)
        return RatingPolicy.shouldShowHuaweiRating(
            configValue("rating") != "0", isHuawei, isRealVip(), longCache(HUAWEI_RATING_TIME), System.currentTimeMillis()
        )
    }

    suspend fun markHuaweiRatingShown() = cacheNow(HUAWEI_RATING_TIME)

    // ─── 节假日、埋点、小组件 ──────────────────────────────────────────────────
    /** 按日期（yyyy-MM-dd）索引的节假日；联网失败时用上次缓存 */
    suspend fun fetchHoliday(year: Int): Map<String, FestivalData> {
        // Example: fetchHoliday(2024) offline with a cached holiday_2024 string parses that list;
        // with neither network nor cache it returns an empty map.
        holidayMap[year]?.let { return it }
        val list = call { api.listHoliday(year) }?.takeIf { it.isSuccess() }?.data
        if (list != null) cache("holiday_$year", JSON.toJSONString(list))
        val map = (list ?: decodeCache("holiday_$year")?.let { JSON.parseArray(it, FestivalData::class.java) }.orEmpty())
            .associateBy { it.date }
        if (list != null) holidayMap[year] = map
        return map
    }

    fun postEvent2(event: String) {
        scope.launch {
            // Fire-and-forget: a failure is logged by call and the event is dropped, not queued.
            call { postTraceInfo(TraceInfo(uuid(), loginUser.uuid, content = event, gmtCreate = MyDateTool.toDateTimeString(Date()))) }
        }
    }

    suspend fun getWidgetConfig(): TimeworkWidgetConfig =
        decodeCache(WIDGET_CONFIG)?.let { JSON.parseObject(it, TimeworkWidgetConfig::class.java) } ?: TimeworkWidgetConfig()

    suspend fun setWidgetConfig(config: TimeworkWidgetConfig) {
        cache(WIDGET_CONFIG, JSON.toJSONString(config))
        refreshWidget()
    }

    /** 通知桌面小组件刷新 */
    fun refreshWidget() {
        context.sendBroadcast(
            Intent(WIDGET_UPDATE_ACTION)
                .setClassName(context, "cn.eldalio.worktime.module.timework.widget.TimeworkWidgetReceiver")
        )
    }

    /** 请求失败（断网等）时返回 null */
    private suspend fun <T> call(block: suspend () -> ApiResult<T>): ApiResult<T>? = try {
        block()
    } catch (e: Exception) {
        mlog("api error", e)
        null
    }

    companion object {
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        private const val REGIST_TIME = "registTime"
        private const val LOGIN_USER = "loginUser"
        private const val WIDGET_CONFIG = "widgetConfig"
        private const val PURCHASE_REMIND_TIME = "purchaseRemindTime"
        private const val HUAWEI_RATING_TIME = "huaweiRatingTime"

        /** 同 TimeworkWidgetRefreshCallback.UPDATE_ACTION */
        private const val WIDGET_UPDATE_ACTION = "cn.eldalio.worktime.widget.UPDATE_ACTION"
    }
}
