package com.brareto.photosprite.main

import com.brareto.photosprite.common.App
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication

/**
 * Puts the recording neighbours of [MainFixture] in place just before the app's own onCreate looks
 * them up (Robolectric makes a new App, and clears the providers, for every test).
 */
@Implements(App::class)
class ShadowMainApp : ShadowApplication() {
    @RealObject
    private lateinit var real: App

    @Implementation
    fun onCreate() {
        MainFixture.install()
        Shadow.directlyOn<Unit, App>(real, App::class.java, "onCreate")
    }
}
