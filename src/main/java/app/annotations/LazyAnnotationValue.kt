/*
 * Computes one of three values of a lazy Java annotation descriptor, chosen by the kind fixed at
 * construction. Kind 0 turns the raw Java arguments into a name-to-constant map. Kind 1 reads the
 * class id as a fully qualified name. Any other kind resolves the annotation's Kotlin type. The
 * class stores no result, so each invoke recomputes its branch.
 */
package app.annotations

import app.reflect.adapters.MapBuilders

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

// Supplies one lazily computed value of a Java annotation descriptor, chosen by kind:
// 0 = argument map, 1 = FQ name, otherwise the annotation type.
class LazyAnnotationValue(
    private val annotationDescriptor: LazyJavaAnnotationDescriptor,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val arguments = annotationDescriptor.javaAnnotation.arguments
            val pairs = ArrayList<Pair<Name, ConstantValue<*>>>()
            for (argument in arguments) {
                // An argument written without a name, as in a single value like @A(5), is keyed by
                // the default member name.
                val name = argument.name ?: JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME
                val constant = annotationDescriptor.resolveAnnotationArgument(argument)
                // An argument whose constant resolves to null is dropped, so the map can hold
                // fewer entries than the annotation has arguments.
                val entry: Pair<Name, ConstantValue<*>>? = if (constant != null) name to constant else null
                if (entry != null) {
                    pairs.add(entry)
                }
            }
            // An annotation with no arguments reaches here with an empty pairs list.
            MapBuilders.toMap(pairs)
        }
        // Yields null when the Java annotation has no class id.
        1 -> annotationDescriptor.javaAnnotation.classId?.asSingleFqName()
        else -> {
            val fqName = annotationDescriptor.fqName
            // Without a name the type cannot be looked up, so an error type carrying the
            // annotation's text is returned instead.
            if (fqName == null) {
                ErrorUtils.createErrorType(
                    ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION,
                    annotationDescriptor.javaAnnotation.toString(),
                )
            } else {
                // Resolution tries three sources in order: a built-in mapped from the Java name,
                // then the class resolved from the Java annotation, then a placeholder for missing
                // dependencies. The last step supplies a class whenever the first two give null,
                // so defaultType is read from a non-null class.
                val mapped = JavaToKotlinClassMapper.mapJavaToKotlin(fqName, annotationDescriptor.c.module.builtIns)
                val d = mapped
                    ?: annotationDescriptor.javaAnnotation.resolve()?.let { javaClass -> annotationDescriptor.c.components.moduleClassResolver.resolveClass(javaClass) }
                    ?: annotationDescriptor.createTypeForMissingDependencies(fqName)
                d.defaultType
            }
        }
    }
}
