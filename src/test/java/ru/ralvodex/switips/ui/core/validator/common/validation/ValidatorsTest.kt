/*
 * Calls the form validators directly with a resource reader over the Robolectric application, so
 * each rule description is the real string the form shows. A validator returns an empty list when
 * its input passes. When the input fails, it returns every rule with its result, and fails keeps
 * only the descriptions of the rules that were not satisfied.
 */
package ru.ralvodex.switips.ui.core.validator.common.validation

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.switips.util.AndroidResourceReader

/** The sign-up and change-password form rules, with the texts the form shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {
    private val r = AndroidResourceReader(RuntimeEnvironment.getApplication())
    /**
     * Keeps the failed rules' descriptions in their order, so an assertion names exactly which
     * rules broke.
     */
    private fun fails(results: List<ValidationRuleResult>) = results.filter { !it.isSatisfied }.map { it.ruleDescription }

    @Test fun loginIsFourToThirtyPlainCharactersAndEmailNeedsADomain() {
        // The input is passed as the assertion message, so a failure names the login that broke;
        // "john_doe-1.x" shows that underscore, hyphen, dot and digits are accepted.
        listOf("abcd", "a".repeat(30), "john_doe-1.x").forEach { assertEquals(it, emptyList<ValidationRuleResult>(), validateLogin(it, r)) }
        // Three characters, thirty-one, a space and Cyrillic letters each fail only the length
        // rule.
        listOf("abc", "a".repeat(31), "john doe", "иван").forEach {
            assertEquals(it, listOf("Login must be 4 to 30 characters long"), fails(validateLogin(it, r)))
        }
        assertEquals(emptyList<ValidationRuleResult>(), validateEmail("a.b+c@mail.example.com", r))
        listOf("a@b", "ab.com", "a@b.c").forEach { assertEquals(it, listOf("Invalid email"), fails(validateEmail(it, r))) }
    }

    @Test fun aFailingPasswordListsAllThreeRulesWithWhichOnesFailed() {
        assertEquals(emptyList<ValidationRuleResult>(), validatePassword("abc123", r))
        // For "abc" the length and digit rules fail, and the satisfied Latin-letters rule is
        // reported in a wording different from its failed form.
        assertEquals(
            listOf(
                ValidationRuleResult("Password must be 6 to 30 characters long", false),
                ValidationRuleResult("Password contains Latin letters", true),
                ValidationRuleResult("Password must contain a digit", false)
            ),
            validatePassword("abc", r)
        )
        assertEquals(listOf("Password must contain Latin letters"), fails(validatePassword("123456", r)))
        assertEquals(listOf("Password must contain Latin letters"), fails(validatePassword("abc 123", r)))
        // "a1" sixteen times is 32 characters, over 30, though it holds letters and a digit.
        assertEquals(listOf("Password must be 6 to 30 characters long"), fails(validatePassword("a1".repeat(16), r)))
    }

    @Test fun confirmationReportsAMismatchOnlyWhenItIsItselfValid() {
        assertEquals(emptyList<ValidationRuleResult>(), validatePasswordConfirmation("abc123", "abc123", r))
        // "abc124" is itself a valid password, so only the mismatch is reported.
        assertEquals(listOf("Passwords do not match"), fails(validatePasswordConfirmation("abc124", "abc123", r)))
        // "abcdef" lacks a digit, so that failure is reported and its mismatch with "abc123" is
        // not.
        assertEquals(listOf("Password must contain a digit"), fails(validatePasswordConfirmation("abcdef", "abc123", r)))
    }
}
