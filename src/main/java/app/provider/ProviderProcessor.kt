/*
 * Annotation processor registered for the Provider annotation. process always returns false and
 * generates nothing, leaving the annotations unclaimed for other processors.
 */
package app.provider

import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedOptions
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.TypeElement

/**
 * ClassName : ProviderProcessor
 *
 * Description : @Provider 注解处理器
 */
@SupportedAnnotationTypes(
    "com.brareto.architecture.provider.Provider"
)
/**
 * Declaring ModuleName lets builds pass this option to the processor without it being reported as
 * unrecognised.
 */
@SupportedOptions("ModuleName")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
class ProviderProcessor : AbstractProcessor() {
    override fun process(
        annotations: MutableSet<out TypeElement>,
        roundEnv: RoundEnvironment
    ): Boolean = false
}
