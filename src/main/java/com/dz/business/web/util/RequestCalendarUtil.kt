package com.dz.business.web.util

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dz.foundation.base.utils.LogUtil
import java.util.TimeZone

/** Calendar reminders for welfare tasks: the permission, and an event with the task's title and link. */
object RequestCalendarUtil {
    private const val REQUEST_CODE = 1001
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    fun checkCalendarPermission(activity: Activity?): Boolean {
        activity ?: return false
        return permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun requestCalendarPermission(activity: Activity?) {
        activity ?: return
        if (!checkCalendarPermission(activity)) ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    fun addCalendarReminder(
        activity: Activity?, url: String?, title: String?, type: Int?, colorType: Int?, bottomBarHeight: Int?
    ) {
        activity ?: return
        if (!checkCalendarPermission(activity)) {
            requestCalendarPermission(activity)
            return
        }
        runCatching {
            val resolver = activity.contentResolver
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
            val start = System.currentTimeMillis()
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title ?: "")
                put(CalendarContract.Events.DESCRIPTION, url ?: "")
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, start + 30 * 60 * 1000L)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull() ?: return
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
        }.onFailure { LogUtil.logError("RequestCalendarUtil", "addCalendarReminder: ${it.message}") }
    }
}
