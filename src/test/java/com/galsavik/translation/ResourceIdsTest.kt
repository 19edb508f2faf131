/*
 * Checks by reflection that every integer in the nested classes of R resolves, through the app's
 * resources, to a resource of that class's type and that field's name. Entry names with dots are
 * compared after turning dots into underscores, the form R's field names take, so
 * "style/Theme.App" matches the field Theme_App of R.style. An id that resolves to nothing is
 * reported as "nothing".
 */
package com.galsavik.translation

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written R.java keeps its numeric ids: each one names the resource of the same type and name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceIdsTest {

    @Test
    fun everyIdResolvesToItsNamedResource() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        val fields = R::class.java.declaredClasses.flatMap { type -> type.fields.map { type.simpleName to it } }
        val wrong = fields.mapNotNull { (type, field) ->
            val id = field.getInt(null)
            val found = runCatching {
                resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_')
            }.getOrDefault("nothing")
            if (found == "$type/${field.name}") null else "$type/${field.name} -> $found"
        }
        assertEquals(emptyList<String>(), wrong)
        // This keeps an R with almost no fields from passing trivially.
        assertEquals(true, fields.size > 300)
    }
}
