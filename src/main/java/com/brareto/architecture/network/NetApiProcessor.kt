/*
 * Annotation processor registered for the NetApi annotation. It accepts a ModuleName option and
 * targets Java 8 sources. It lazily builds KotlinPoet names for a coroutine Job, NetManager,
 * requestNetApi and doLeakRequest. It also builds parameter specs for showToast, onError and
 * onFinally, each with a default value. process generates nothing and returns false.
 */
package com.brareto.architecture.network

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.LambdaTypeName
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.asTypeName
import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedOptions
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.TypeElement

@SupportedSourceVersion(SourceVersion.RELEASE_8)
@SupportedAnnotationTypes("com.brareto.architecture.network.NetApi")
@SupportedOptions("ModuleName")
class NetApiProcessor : AbstractProcessor() {

    /**
     * A ClassName only records a qualified name, so these types need not be on the processor's
     * classpath.
     */
    private val jobClassName by lazy { ClassName("kotlinx.coroutines", "Job") }
    private val netManagerClassName by lazy { ClassName("com.brareto.architecture.network", "NetManager") }
    private val requestNetApiFunName by lazy { ClassName("com.brareto.architecture.network", "requestNetApi") }
    private val doLeakRequestFunName by lazy { ClassName("com.brareto.architecture.network", "doLeakRequest") }
    private val throwableClassName by lazy { ClassName("kotlin", "Throwable") }
    /**
     * This renders as showToast: Boolean = true, where the default is emitted as a code literal.
     */
    private val showToastParams by lazy {
        ParameterSpec.builder("showToast", Boolean::class.java)
            .defaultValue("true")
            .build()
    }

    // onError: Throwable.() -> Unit = {}
    private val errorParams: ParameterSpec by lazy {
        // The Throwable receiver lets a caller's handler read the error as this.
        ParameterSpec.builder(
            "onError",
            LambdaTypeName.get(receiver = throwableClassName, returnType = Unit::class.java.asTypeName())
        )
            .defaultValue("{}")
            .build()
    }
    /**
     * This renders as onFinally: () -> Unit = {}, a no-op unless a caller passes one.
     */
    private val finallyParams: ParameterSpec by lazy {
        ParameterSpec.builder("onFinally", LambdaTypeName.get(returnType = Unit::class.java.asTypeName()))
            .defaultValue("{}")
            .build()
    }

    /**
     * Returning false leaves NetApi unclaimed, so other processors still receive it.
     */
    override fun process(annotations: MutableSet<out TypeElement>, roundEnv: RoundEnvironment): Boolean = false
}
