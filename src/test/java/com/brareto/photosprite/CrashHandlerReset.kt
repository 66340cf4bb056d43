package com.brareto.photosprite

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener: the app's start installs Bugly's crash handler for the whole JVM; each test
 * ends by putting the JVM's own handler back, so a later test's stray thread can't end the run.
 */
class CrashHandlerReset : RunListener() {
    private val original = Thread.getDefaultUncaughtExceptionHandler()

    override fun testFinished(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler(original)
    }
}
