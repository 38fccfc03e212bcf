package ru.ralvodex.switips.ui.authentication.common.utils

import android.app.Application
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login field keeps only what a login, e-mail or phone number is made of. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFilterTest {
    @Test fun typedSpacesAndPunctuationAreDroppedFromTheLogin() {
        val field = SpannableStringBuilder()
        field.filters = arrayOf(LoginFilter())
        field.append("al ice!@mail.example+1_-2")
        assertEquals("alice@mail.example+1_-2", field.toString())
    }
}
