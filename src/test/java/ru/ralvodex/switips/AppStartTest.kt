package ru.ralvodex.switips

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.stubserver.Main
import ru.ralvodex.stubserver.Server
import java.io.File

/**
 * Starts the app as a person would: the stand-in server on this machine (the `switips.server`
 * setting points the app at it), then the manifest's SwitipsApplication and MainActivity under
 * Robolectric.
 */
object AppRun {

    val server: Server by lazy {
        Main.start(0).also { System.setProperty("switips.server", it.url()) }
    }

    fun start(): Activity {
        server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun topController(activity: Activity): Controller {
        return ((activity as MainActivity).router as ConductorAppRouter<*>).getRouterBackStack().last().controller()
    }

    /** The visible views, one a line: class, id and text. */
    fun describe(view: View, indent: String = ""): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val line = indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") + "\n"
        return line + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), "$indent  ") }
        } ?: "")
    }

    /** With -Dswitips.show=true: prints what the screen shows and saves a PNG of it under target/. */
    fun show(activity: Activity, name: String) {
        if (System.getProperty("switips.show") != "true") return
        val root = activity.window.decorView
        println("== $name\n" + describe(root))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun freshInstallShowsOnboardingThenLogin() {
        val activity = AppRun.start()
        AppRun.show(activity, "start-onboarding")
        assertEquals("OnboardingController", AppRun.topController(activity).javaClass.simpleName)

        activity.findViewById<View>(R.id.close).performClick()
        AppRun.idle()
        AppRun.show(activity, "start-login")
        assertEquals("LoginController", AppRun.topController(activity).javaClass.simpleName)

        // Onboarding is remembered: the next start opens Login at once.
        val again = AppRun.start()
        assertEquals("LoginController", AppRun.topController(again).javaClass.simpleName)
    }
}
