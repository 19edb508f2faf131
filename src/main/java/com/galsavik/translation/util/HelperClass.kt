/*
 * Stateless helpers for the app: they convert server date strings into display text in the
 * device's zone, build names, initials and call badges, compose device and user-agent strings,
 * parse callback URLs, and run small Android actions such as copy, share, toast and opening a web
 * page. Parsing uses threetenbp formatters or SimpleDateFormat, and display text is written in the
 * device's default zone, so one stored instant can show a different day on devices in different
 * zones. The object keeps no state of its own beyond TAG. The one shared value it changes is the
 * StringConstants formatter, whose time zone getCurrentDateTimeInISO and getISTTime each set right
 * before use. Labels come from LocalizationManager by key, and kit-wide settings come from the kit
 * singleton.
 */
package com.galsavik.translation.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.gson.Gson
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.localdb.chat.model.RealmCallDetails
import com.galsavik.translation.network.api.chat.model.CallDetails
import com.galsavik.translation.network.api.chat.model.ChatMember
import com.galsavik.translation.network.api.contact.model.SyncContact
import com.galsavik.translation.network.api.recentcalls.model.Member
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import unnamed.LocalizationManager
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object HelperClass {
    const val TAG = "HelperClass"

    /**
     * Reads year, month and day from Calendar in the device zone with no zero padding, so the
     * fifth of March gives month 3 and day 5, not 03 and 05; getTodayDateFormatted is the padded
     * form. The +1 is needed because Calendar.MONTH counts from zero.
     */
    fun getCurrentDate(): String {
        val calendar = java.util.Calendar.getInstance()
        return "${calendar.get(java.util.Calendar.YEAR)}-${
            calendar
                .get(java.util.Calendar.MONTH) + 1
        }-${calendar.get(java.util.Calendar.DAY_OF_MONTH)}"
    }

    /**
     * Uses the device's default zone and always pads, so month and day are always two digits each.
     */
    fun getTodayDateFormatted(): String {
        val today = LocalDate.now()
        return today.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    /**
     * apply returns the shared formatter itself, so UTC is set on that shared object; getISTTime
     * sets the same formatter to another zone, which is why each caller sets the zone just before
     * it formats. The text layout is whatever the constant's pattern defines.
     */
    fun getCurrentDateTimeInISO(): String {
        val instantDateFormat =
            StringConstants.DATE_FORMATE.IST_DATE_ENG_SDF.apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
        return instantDateFormat.format(Date())
    }

    fun setClipboard(
        context: Context,
        text: String,
    ) {
        // The safe cast gives null when the service is missing or of another type; nothing is
        // copied then.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Copied Text", text)
        clipboard?.let {
            it.setPrimaryClip(clip)
        }
    }

    /**
     * Wraps a plain-text SEND intent in a chooser, so the user always picks the target app. The
     * subject is fixed and the body is the kit's invite text.
     */
    fun shareInvite(context: Context) {
        val shareText =
            JioTranslateUiKitSingleton.getInstance().inviteText

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Check out TalkBridge App!",
        )

        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareText,
        )
        val shareIntent = Intent.createChooser(sendIntent, "Share With")
        ContextCompat.startActivity(
            context,
            shareIntent,
            null,
        )
    }

    /**
     * Any exception, such as a missing asset, a read error or malformed JSON, is printed and
     * becomes null, so callers must handle a null config.
     */
    fun getConfigResponse(context: Context): ConfigResponse? {
        return try {
            // Open the JSON file from assets
            val inputStream: InputStream = context.assets.open("JioTranslateConfig.json")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            val json = stringBuilder.toString()
            val gson = Gson()
            gson.fromJson(json, ConfigResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Nothing is caught here: a null string, or one without an offset, throws from parse. The day
     * is written as dd-MM-yyyy in the device zone, so it can differ from the day in the source
     * offset.
     */
    fun convertToDate(createDate: String?): String {
        val instant = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(createDate, Instant::from)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault())
        return dateFormat.format(instant.toEpochMilli())
    }

    /**
     * Returns 0 for null, for empty text and for any string ISO_OFFSET_DATE_TIME rejects, such as
     * one with no zone offset, so a 0 result cannot be told apart from the epoch itself.
     */
    fun getEpochTime(inputDateTime: String?): Long {
        return inputDateTime.let {
            if (inputDateTime != null && inputDateTime.isNotEmpty()) {
                try {
                    val instant =
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(
                            inputDateTime,
                            Instant::from,
                        )
                    instant.toEpochMilli()
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }
        }
    }

    /**
     * Same-day instants show a clock time, the previous day shows the localized yesterday label,
     * and any other day shows dd-MM-yyyy; null, empty or unparseable input gives an empty string.
     */
    fun getFormattedTime(inputDateTime: String?): String {
        return inputDateTime.let {
            if (inputDateTime != null && inputDateTime.isNotEmpty()) {
                try {
                    val instant =
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(
                            inputDateTime,
                            Instant::from,
                        )
                    // The day is taken in the device zone, the same zone that today comes from.
                    val givenDate =
                        LocalDate.from(
                            instant.atZone(
                                ZoneId.systemDefault(),
                            ),
                        )
                    val today = LocalDate.now()
                    val yesterday = today.minusDays(1)
                    when {
                        givenDate == today -> {
                            // hh with a gives a 12-hour clock with an AM/PM marker in the default
                            // locale.
                            val outputFormat =
                                SimpleDateFormat(
                                    "hh:mm a",
                                    java.util.Locale.getDefault(),
                                )
                            outputFormat.format(instant.toEpochMilli())
                        }

                        givenDate == yesterday -> {
                            LocalizationManager.getLocalizedString("yesterday")
                        }

                        else -> {
                            // Future days also land here, so an instant dated tomorrow shows its
                            // full date.
                            val outputFormat =
                                SimpleDateFormat(
                                    "dd-MM-yyyy",
                                    java.util.Locale.getDefault(),
                                )
                            outputFormat.format(instant.toEpochMilli())
                        }
                    }
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
        }
    }

    /**
     * Both values must be ISO yyyy-MM-dd; null or any other form throws from LocalDate.parse.
     */
    fun formatDateRange(
        from: String?,
        to: String?,
    ): String {
        val fromDate = LocalDate.parse(from)
        val toDate = LocalDate.parse(to)

        // No locale is passed, so the month abbreviation follows the device's default locale.
        val formatter = DateTimeFormatter.ofPattern("dd MMM")

        // Both branches print the year of to, so a range that crosses into a new year shows only
        // the second year.
        return if (fromDate.year == toDate.year) {
            "${fromDate.format(formatter)} to ${toDate.format(formatter)} ${fromDate.year}"
        } else {
            "${fromDate.format(formatter)} to ${toDate.format(formatter)} ${toDate.year}"
        }
    }

    fun getISTTime(inputDate: String?): String {
        var str = ""
        try {
            // This is the shared formatter, so the IST_TIME_ZONE zone set below stays on it after
            // the call.
            val serverSdf = StringConstants.DATE_FORMATE.IST_DATE_ENG_SDF
            val localSdf = SimpleDateFormat("dd MMM', 'hh:mm a", Locale.ENGLISH)
            serverSdf.timeZone = TimeZone.getTimeZone(StringConstants.DATE_FORMATE.IST_TIME_ZONE)
            localSdf.timeZone = TimeZone.getDefault()
            // The local pattern puts a comma and a space before the time, so element 1 is the time
            // with a leading space, such as " 09:30 PM". Null input gives a null date and so an
            // empty string.
            str = getFormatedDate(serverSdf, localSdf, inputDate)?.split(",")?.get(1) ?: ""
        } catch (e: ParseException) {
            Log.e(TAG, e.message, e)
        }
        return str
    }

    /**
     * Gives null when the input is null or parse returns null; a malformed string is not caught
     * and reaches the caller as ParseException.
     */
    @Throws(ParseException::class)
    fun getFormatedDate(
        serverSDF: SimpleDateFormat,
        localSDF: SimpleDateFormat,
        inputDate: String?,
    ): String? {
        var date: String? = null
        if (inputDate != null) {
            val parsedDate: Date? = serverSDF.parse(inputDate)
            if (parsedDate != null) {
                date = localSDF.format(parsedDate)
            }
        }
        return date
    }

    /**
     * The input is read as wall time in the IST_TIME_ZONE zone and written in the device zone; on
     * a ParseException the original string comes back unchanged.
     */
    fun convertDateUTCToIST(
        inputFormat: String,
        outputFormat: String,
        date: String,
    ): String {
        val inputSdf = SimpleDateFormat(inputFormat, Locale.ENGLISH)
        val outputSdf = SimpleDateFormat(outputFormat, Locale.ENGLISH)
        inputSdf.timeZone = TimeZone.getTimeZone(StringConstants.DATE_FORMATE.IST_TIME_ZONE)
        outputSdf.timeZone = TimeZone.getDefault()

        return try {
            val dateObj = inputSdf.parse(date)
            // A null parse result falls back to the current moment.
            outputSdf.format(dateObj ?: Date())
        } catch (e: ParseException) {
            e.printStackTrace()
            date // Fallback to the original date if parsing fails
        }
    }

    /** Undoes encode for a name shown on screen; text that is not encoded is shown as it is. */
    @JvmName("decodeText")
    fun decode(text: String): String = runCatching { text.decode() }.getOrDefault(text)

    /**
     * Uses form encoding, so a space becomes a plus and reserved characters become percent
     * escapes; for example, "a b&c" becomes "a+b%26c".
     */
    fun String.encode(): String {
        return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
    }

    /**
     * Turns plus signs back into spaces and throws IllegalArgumentException on a broken percent
     * escape, which decode(text) catches. On the JVM this has the same signature as decode(text),
     * which is why that one carries its own JVM name.
     */
    fun String.decode(): String {
        return URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
    }

    /**
     * Joins the parts that are left with one space and gives null when nothing is left; for
     * example, ("x", null) gives "x" and (null, "") gives null.
     */
    fun getFullName(
        fName: String?,
        lName: String?,
    ): String? {
        return listOf(fName, lName)
            .filter { !it.isNullOrEmpty() || it == "null" }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Same joining rule for chat members: empty or null parts are skipped, and null is returned
     * when both are skipped.
     */
    fun ChatMember.getFullName(): String? {
        return listOf(name, lname)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Same rule as ChatMember.getFullName, applied to synced contacts.
     */
    fun SyncContact.getFullName(): String? {
        return listOf(name, lname)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Instant.parse throws on null or rejected input and nothing is caught. The day is taken in
     * the device zone with an abbreviated month in the default locale.
     */
    fun formatDateISO(dateString: String?): String {
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())

        return Instant.parse(dateString)
            .atZone(ZoneId.systemDefault())
            .format(formatter)
    }

    /**
     * Same as formatDateISO but with the full month name.
     */
    fun formatDateISOFullMonth(dateString: String?): String {
        val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault())

        return Instant.parse(dateString)
            .atZone(ZoneId.systemDefault())
            .format(formatter)
    }

    /**
     * Uses a 24-hour clock in the device zone; like the other Instant.parse helpers, it throws on
     * bad input.
     */
    fun formatDateToHHMM(dateString: String?): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())

        return Instant.parse(dateString)
            .atZone(ZoneId.systemDefault())
            .format(formatter)
    }

    /**
     * Expects an RFC 1123 date such as an HTTP header carries; blank input gives an empty string
     * and malformed input throws.
     */
    fun formatDate(dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""

        val zoned =
            ZonedDateTime.parse(dateString, DateTimeFormatter.RFC_1123_DATE_TIME)
        // The date moves to the device zone before the day is taken, so a late-evening GMT time
        // can become the next day.
        val local = zoned.withZoneSameInstant(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

        return local.format(formatter)
    }

    fun isNonJioUser(preferenceHelper: JtPreferenceHelper): Boolean {
        // A null limit flag counts as false, and a missing user info also gives false; both
        // conditions must hold.
        return JioTranslateUiKitSingleton.getInstance().limitNonJio == true && preferenceHelper.getUserInfo()?.networkType == "non-jio"
    }

    /**
     * Same joining rule for recent-call members, which store the surname as lName.
     */
    fun Member.getFullName(): String? {
        return listOf(name, lName)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String {
        // Gives an empty string, never null, when the context is null or the setting is absent.
        return context?.contentResolver?.let { contentResolver ->
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } ?: ""
    }

    /**
     * Builds seven labelled lines, each ending in a newline. The build line uses a fixed string
     * here, while getUserAgent reads the version from the package manager.
     */
    fun getDeviceDetails(): String {
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val device = Build.DEVICE
        val product = Build.PRODUCT

        val appVersion = "4.0.0 (77)"

        val sb = StringBuilder()
        sb.append("Device Model: ").append(model).append("\n")
        sb.append("OS Version: ").append(osVersion).append(" (").append(apiLevel).append(")").append("\n")
        sb.append("Build Version: ").append(appVersion).append("\n")
        sb.append("Manufacturer: ").append(manufacturer).append("\n")
        sb.append("Brand: ").append(brand).append("\n")
        sb.append("Device: ").append(device).append("\n")
        sb.append("Product: ").append(product).append("\n")

        return sb.toString()
    }

    /**
     * Incoming with a non-null, non-zero duration maps to the incoming key and with a null or zero
     * duration to the missed key; outgoing calls always map to the outgoing key, whatever their
     * duration.
     */
    fun getCallType(
        callDetail: CallDetails,
        isIncomingMessage: Boolean,
    ): String {
        val callType =
            if (isIncomingMessage) {
                if (callDetail.callDuration != null && callDetail.callDuration != 0) "incoming_call" else "missed_call"
            } else {
                "outgoing_call"
            }
        return LocalizationManager.getLocalizedString(callType)
    }

    fun isRemoteImagePath(input: String): Boolean {
        return input.startsWith("http://") || input.startsWith("https://")
    }

    fun getLanguageName(languageCode: String): String {
        // With a code such as "hi" this gives Hindi; a code the locale data does not know comes
        // back as the code itself.
        val locale = Locale(languageCode)
        return locale.getDisplayLanguage(Locale.ENGLISH)
    }

    fun isJioTranslateCallback(callback: String?): Boolean {
        // Matches the callback scheme anywhere in the string, not only as a prefix.
        return callback?.contains("jiotranslate://callback") == true
    }

    fun extractSsoFromUrl(url: String): String? {
        // The prefix must open the URL. Everything after it is returned undecoded, including later
        // parameters, so prefix plus "abc&x=1" gives "abc&x=1", and a bare prefix gives an empty
        // string.
        return if (url.startsWith("jiotranslate://callback?sso=")) {
            url.substring("jiotranslate://callback?sso=".length)
        } else {
            null
        }
    }

    fun isDeletedUser(username: String?): Boolean {
        // A deleted user is known only by this marker inside the name; null counts as not deleted.
        return username?.contains("_(deleted)_") == true
    }

    /**
     * Icon, badge and subtext by case: incoming with duration gives the incoming icon and voice
     * call; incoming without gives the missed icon, missed voice call and tap to call back;
     * outgoing with duration gives call ended; outgoing without gives voice call and no answer.
     */
    fun getCallDetails(
        callDetail: RealmCallDetails,
        isIncomingMessage: Boolean,
    ): Triple<Int, String, String?> {
        // Get icon, badge text, and optional subtext
        val (iconId, badgeText, subText) =
            if (isIncomingMessage) {
                if (callDetail.callDuration != null && callDetail.callDuration != 0) {
                    Triple(R.drawable.incoming_call_message_icon, LocalizationManager.getLocalizedString("voice_call"), null)
                } else {
                    Triple(
                        R.drawable.missed_call_message_icon,
                        LocalizationManager.getLocalizedString("missed_voice_call"),
                        LocalizationManager.getLocalizedString("tap_to_callback"),
                    )
                }
            } else {
                if (callDetail.callDuration != null && callDetail.callDuration != 0) {
                    Triple(
                        R.drawable.outgoing_call_message_icon,
                        LocalizationManager.getLocalizedString("call_ended"),
                        null,
                    )
                } else {
                    Triple(
                        R.drawable.outgoing_call_message_icon,
                        LocalizationManager.getLocalizedString("voice_call"),
                        LocalizationManager.getLocalizedString("no_answer"),
                    )
                }
            }

        // Append the call duration to badgeText if it is positive
        val finalBadgeText =
            if (callDetail.callDuration != null && (callDetail.callDuration ?: 0) > 0) {
                // Worked example: 3725 seconds is 1 hour, 125 seconds left, so 2 minutes and 5
                // seconds, giving "01:02:05".
                val hours = (callDetail.callDuration ?: 0) / 3600
                val minutes = ((callDetail.callDuration ?: 0) % 3600) / 60
                val seconds = (callDetail.callDuration ?: 0) % 60
                val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                "${badgeText} | $formattedTime"
            } else {
                badgeText
            }

        return Triple(iconId, finalBadgeText, subText)
    }

    /**
     * On the JVM this has the same signature as showToast(context, message), which is why that
     * overload has its own JVM name.
     */
    fun Context.showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The same short toast, for callers that hold the context as an argument. */
    @JvmName("showToastIn")
    fun showToast(context: Context, message: String) = context.showToast(message)

    /**
     * Scales by the screen density; at density 2.0, 16 dp gives 32 px.
     */
    fun Context.dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.resources.displayMetrics,
        )
    }

    fun getFormattedDate(inputDate: String): String {
        // Parse the input date into LocalDate
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        // Input must be dd-MM-yyyy, otherwise parse throws. Today and yesterday come from the
        // device's default zone.
        val date = LocalDate.parse(inputDate, formatter)

        // Get today's date and yesterday's date
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)

        // Compare the input date
        return when {
            date == today -> LocalizationManager.getLocalizedString("today")
            date == yesterday -> LocalizationManager.getLocalizedString("yesterday")
            else -> inputDate // Return the input date if not today or yesterday
        }
    }

    /**
     * Returns the text before the first slash, so "chat/42" gives "chat", a leading slash gives an
     * empty string, and text without a slash is returned whole.
     */
    fun extractRoute(input: String): String {
        val slashIndex = input.indexOf("/")
        return if (slashIndex != -1) input.substring(0, slashIndex) else input
    }

    /**
     * Builds name/version (package; build:N; android X), with N being the long version code read
     * from the installed package.
     */
    fun getUserAgent(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        val packageName = context.packageName
        val buildNumber = PackageInfoCompat.getLongVersionCode(packageInfo)
        val androidVersion = android.os.Build.VERSION.RELEASE
        return "$appName/$versionName ($packageName; build:$buildNumber; android $androidVersion)"
    }

    /**
     * Splits on runs of characters that are neither letters nor digits. One part keeps its first
     * two characters, so "alpha" gives "al"; otherwise the first characters of the parts are used,
     * so "alpha beta" gives "ab". A leading separator adds an empty first part that contributes
     * nothing. Case is left as it is.
     */
    fun String.getNameInitials(): String =
        this
            .split("[\\P{L}&&\\P{N}]+".toRegex())
            .let { parts ->
                when (parts.size) {
                    0 -> ""
                    1 -> parts[0]
                    2 -> "${parts[0].firstOrNull() ?: ""}${parts[1].firstOrNull() ?: ""}"
                    else -> parts.joinToString("") { it.firstOrNull()?.toString().orEmpty() }
                }
            }.take(2)

    /**
     * Compares dot-separated numbers one by one and treats missing parts as 0, so "1.2" equals
     * "1.2.0" and "1.10" is above "1.9"; a part that is not a number, such as "2-beta", throws
     * NumberFormatException.
     */
    fun compareVersions(
        version1: String,
        version2: String,
    ): Int {
        val v1Parts = version1.split(".").map { it.toInt() }
        val v2Parts = version2.split(".").map { it.toInt() }

        val maxLength = maxOf(v1Parts.size, v2Parts.size)

        for (i in 0 until maxLength) {
            val v1 = v1Parts.getOrElse(i) { 0 }
            val v2 = v2Parts.getOrElse(i) { 0 }

            if (v1 != v2) {
                return v1.compareTo(v2)
            }
        }
        return 0 // versions are equal
    }

    fun getProfilePicUrl(userId: String): String  {
        // The user id goes into the path as given, without encoding.
        return "${JioTranslationUiKit.BASE_URL}/api/profilepic/$userId/profile.png"
    }

    fun openURLOnTWA(
        context: Context,
        url: String,
    ) {
        val twaBuilder = TrustedWebActivityIntentBuilder(Uri.parse(url))

        val twaLauncher = TwaLauncher(context)
        // Without a browser that runs trusted web activities the page opens as a custom tab, the
        // launcher's default; this version of the library takes that fallback as an argument.
        twaLauncher.launch(twaBuilder, null, null, TwaLauncher.CCT_FALLBACK_STRATEGY)
    }
}
