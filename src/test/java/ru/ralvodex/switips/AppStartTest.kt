package ru.ralvodex.switips

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.stubserver.Main
import ru.ralvodex.stubserver.Server
import ru.ralvodex.switips.data.storage.preferences.persistence.SELECTED_LOCATION_ID
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import toothpick.Toothpick
import java.io.File
import java.time.Duration

/**
 * Starts the app as a person would: the stand-in server on this machine (the `switips.server`
 * setting points the app at it), then the manifest's SwitipsApplication and MainActivity under
 * Robolectric.
 */
object AppRun {

    /** The stand-in server of the running test class (AppTest starts one a class). */
    lateinit var server: Server

    fun start(): Activity {
        // Robolectric lists the manifest's providers but does not create them as a device does.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Onboarding passed on a first start and [login] signed in through the app's model, then the app started again (as the day after a sign-in). */
    fun startSignedIn(login: String = "alice", password: String = "alice123"): MainActivity {
        val first = start()
        first.findViewById<View>(R.id.close).performClick()
        idle()
        val auth = Toothpick.openScope("ROOT_APP_SCOPE").getInstance(AuthenticationModel::class.java)
        auth.login(LoginCredentials(login, password, "robolectric"), "captcha")
        // The first start goes on to the signed-in home before the app is started again.
        waitFor("the sign-in") { first.top() == "StartShopsController" }
        return start() as MainActivity
    }

    /** The device knows it is at [latitude], [longitude] (its last GPS fix), and the app may read it. */
    fun deviceAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Runs what the main looper has due, with its clock moved on [millis] so that screen transitions end. */
    fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds (the app's io and timer threads answer meanwhile), its clock moved on [step] ms a round. */
    fun waitFor(what: String, step: Long = 500, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            idle(step)
        }
    }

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

/** Taps the view; a LoadingButton is tapped on its inner button, whose clicks it hands out. */
fun Activity.click(id: Int) = findViewById<View>(id).let { (it.findViewById<View>(R.id.loading_button_button) ?: it).performClick(); AppRun.idle() }

/** Taps a loading button as a person finds it: by the word it shows on it (within the button and over it), with no spinner while idle. */
fun Activity.press(word: String) {
    val found = ArrayList<View>().also { window.decorView.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }
    val text = found.first { it.id == R.id.loading_button_text && (it as TextView).text == word }
    val (button, spinner) = (text.parent as View).let { it.findViewById<View>(R.id.loading_button_button) to it.findViewById<View>(R.id.loading_button_progress) }
    val bounds = { v: View -> Rect().also { v.getGlobalVisibleRect(it) } }
    assertTrue("\"$word\" is not on its button, or a spinner shows", bounds(button).contains(bounds(text)) && text.z >= button.z && spinner.alpha == 0f)
    button.performClick()
    AppRun.idle()
}

/** Taps an image control (of the top screen, else of the window) as a person finds it: it shows a picture, at least a finger's 40dp each way. */
fun Activity.tapIcon(id: Int) = tapShown(AppRun.topController(this).view!!.findViewById<ImageView>(id) ?: findViewById<ImageView>(id), "#${resources.getResourceEntryName(id)}")

/** Taps the navigation icon of the top screen's toolbar [id] as a person finds it: the picture button at the toolbar's start. */
fun Activity.tapNavigation(id: Int) = AppRun.topController(this).view!!.findViewById<Toolbar>(id).let { bar ->
    tapShown((0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>().firstOrNull(), "#${resources.getResourceEntryName(id)}'s navigation")
}

private fun Activity.tapShown(it: ImageView?, name: String) {
    AppRun.idle() // the screen laid out, as a person sees it
    val finger = 40 * resources.displayMetrics.density
    assertTrue("$name shows nothing to tap: shown ${it?.isShown}, ${it?.drawable}, ${it?.width}x${it?.height} px",
        it != null && it.isShown && it.drawable != null && it.width >= finger && it.height >= finger)
    it!!.performClick()
    AppRun.idle()
}

/** Touches the view as a person does: scrolled into sight where its screen scrolls, then a down and an up handed to its window at its middle. */
fun View.touch() {
    val (at, window) = Rect() to Rect()
    AppRun.idle()
    // a screen that slides in comes to rest first
    AppRun.waitFor("#${if (id > 0) resources.getResourceEntryName(id) else id} shown to touch") {
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        getGlobalVisibleRect(at) && rootView.getGlobalVisibleRect(window) && isShown && window.contains(at.centerX(), at.centerY())
    }
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at.exactCenterX(), at.exactCenterY(), 0))
    }
    AppRun.idle()
}

/** Touches the [word] where it shows in [root] (the window by default) as a person does. */
fun Activity.touch(word: String, root: View = window.decorView) =
    ArrayList<View>().also { root.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }
        .filter { it.isShown }.let { found -> found.firstOrNull { (it as? TextView)?.text?.trim() == word } ?: found.first() }.touch()

/** Types [pin] on the PIN keypad, tapping for each digit the key that shows it. */
fun Activity.typePin(pin: String) = pin.forEach { digit ->
    val keys = findViewById<ViewGroup>(R.id.pin_initialization_numericboard)
    (0 until keys.childCount).map(keys::getChildAt).first { (it as? TextView)?.text == "$digit" }.performClick()
    AppRun.idle()
}

/** The class name of the screen on top of the app's back stack. */
fun Activity.top() = AppRun.topController(this).javaClass.simpleName

fun Activity.awaitTop(name: String) = AppRun.waitFor(name) { top() == name }

/** The profile tab of the bottom navigation, as a person opens it. */
fun Activity.openProfile() {
    findViewById<BottomNavigationView>(R.id.main_activity_bottom_navigation).selectedItemId = R.id.main_bottom_navigation_profile
    awaitTop("ProfileController")
}

/** Settings: the profile tab, then its settings row. */
fun Activity.openSettings() {
    openProfile()
    click(R.id.profile_settings)
    awaitTop("SettingsController")
}

/**
 * Base of the tests that run the app: the stand-in server is up, and the app pointed at it,
 * before Robolectric creates the application (whose network clients read the address once).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            // A server of its own for each class, so that no class sees another's changes.
            AppRun.server = Main.start(0)
            System.setProperty("switips.server", AppRun.server.url())
            Toothpick.reset()
        }

        @AfterClass @JvmStatic fun stopServer() = AppRun.server.stop()
    }

    /**
     * The app's scopes, its chosen city (held in memory besides preferences) and the snackbar queue are static: each test's app starts from none, as a fresh process does.
     * Robolectric drops the looper's messages between tests, a shown snackbar's timeout among them, so the queue would otherwise keep that snackbar as current and hold back the next test's.
     */
    @After fun closeScopes() {
        Toothpick.reset(); SELECTED_LOCATION_ID = null
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }
}

class AppStartTest : AppTest() {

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
