/*
 * Drives a four-slot PIN keypad with three modes held in `type`. "check" compares the entry with
 * the code cached under SECRET_KEY. "set" asks for a new code twice and stores it once both
 * entries match. "reset" checks the old code and then switches itself to "set". initType must run
 * each time the screen opens, since it clears the entry state and reloads the miss count and the
 * lockout deadline from the repository. Key presses go through tap, which fills `secrets` slot by
 * slot and passes the full entry to finishInput on viewModelScope. Wrong entries go to miss, and
 * after maxTimes misses it stores an unlock deadline and starts the once-a-second refreshLock
 * countdown.
 */
package cn.eldalio.worktime.ui.component.nav

import android.app.Activity
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 密码锁：check 校验，set 设置，reset 重设（先校验旧密码）
 */
@HiltViewModel
class SecretViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    @ApplicationContext val context: Context,
) : ViewModel() {
    /**
     * After this many wrong entries in a row (counted in missTimes and kept in the cache between
     * screens), miss locks input for lockMinutes minutes.
     */
    val maxTimes = 5
    val lockMinutes = 5
    /**
     * Keypad labels in grid order; tap treats "x" as delete-last and writes every other label into
     * the next empty slot.
     */
    val nums = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<", "0", "x")
    /**
     * Four entry slots where "" marks an unfilled slot, so the first "" index is the next position
     * and the entry length is always four.
     */
    val secrets = mutableStateListOf("", "", "", "")

    var type by mutableStateOf("check")
    var message by mutableStateOf("")
    var missTimes by mutableIntStateOf(0)
    /**
     * Epoch milliseconds until which input is locked, with 0 meaning no lockout; it is stored
     * under UNLOCK_KEY so the lock outlives this ViewModel.
     */
    var unlockTime by mutableLongStateOf(0L)
    /**
     * Countdown text shown while locked; refreshLock rewrites it every second.
     */
    var lockInfo by mutableStateOf("")
    /**
     * Non-empty only when canBiometric passed in initType; biometricAuth returns at once while it
     * is empty.
     */
    var biometricLabel by mutableStateOf("")

    // set 模式第一次输入的密码；reset 模式校验通过后转为 set
    private var firstSecret = ""

    suspend fun initType(t: String) {
        type = t
        firstSecret = ""
        message = ""
        clearSecrets()
        // Cached text that does not parse falls back to 0, which reads as no misses and no lock.
        missTimes = baseRepository.getCache(MISS_KEY, "0").toIntOrNull() ?: 0
        unlockTime = baseRepository.getCache(UNLOCK_KEY, "0").toLongOrNull() ?: 0L
        biometricLabel = if (canBiometric()) "指纹" else ""
        // A deadline that has already passed makes refreshLock clear the stored counters; a future
        // one starts the countdown.
        refreshLock()
    }

    /**
     * The confirmation branch must come before plain "set"; it is reached once firstSecret holds
     * the first entry.
     */
    fun typeName(): String = when {
        type == "set" && firstSecret != "" -> "请再次输入新密码"
        type == "set" -> "请设置新密码"
        type == "reset" -> "请输入旧密码"
        else -> "请输入密码"
    }

    /**
     * Switches to the delete color as soon as one wrong entry is on record.
     */
    fun typeColor(): Color = if (missTimes > 0) deleteColor else themeColor

    fun clearSecrets() {
        for (i in secrets.indices) secrets[i] = ""
    }

    /**
     * Both the in-memory fields and the two cache entries are reset together, so initType reloads
     * the same state that is shown.
     */
    suspend fun clearMisstimes(afterUnlock: Boolean) {
        // afterUnlock 时未到解锁时间则保留锁定
        if (!afterUnlock || System.currentTimeMillis() >= unlockTime) {
            missTimes = 0
            unlockTime = 0L
            lockInfo = ""
            baseRepository.cache(MISS_KEY, "0")
            baseRepository.cache(UNLOCK_KEY, "0")
        }
    }

    fun tap(key: String, ok: () -> Unit) {
        // This branch runs before the lock check, so digits can still be deleted while locked.
        if (key == "x") {
            val last = secrets.indexOfLast { it != "" }
            if (last >= 0) secrets[last] = ""
            return
        }
        // While locked, digit presses are dropped and only refresh the countdown text.
        if (isLocked()) {
            refreshLock()
            return
        }
        val idx = secrets.indexOf("")
        // All four slots are already full and the entry is being checked, so extra presses are
        // ignored.
        if (idx < 0) return
        secrets[idx] = key
        message = ""
        // The fourth digit completes the entry, and the string is taken now because finishInput
        // clears the slots; for example slots 1, 2, 3 plus key "4" give "1234".
        if (idx == secrets.size - 1) {
            val input = secrets.joinToString("")
            viewModelScope.launch { finishInput(input, ok) }
        }
    }

    private suspend fun finishInput(input: String, ok: () -> Unit) {
        // Read in every mode, but only the non-set branch compares the entry with it.
        val saved = baseRepository.getCache(SECRET_KEY, "")
        when (type) {
            "set" -> {
                // The first entry in set mode is only remembered, and the slots clear so the code
                // can be typed again.
                if (firstSecret == "") {
                    firstSecret = input
                    clearSecrets()
                } else if (firstSecret == input) {
                    baseRepository.cache(SECRET_KEY, input)
                    message = "密码设置成功"
                    clearSecrets()
                    ok()
                } else {
                    // A mismatch sends set mode back to its first entry rather than retrying only
                    // the confirmation.
                    firstSecret = ""
                    message = "两次输入的密码不一致，请重新设置"
                    clearSecrets()
                }
            }
            else -> {
                // Covers "check", "reset" and any other type value; a match also wipes the miss
                // count and lock.
                if (input == saved) {
                    clearMisstimes(false)
                    clearSecrets()
                    // Reset does not call ok; it becomes set mode, so the next two entries choose
                    // the new code.
                    if (type == "reset") {
                        type = "set"
                    } else {
                        ok()
                    }
                } else {
                    miss()
                }
            }
        }
    }

    private suspend fun miss() {
        missTimes += 1
        clearSecrets()
        // With maxTimes 5, the fifth wrong entry sets unlockTime to now plus 5 × 60,000 = 300,000
        // ms and shows the countdown instead of the error message.
        if (missTimes >= maxTimes) {
            unlockTime = System.currentTimeMillis() + lockMinutes * 60_000L
            baseRepository.cache(UNLOCK_KEY, unlockTime.toString())
            refreshLock()
        } else {
            message = "密码错误"
        }
        // Written after either branch, so the stored count stays at or above maxTimes during a
        // lock until clearMisstimes resets it.
        baseRepository.cache(MISS_KEY, missTimes.toString())
    }

    /**
     * Both checks are needed: 0 means never locked, and a deadline in the past means the lock has
     * expired.
     */
    fun isLocked(): Boolean = unlockTime > 0L && System.currentTimeMillis() < unlockTime

    private fun refreshLock() {
        if (!isLocked()) {
            // An expired deadline still on record triggers the cleanup that resets missTimes and
            // both cache entries.
            if (unlockTime > 0L) viewModelScope.launch { clearMisstimes(true) }
            return
        }
        // Rounds up to whole seconds, so the display never shows 0 while still locked: 1,001 ms
        // left gives (1001 + 999) / 1000 = 2; 125 s left shows as 2分5秒.
        val left = (unlockTime - System.currentTimeMillis() + 999) / 1000
        lockInfo = if (left >= 60) "${left / 60}分${left % 60}秒" else "${left}秒"
        // Reschedules itself each second until isLocked turns false, and then the branch above
        // clears the lock.
        viewModelScope.launch {
            delay(1000)
            refreshLock()
        }
    }

    private fun canBiometric(): Boolean {
        // canAuthenticate with an authenticator argument needs API 30 (R), so older devices get no
        // biometric option.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val manager = context.getSystemService(BiometricManager::class.java) ?: return false
        // BIOMETRIC_WEAK accepts weak-class as well as strong biometrics that the device reports
        // as ready.
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun biometricAuth(activity: Activity, ok: () -> Unit) {
        if (biometricLabel == "") return
        // BiometricPrompt.Builder requires a negative button; its empty listener means that
        // cancelling only closes the prompt.
        BiometricPrompt.Builder(activity)
            .setTitle(biometricLabel + "解锁")
            .setNegativeButton("取消", activity.mainExecutor) { _, _ -> }
            .build()
            .authenticate(CancellationSignal(), activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    // A success is treated like a correct code: the miss count resets
                    // asynchronously while ok runs at once.
                    viewModelScope.launch { clearMisstimes(false) }
                    ok()
                }
            })
    }

    companion object {
        /**
         * Repository cache keys; the code, the miss count and the deadline are all stored as
         * strings.
         */
        const val SECRET_KEY = "secret"
        const val MISS_KEY = "secretMissTimes"
        const val UNLOCK_KEY = "secretUnlockTime"
    }
}
