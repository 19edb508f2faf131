package app.color

import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.TemperatureCache
import com.google.android.material.color.utilities.TonalPalette
import java.util.function.Function
import java.util.stream.Stream

/**
 * kind picks how source and the argument are cast; a kind that does not match their types throws
 * ClassCastException.
 */
internal class ColorSchemeMapper(
    private val source: Any,
    private val kind: Int,
) : Function<Any?, Any?> {
    override fun apply(scheme: Any?): Any? {
        return when (kind) {
            0 -> {
                val tonalPalette = source as TonalPalette
                val dynamicScheme = scheme as DynamicScheme
                // Returns source itself; the scheme is only cast.
                tonalPalette
            }
            1 -> {
                val hct = source as Hct
                val dynamicScheme = scheme as DynamicScheme
                hct.tone
            }
            2 -> {
                val schemeSource = source as TemperatureCache
                val hct = scheme as Hct
                // Indexes the result of c() with the argument.
                schemeSource.c()[hct]
            }
            else -> {
                // Any kind other than 0, 1 or 2 invokes source on the argument.
                val block = source as Function1<Any?, Stream<*>>
                block(scheme)
            }
        }
    }
}
