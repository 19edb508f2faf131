/*
 * Builds one of two activity helpers when invoked: mode 0 yields the Play update manager for the
 * activity, and any other mode yields a JioTranslateAppSecurity, so callers must cast the untyped
 * result.
 */
package app.activity

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.security.JioTranslateAppSecurity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ComponentFactory(
    val activity: JioTranslateMainActivity,
    val mode: Int
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> AppUpdateManagerFactory.create(activity)
            else -> JioTranslateAppSecurity(activity)
        }
    }
}
