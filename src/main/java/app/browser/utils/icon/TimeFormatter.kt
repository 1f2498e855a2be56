/*
 * Formats timestamps and durations for display and compares two instants by calendar day.
 * formatDate labels times from roughly the last two days as today or yesterday by comparing
 * weekdays on a single Calendar that the object shares across calls. Older times are shown with a
 * date pattern instead.
 */
package app.browser.utils.icon

import android.content.Context
import com.obdator.play.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {

    private const val ONE_DAY_IN_MS = 86400000L

    private val calendar = Calendar.getInstance()

    fun formatDate(context: Context, timestamp: Long, dateFormat: String = "MMM dd, yyyy"): String {
        val millis = System.currentTimeMillis()
        val time = SimpleDateFormat(dateFormat, Locale.getDefault()).format(timestamp)
        val diff = millis - timestamp

        // Anything more than two days old gets the pattern output directly.
        if (diff > ONE_DAY_IN_MS * 2) {
            return time
        }

        calendar.timeInMillis = timestamp + ONE_DAY_IN_MS
        val tomorrow = calendar.get(Calendar.DAY_OF_WEEK)

        calendar.timeInMillis = millis
        val now = calendar.get(Calendar.DAY_OF_WEEK)

        // Distance in days of the week, wrapping around the end of the week
        return when ((tomorrow - now + 7) % 7) {
            0 -> {
                // Yesterday
                context.getString(R.string.yesterday)
            }
            1 -> {
                // Today
                context.getString(R.string.today)
            }
            else -> time
        }
    }

    fun isSameDay(time1: Long, time2: Long, timeZone: TimeZone): Boolean {
        val diff = time1 - time2

        // Instants a full day or more apart cannot share a day, so they are rejected before the
        // day arithmetic.
        if (diff >= ONE_DAY_IN_MS || diff <= -ONE_DAY_IN_MS) {
            return false
        }

        val day = ONE_DAY_IN_MS

        // Adding the zone offset turns UTC milliseconds into local ones, so whole-day division
        // counts local days. For example, 23:30 and 00:30 local time fall into different buckets.
        val day1 = (time1 + timeZone.getOffset(time1)) / day
        val day2 = (time2 + timeZone.getOffset(time2)) / day

        return day1 == day2
    }

    fun formatDuration(duration: Long?): String {
        if (duration == null) return "00:00"

        // Example: 3725000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05". 65000 ms gives
        // "01:05", because zero hours are left out.
        val hours = (duration / 3600000)
        val minutes = (duration % 3600000) / 60000
        val seconds = (duration % 3600000 % 60000) / 1000

        val hoursString = if (hours < 10) "0$hours" else "$hours"
        val minutesString = if (minutes < 10) "0$minutes" else "$minutes"
        val secondsString = if (seconds < 10) "0$seconds" else "$seconds"

        return if (hours == 0L) {
            "$minutesString:$secondsString"
        } else {
            "$hoursString:$minutesString:$secondsString"
        }
    }
}
