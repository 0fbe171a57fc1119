/*
 * Requests the contacts permission and reads phone contacts into a filtered list with no repeated
 * numbers. requestPermission wraps the caller's listener in ContactPermissionCallback, which logs
 * each outcome, records a denial in AppSettings and forwards it. readContacts checks the
 * permission itself and returns an empty list without it. It walks the phone-number rows once,
 * normalizes each number with normalizePhone, and keys two insertion-ordered maps by that number:
 * one for names that match intimate keywords and one for the rest.
 */
package com.dz.business.bridge.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.PermissionHelper
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil

/**
 * 读取手机通讯录工具类。
 *
 * 通过关键词黑白名单 + 正则过滤后返回 [ContactBean] 列表。
 *
 * ### 注意事项
 * - [readContacts] 涉及 ContentResolver 查询，必须在工作线程调用。
 * - 权限申请结果对上层开放，由调用方自行决定后续处理。
 */
object RequestContactsUtil {

    /**
     * Receives the permission outcome. Per the log text, onCustomApply is forwarded after an
     * earlier denial, when the system no longer shows its dialog.
     */
    interface ContactPermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onCustomApply()
    }

    private const val TAG = "RequestContactsUtil"

    // ----------------------------------------------------------------
    // 正则预编译
    // ----------------------------------------------------------------

    /** 匹配分隔符：空格、连字符、括号等，用于归一化手机号 */
    private val SEPARATOR_REGEX = Regex("[\\s\\-()]")

    /**
     * 匹配纯数字、纯字母或不含汉字和字母的联系人姓名，命中者不进入普通联系人列表。
     */
    private val PLAIN_NAME_REGEX = Regex("^(\\d+|[A-Za-z]+|[^\\u4e00-\\u9fa5A-Za-z]+)$")

    // ----------------------------------------------------------------
    // 权限回调
    // ----------------------------------------------------------------

    class ContactPermissionCallback(
        private val listener: ContactPermissionListener
    ) : PermissionHelper.PermissionCallback {
        override fun onCustomApply() {
            LogUtil.logInfo(TAG, "onCustomApply, 已被拒过，系统不再弹窗，交调用方处理")
            listener.onCustomApply()
        }

        override fun onPermissionGranted() {
            LogUtil.logInfo(TAG, "onPermissionGranted, 权限已授予")
            listener.onPermissionGranted()
        }

        override fun onPermissionDenied() {
            LogUtil.logInfo(TAG, "onPermissionDenied, 用户拒绝授权")
            // This class only ever sets the flag and never clears it, not even on a later grant.
            AppSettings.contactsPermissionDenied = true
            listener.onPermissionDenied()
        }
    }

    /**
     * 申请读取联系人权限。
     * 调用方需自行实现 [ContactPermissionListener]，负责权限结果回调。
     *
     * @param activity    当前 Activity
     * @param description 需要读取通讯录的原因
     * @param listener    权限结果回调
     */
    @MainThread
    fun requestPermission(
        activity: Activity,
        description: String,
        listener: ContactPermissionListener
    ) {
        LogUtil.logInfo(TAG, "requestPermission start, description=$description")
        // AppSettings.hasAgreedPolicy is passed straight through, and the listener is reached only
        // through the ContactPermissionCallback wrapper.
        PermissionHelper.requestPermission(
            activity,
            description,
            8,
            DeviceInfoHelper2.contactsPermissions(),
            AppSettings.hasAgreedPolicy,
            ContactPermissionCallback(listener)
        )
    }

    /** 判断是否已授予读取联系人权限 */
    fun hasContactsPermission(context: Context) =
        DeviceInfoHelper2.hasPermission(context, Manifest.permission.READ_CONTACTS)

    // ----------------------------------------------------------------
    // 核心读取逻辑
    // ----------------------------------------------------------------

    /**
     * 读取通讯录联系人，并返回过滤后的列表。
     *
     * 结果按以下规则排序：
     * 1. 亲密好友（命中 [intimateKeywords]）排在前面
     * 2. 普通联系人随机打乱后追加
     *
     * @param context          Context，用于访问 ContentResolver
     * @param intimateKeywords 亲密好友关键词，命中者排在前面
     * @param excludeKeywords  黑名单关键词，包含则过滤
     * @param excludeRegex     联系人姓名黑名单正则，不传则使用通用过滤规则
     * @param limit            最多返回联系人数，默认 500
     * @return 过滤排序后的联系人列表
     */
    @WorkerThread
    fun readContacts(
        context: Context,
        intimateKeywords: List<String> = emptyList(),
        excludeKeywords: List<String> = emptyList(),
        excludeRegex: Regex? = null,
        limit: Int = 500
    ): List<ContactBean> {
        // Checked again here so that a caller who skips requestPermission gets an empty list
        // instead of a failed query.
        if (!hasContactsPermission(context)) {
            LogUtil.logWarn(TAG, "readContacts 未授权，返回空列表")
            return emptyList()
        }

        // A regex from the caller replaces the default name filter instead of adding to it, and
        // either one applies only to non-intimate contacts.
        val effectiveRegex = excludeRegex ?: PLAIN_NAME_REGEX
        // Both maps are keyed by the normalized number, so a number stored under several names
        // keeps only the first name read, in cursor order.
        val intimateMap = LinkedHashMap<String, ContactBean>()
        val normalMap   = LinkedHashMap<String, ContactBean>()

        try {
            val cursor: Cursor? = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null, null
            )

            // use closes the cursor even when the loop returns early or throws; a null cursor
            // skips reading and leads to an empty result.
            cursor?.use {
                val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (nameIndex < 0 || phoneIndex < 0) return emptyList()

                while (it.moveToNext()) {
                    // The name is trimmed before both the emptiness check and keyword matching, so
                    // rows with a blank name are dropped.
                    val name = it.getString(nameIndex)?.trim() ?: ""
                    if (name.isEmpty()) continue

                    val rawPhone = it.getString(phoneIndex) ?: continue
                    val phone = normalizePhone(rawPhone)
                    if (phone.isEmpty()) continue

                    // 亲密好友：不走黑名单过滤，直接进 intimateMap
                    if (intimateKeywords.any { keyword -> name.contains(keyword) }) {
                        if (!intimateMap.containsKey(phone)) {
                            intimateMap[phone] = ContactBean(name, phone)
                        }
                        continue
                    }

                    // 普通联系人：过滤黑名单关键词 + 正则
                    val isForbidden = excludeKeywords.any { keyword -> name.contains(keyword) }
                    // With the default regex, "12345" and "Tom" are skipped, while "Tom 1" is kept
                    // because it mixes letters with other characters.
                    if (isForbidden || effectiveRegex.matches(name)) continue
                    if (!normalMap.containsKey(phone)) {
                        normalMap[phone] = ContactBean(name, phone)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception is only logged, and whatever was collected before it is still ordered
            // and returned.
            LogUtil.logError(TAG, "readContacts 异常: $e")
        }

        // 从普通列表中移除亲密好友
        normalMap.keys.removeAll(intimateMap.keys)

        // 拼接：亲密好友在前，普通联系人随机打乱追加在后，再按 limit 截断
        val result = ArrayList<ContactBean>(intimateMap.values).apply {
            // Intimate contacts keep cursor order, but normal ones are reshuffled on every call,
            // so take(limit) can keep a different set of them each time. With 3 intimate contacts
            // and a limit of 2, no normal contact is returned.
            addAll(normalMap.values.shuffled())
        }.take(limit)

        LogUtil.logInfo(TAG, "readContacts finish, size=${result.size}")
        return result
    }

    // ----------------------------------------------------------------
    // 内部工具
    // ----------------------------------------------------------------

    /**
     * 将手机号归一化为统一格式。
     *
     * 处理规则：
     * 1. 去掉所有分隔符（空白、连字符、括号）
     * 2. 去掉 +86 前缀；以 86 开头且长度超过 11 位时去掉 86
     *
     * @param raw 原始手机号（含各种格式）
     * @return 归一化后的号码
     */
    private fun normalizePhone(raw: String): String {
        // "+86 138-0013-8000" becomes "13800138000", and "8613800138000" (13 digits) also becomes
        // "13800138000". An 11-digit number starting with 86 is left as is, and characters such as
        // dots are not removed.
        var s = raw.replace(SEPARATOR_REGEX, "")
        if (s.startsWith("+86")) s = s.substring(3)
        else if (s.startsWith("86") && s.length > 11) s = s.substring(2)
        return s
    }
}
