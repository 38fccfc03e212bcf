// Stand-in for redmadrobot input-mask (not served by any registry): only the members this app calls.
// Mask syntax: [0] digit, [9] optional digit, [a] letter, [A] optional letter, [_] letter or digit,
// [-] optional letter or digit, [...] / […] any more of the previous kind (any character alone),
// {x} fixed character kept in the extracted value, other characters fixed and not extracted.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

class MaskedTextChangedListener(
  private val primaryFormat: String,
  private val affineFormats: List<String>,
  private val affinityCalculationStrategy: AffinityCalculationStrategy,
  private val field: EditText,
  private val valueListener: ValueListener?
) : TextWatcher {

  interface ValueListener {
    fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
  }

  private var editing = false

  /** The primary mask with digits shown as 0, letters as a, either as -. */
  fun placeholder(): String = Mask(primaryFormat).placeholder()

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    if (editing) return
    val text = s?.toString() ?: ""
    val masks = listOf(Mask(primaryFormat)) + affineFormats.map { Mask(it) }
    // The strategy argument is not read. Each mask scores the characters it takes minus those it
    // drops, and maxByOrNull keeps the first of equal scores, so the primary mask wins ties. For
    // "ab", [00] drops both characters and scores -2, while [aa] takes both and scores 2, so [aa]
    // formats the text.
    val result = masks.map { it.apply(text) }.maxByOrNull { it.affinity }!!
    if (result.formatted != text) {
      editing = true
      field.setText(result.formatted)
      // The caret always goes to the end, wherever the edit was; the library puts it after the
      // edited character.
      field.setSelection(result.formatted.length)
      editing = false
    }
    valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
  }

  internal class Result(val formatted: String, val extracted: String, val complete: Boolean, val affinity: Int)

  internal class Mask(format: String) {
    // kind: '0' digit, 'a' letter, '_' letter or digit, '*' any; fixed: literal character
    private class Token(val kind: Char, val optional: Boolean, val repeat: Boolean, val fixed: Char?, val extracted: Boolean)

    private val tokens = ArrayList<Token>()

    init {
      var mode = ' '
      var lastKind = '*'
      for (c in format) {
        when {
          mode == ' ' && (c == '[' || c == '{') -> mode = c
          mode == '[' && c == ']' || mode == '{' && c == '}' -> mode = ' '
          mode == '{' -> tokens.add(Token(' ', false, false, c, true))
          mode == '[' && (c == '…' || c == '.') -> {
            if (tokens.lastOrNull()?.repeat != true) tokens.add(Token(lastKind, true, true, null, true))
          }
          mode == '[' -> {
            lastKind = when (c) { '0', '9' -> '0'; 'a', 'A' -> 'a'; else -> '_' }
            tokens.add(Token(lastKind, c == '9' || c == 'A' || c == '-', false, null, true))
          }
          else -> tokens.add(Token(' ', false, false, c, false))
        }
      }
    }

    private fun fits(kind: Char, c: Char) = when (kind) {
      '0' -> c.isDigit()
      'a' -> c.isLetter()
      '_' -> c.isLetterOrDigit()
      else -> true
    }

    fun placeholder(): String = tokens.filter { !it.repeat }
      .joinToString("") { (it.fixed ?: if (it.kind == '0') '0' else if (it.kind == 'a') 'a' else '-').toString() }

    fun apply(text: String): Result {
      val formatted = StringBuilder()
      val extracted = StringBuilder()
      var i = 0
      var accepted = 0
      var rejected = 0
      var complete = true
      for (token in tokens) {
        if (token.fixed != null) {
          if (i >= text.length) { complete = false; break }
          formatted.append(token.fixed)
          if (token.extracted) extracted.append(token.fixed)
          if (text[i] == token.fixed) { i++; accepted++ }
          continue
        }
        var filled = false
        while (i < text.length && !(filled && !token.repeat)) {
          val c = text[i++]
          if (fits(token.kind, c)) {
            formatted.append(c)
            extracted.append(c)
            accepted++
            filled = true
          } else {
            rejected++
          }
        }
        if (!filled && !token.optional) complete = false
      }
      rejected += text.length - i
      return Result(formatted.toString(), extracted.toString(), complete, accepted - rejected)
    }
  }

  companion object {
    @JvmStatic
    fun installOn(
      editText: EditText,
      primaryFormat: String,
      affineFormats: List<String>,
      affinityCalculationStrategy: AffinityCalculationStrategy,
      valueListener: ValueListener?
    ): MaskedTextChangedListener {
      val listener = MaskedTextChangedListener(primaryFormat, affineFormats, affinityCalculationStrategy, editText, valueListener)
      editText.addTextChangedListener(listener)
      return listener
    }
  }
}
