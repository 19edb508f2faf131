/*
 * Computes one list-valued property of a lazy Java class descriptor, chosen by the kind fixed at
 * construction. invoke only forwards to computeValues, so every call recomputes. Kind 0 delegates
 * to the constructor type-parameter helper. Kind 1 maps each Java type parameter to its resolved
 * descriptor in declaration order. Other kinds look up the owning module's annotations by class
 * id.
 */
package app.annotations

import app.reflect.adapters.CollectionSizeUtils

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.computeConstructorTypeParameters
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.getClassId

// Supplies one lazily computed list of a Java class descriptor, chosen by kind:
// 0 = constructor type parameters, 1 = declared type parameters,
// otherwise the annotations of the module that owns the class.
class LazyClassTypeParameters(
    private val classDescriptor: LazyJavaClassDescriptor,
    private val kind: Int,
) : Function0<Any?> {
    fun computeValues(): List<*>? {
        // For kinds other than 0 and 1, the result is null when the class has no class id.
        when (kind) {
            0 -> return classDescriptor.computeConstructorTypeParameters()
            1 -> {
                val typeParameters = classDescriptor.jClass.typeParameters
                // The list is presized through CollectionSizeUtils, with 10 passed as the fallback
                // capacity.
                val list = ArrayList<TypeParameterDescriptor>(CollectionSizeUtils.collectionSizeOrDefault(typeParameters, 10))
                for (parameter in typeParameters) {
                    val descriptor = classDescriptor.c.typeParameterResolver.resolveTypeParameter(parameter)
                    // Each parameter must resolve. A null fails loudly instead of giving a shorter
                    // list whose positions no longer match the declaration.
                    if (descriptor == null) throw AssertionError("Parameter " + parameter + " surely belongs to class " + classDescriptor.jClass + ", so it must be resolved")
                    list.add(descriptor)
                }
                return list
            }
            else -> return classDescriptor.getClassId()?.let { classId -> classDescriptor.outerContext.components.javaModuleResolver.getAnnotationsForModuleOwnerOfClass(classId) }
        }
    }

    override fun invoke(): Any? = computeValues()
}
