/*
 * Builds a type from a key that is either a ready local-class type or a class identifier with an
 * array depth. For an identifier it looks the class up in the given module and, when found,
 * applies module.o().h with invariant variance once per array dimension. Either result becomes the
 * single type argument of the type that KotlinTypeFactory.e builds from classAnnotations and
 * arrayType.
 */
package descriptors.types

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class TypeMapper(
    value: ClassifierKey
) : ValueWithType<TypeMapper.ClassifierKey>(value) {

    /**
     * Both secondary constructors end in a NormalClass key; a local class needs the primary
     * constructor.
     */
    constructor(value: ArrayClassId) : this(ClassifierKey.NormalClass(value))
    constructor(classId: kh.b_2, arrayDimensions: Int) : this(ArrayClassId(classId, arrayDimensions))

    sealed class ClassifierKey {
        data class NormalClass(val value: ArrayClassId) : ClassifierKey()
        data class LocalClass(val type: bi.t_2) : ClassifierKey()
    }

    override fun computeType(module: og.t_2): bi.t_2 {
        val classAnnotations: pg.e_2 =
            pg.e_2.a_2.b
        val arrayType = module.o().j(kotlin.reflect.jvm.internal.impl.builtins.c_2.a_2.Q.i())

        val kotlinType = when (val key = value) {
            is ClassifierKey.LocalClass -> key.type
            is ClassifierKey.NormalClass -> {
                // Worked case: arrayDimensions 2 runs the fold twice, nesting the class type in
                // two module.o().h calls, while 0 leaves it unchanged.
                val (classId, arrayDimensions) = key.value

                val byNames = FindClassInModuleKt.a(module, classId)

                // A null lookup takes its type from bi.o_2.d, given a message naming the
                // identifier and depth.
                if (byNames == null) {
                    bi.o_2.d("Unresolved type: $classId (arrayDimensions=$arrayDimensions)")
                } else {
                    TypeUtilsKt.m(byNames.u()).let { classType ->
                        (0 until arrayDimensions).fold(classType) { type, _ ->
                            module.o().h(Variance.INVARIANT, type)
                        }
                    }
                }

            }
        }

        return KotlinTypeFactory.e(
            classAnnotations,
            arrayType,
            listOf(bi.m0_2(kotlinType))
        )
    }
}
