/*
 * Checks that StatusErrorLayout hands a click listener to its Button child and a hint to a
 * TextView wrapped in a FrameLayout, while an ImageView and a plain View sit among the children.
 */
package com.brareto.architecture

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brareto.architecture.widget.multiplestatus.StatusErrorLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusErrorLayoutTest {
    @Test
    fun clickListenerGoesToTheButtonAfterANestedHintAndTheImage() {
        val context = RuntimeEnvironment.getApplication()
        val layout = StatusErrorLayout(context)
        val hint = TextView(context)
        val button = Button(context)
        layout.addView(FrameLayout(context).apply { addView(hint) })
        layout.addView(ImageView(context))
        layout.addView(button)
        layout.addView(View(context))
        var clicked: View? = null
        // The View receiver is stored, so the assertion can show which child the layout wired the
        // listener to.
        layout.setOnClickListener { clicked = this }
        layout.setHint("failed")
        button.performClick()
        assertSame(button, clicked)
        assertEquals("failed", hint.text.toString())
    }
}
