/*
 * Runs the app's start path under Robolectric and prints the texts of each screen it reaches. main
 * runs this class through JUnitCore, prints any failure traces and exits with 0 on success or 1
 * otherwise. ScreensTest also uses settle after each step.
 */
package com.midarix.tallyformatinvoicegenerator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command: runs the app under Robolectric, its host here. It launches SplashActivity,
 * lets its 2 s pass, follows the intent that it starts, and prints that activity and the texts
 * that its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        println("SplashActivity: " + texts(splash.window.decorView).joinToString(" | "))
        // Advancing the main looper's clock by two seconds runs the splash screen's delayed work,
        // which starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        // The screen is built with the started intent, so it receives that intent's extras.
        val screen = Robolectric.buildActivity(type, next).setup().get()
        settle()
        println(type.simpleName + ": " + texts(screen.window.decorView).joinToString(" | "))
    }

    companion object {
        /** Room answers on its own threads, so the main looper is run until their results arrive. */
        fun settle() {
            repeat(10) {
                // Ten rounds of 50 ms each give background threads about half a second to post
                // their results before the looper runs them.
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        fun texts(view: View): List<String> = when {
            // Views that are not shown are skipped together with their children.
            !view.isShown -> emptyList()
            // Blank texts are dropped, so empty labels add no separators to the printed line.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
