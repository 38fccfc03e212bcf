/*
 * Helpers that inline small steps used elsewhere: Kotlin null checks that report a given parameter
 * or expression name, string joins through string templates or StringBuilder chains, and creating
 * or storing maps and lists. No method keeps state between calls, so each can be called alone in
 * any order. A null String or object passed to any of the string helpers shows up as the text
 * "null" rather than causing a failure. The extension functions on StringBuilder are members of
 * this object, so Kotlin callers must have Utils2 as a receiver in scope, for example inside
 * with(Utils2), to call them.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.core.CodedOutputStream
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import dev.matrix.roomigrant.model.TableInfo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Intrinsics

import org.threeten.bp.temporal.TemporalField
import org.xmlpull.v1.XmlPullParser

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog

// Small shared helpers: string building, named null checks and collection setup.
object Utils2 {
    /**
     * Throws, with the given name in the message, if view or otherView is null; only view supplies
     * the returned context.
     */
    inline fun contextOf(
        view: View?,
        viewName: String,
        otherView: View?,
        otherViewName: String
    ): Context {
        Intrinsics.checkParameterIsNotNull(view, viewName)
        Intrinsics.checkParameterIsNotNull(otherView, otherViewName)
        return view!!.context
    }

    /**
     * A missing key or a null value gives the text "null", so the result is 4 in that case; for
     * the value 1234 it is 4 as well.
     */
    inline fun valueStringLength(
        map: Map<String, *>,
        key: String
    ): Int {
        return map[key].toString().length
    }

    /**
     * The varint size takes 1 byte for values 0 to 127 and 2 bytes for 128 to 16383, and negative
     * values take 5. For example, value 300 with parts 4, 5 and 6 gives 2 + 15 = 17.
     */
    inline fun sumSerializedSizes(
        value: Int,
        first: Int,
        second: Int,
        third: Int
    ): Int {
        return CodedOutputStream.computeRawVarint32Size(value) + first + second + third
    }

    /**
     * Throws when index is outside 0 until sequence.length; otherwise the result is whatever
     * transform returns for that character.
     */
    inline fun <R> mapCharAt(
        sequence: CharSequence,
        index: Int,
        transform: (Char) -> R
    ): R? {
        return transform(sequence[index])
    }

    /**
     * setData changes the passed intent in place and clears any MIME type set on it earlier.
     * Uri.parse does not validate the string, and startActivity throws ActivityNotFoundException
     * when no app handles the intent.
     */
    inline fun openUrl(
        string: String,
        intent: Intent,
        context: Context
    ) {
        context.startActivity(intent.setData(Uri.parse(string)))
    }

    /**
     * Replaces any list already stored under key. The returned list is the same instance the map
     * holds, so items the caller adds to it are visible through the map.
     */
    inline fun <K, V> putNewListInMap(
        map: MutableMap<K, ArrayList<V>>,
        key: K
    ): ArrayList<V> {
        val value = ArrayList<V>()
        map[key] = value
        return value
    }

    /**
     * The null check reports name if subscribeOn returns null. The returned Single does its
     * subscription work on the RxJava io scheduler.
     */
    inline fun <T> subscribeOnIo(
        single: Single<T>,
        name: String
    ): Single<T> {
        val scheduled = single.subscribeOn(Schedulers.io())
        Intrinsics.checkExpressionValueIsNotNull(scheduled, name)
        return scheduled
    }

    /**
     * Reads a strong binder at the parcel's current position and wraps it as an IObjectWrapper.
     * The parcel is recycled here, so the caller must not use it after this call.
     */
    inline fun iObjectWrapperReadFromParcel(
        parcel: Parcel
    ): IObjectWrapper {
        val interfaceObj = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return interfaceObj
    }

    /**
     * Once list passes the null check, the result is a new empty list, whatever list contains.
     */
    inline fun <T> newArrayList(
        list: List<T>?,
        name: String
    ): ArrayList<T> {
        Intrinsics.checkParameterIsNotNull(list, name)
        return ArrayList()
    }

    /**
     * For example, value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
     */
    inline fun applyLinearScale(
        value: Float,
        offset: Float,
        scale: Float,
        base: Float
    ): Float {
        return (value - offset) * scale + base
    }

    /**
     * The null check is on activity, while the builder is created from builderActivity.
     */
    inline fun newAlertDialogBuilder(
        activity: Activity?,
        name: String,
        builderActivity: Activity
    ): SwitipsAlertDialog.Builder {
        Intrinsics.checkExpressionValueIsNotNull(activity, name)
        return SwitipsAlertDialog.Builder(builderActivity)
    }

    /**
     * Both views are checked under their names first. The returned Observable emits Unit for each
     * click on clickedView.
     */
    inline fun viewClickObservable(
        view: TextView?,
        viewName: String,
        otherView: TextView?,
        otherViewName: String,
        clickedView: TextView
    ): Observable<Unit> {
        Intrinsics.checkExpressionValueIsNotNull(view, viewName)
        Intrinsics.checkParameterIsNotNull(otherView, otherViewName)
        return clickedView.clicks()
    }

    /**
     * Both toolbars are checked first. The navigation clicks of navigationToolbar then pass
     * through throttleFirst from the base UI utilities.
     */
    inline fun toolbarNavigationObservable(
        toolbar: Toolbar?,
        toolbarName: String,
        otherToolbar: Toolbar?,
        otherToolbarName: String,
        navigationToolbar: Toolbar
    ): Observable<Unit> {
        Intrinsics.checkExpressionValueIsNotNull(toolbar, toolbarName)
        Intrinsics.checkParameterIsNotNull(otherToolbar, otherToolbarName)
        return navigationToolbar.navigationClicks().throttleFirst()
    }

    /**
     * Int arithmetic wraps on overflow. A name hash of 10 with offset 2 and multiplier 31 gives
     * 372.
     */
    inline fun hashClassName(
        klass: Class<*>,
        offset: Int,
        multiplier: Int
    ): Int {
        return (klass.name.hashCode() + offset) * multiplier
    }

    /**
     * Stores info under key in the passed map, then returns a separate new empty HashMap.
     */
    inline fun mapTableInfo(
        map: HashMap<String, TableInfo>,
        key: String,
        info: TableInfo
    ): HashMap<String, TableInfo> {
        map[key] = info
        return HashMap()
    }

    /**
     * value is boxed as an Integer before the lookup, so it matches only Integer keys; a Long key
     * 5L is not found for value 5.
     */
    inline fun lookupByIntKey(
        value: Int,
        map: HashMap<Any?, Any?>
    ): Any? {
        return map[value]
    }

    inline fun editTextValue(
        textInputEditText: TextInputEditText?,
        name: String
    ): String {
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, name)
        return textInputEditText!!.text.toString()
    }

    /**
     * Same as putNewListInMap, for a LinkedHashMap. Putting a key that is already present replaces
     * its list and keeps the key's original position in iteration order.
     */
    inline fun <T> putNewList(
        map: LinkedHashMap<T, ArrayList<Any?>>,
        key: T
    ): ArrayList<Any?> {
        val value = ArrayList<Any?>()
        map[key] = value
        return value
    }

    /**
     * Checks three values, each reported under its paired name; the first null one found stops the
     * checks by throwing.
     */
    inline fun checkSixParams(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String
    ) {
        Intrinsics.checkParameterIsNotNull(first, firstName)
        Intrinsics.checkParameterIsNotNull(second, secondName)
        Intrinsics.checkParameterIsNotNull(third, thirdName)
    }

    /**
     * The same checks as checkSixParams for four strings, followed by the map; checks run in
     * parameter order.
     */
    inline fun checkNineParams(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String,
        fourth: String?,
        fourthName: String,
        map: Map<*, *>?,
        mapName: String
    ) {
        Intrinsics.checkParameterIsNotNull(first, firstName)
        Intrinsics.checkParameterIsNotNull(second, secondName)
        Intrinsics.checkParameterIsNotNull(third, thirdName)
        Intrinsics.checkParameterIsNotNull(fourth, fourthName)
        Intrinsics.checkParameterIsNotNull(map, mapName)
    }

    @JvmStatic
    inline fun newBuilderWith(string: String?): StringBuilder {
        return StringBuilder().append(string)
    }

    /**
     * capacity only sizes the initial buffer, and the builder grows past it if needed; capacity 8
     * with "id=" and 42 gives "id=42".
     */
    inline fun concatIntStringInt(
        capacity: Int,
        string: String?,
        value: Int
    ): String {
        return StringBuilder(capacity).append(string).append(value).toString()
    }

    /**
     * For example, "page " then 3 then " of 10" builds "page 3 of 10"; the builder is returned so
     * the caller can append more.
     */
    inline fun newBuilderWithIntAndString(
        string: String?,
        value: Int,
        suffix: String?
    ): StringBuilder {
        return StringBuilder().append(string).append(value).append(suffix)
    }

    inline fun newBuilderTwo(
        string: String?,
        other: String?
    ): StringBuilder {
        return StringBuilder().append(string).append(other)
    }

    inline fun newBuilderThree(
        string: String?,
        second: String?,
        third: String?
    ): StringBuilder {
        return StringBuilder().append(string).append(second).append(third)
    }

    /**
     * Parts are appended in parameter order, alternating text and numbers: first, firstValue,
     * second, secondValue, third.
     */
    inline fun newBuilderFiveParts(
        first: String?,
        firstValue: Int,
        second: String?,
        secondValue: Int,
        third: String?
    ): StringBuilder {
        return StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)
    }

    /**
     * Like newBuilderFiveParts without the last text part, and it returns the finished String.
     */
    inline fun concatMixedFive(
        capacity: Int,
        first: String?,
        firstValue: Int,
        second: String?,
        secondValue: Int
    ): String {
        return StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString()
    }

    inline fun concatStringsWithCapacity(
        capacity: Int,
        first: String?,
        second: String?,
        third: String?
    ): String {
        return StringBuilder(capacity).append(first).append(second).append(third).toString()
    }

    /**
     * Adds the RecyclerView, its adapter, its layout manager and its context as text, using each
     * object's toString, to what the builder already holds. An unset adapter or layout manager
     * prints as "null".
     */
    inline fun appendExceptionLabel(
        recyclerView: RecyclerView,
        builder: StringBuilder
    ): String {
        return builder.append(" " + recyclerView + ", adapter:" + recyclerView.adapter + ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context).toString()
    }

    /**
     * Kotlin's String?.plus turns a null receiver into "null", so null with 'x' gives "nullx".
     */
    inline fun concatChar(
        string: String?,
        value: Char
    ): String {
        return string + value
    }

    /**
     * For example, "item" with 7 gives "item7".
     */
    inline fun concatInt(
        string: String?,
        value: Int
    ): String {
        return string + value
    }

    inline fun concatIntWithSuffix(
        string: String?,
        value: Int,
        suffix: String?
    ): String {
        return string + value + suffix
    }

    inline fun concatLong(
        string: String?,
        value: Long
    ): String {
        return string + value
    }

    /**
     * A null uri is printed as "null"; otherwise Uri.toString is used.
     */
    inline fun concatUri(
        string: String?,
        uri: Uri?
    ): String {
        return string + uri
    }

    /**
     * The fragment text comes from its toString.
     */
    inline fun concatFragment(
        string: String?,
        fragment: Fragment?,
        suffix: String?
    ): String {
        return string + fragment + suffix
    }

    inline fun concatStrings(
        string: String?,
        other: String?
    ): String {
        return string + other
    }

    inline fun concatThree(
        string: String?,
        second: String?,
        third: String?
    ): String {
        return string + second + third
    }

    inline fun concatTemporalField(
        string: String?,
        field: TemporalField?
    ): String {
        return string + field
    }

    /**
     * Appends to and changes the receiver, then returns a String snapshot of it; the builder can
     * still be used after this.
     */
    inline fun StringBuilder.appendIntThen(
        value: Int,
        suffix: String?
    ): String {
        return append(value).append(suffix).toString()
    }

    /**
     * A null Boolean appends "null"; otherwise "true" or "false" is appended.
     */
    inline fun StringBuilder.appendBooleanObject(
        value: Boolean?,
        suffix: String?
    ): String {
        return append(value).append(suffix).toString()
    }

    @JvmStatic
    inline fun StringBuilder.appendTwo(
        first: String?,
        second: String?
    ): String {
        return append(first).append(second).toString()
    }

    inline fun StringBuilder.appendThree(
        first: String?,
        second: String?,
        third: String?
    ): String {
        return append(first).append(second).append(third).toString()
    }

    /**
     * The list is appended through its toString, so [a, b] gives "[a, b]" and null gives "null".
     */
    inline fun StringBuilder.appendList(
        list: List<Any?>?,
        suffix: String?
    ): String {
        return append(list).append(suffix).toString()
    }

    inline fun StringBuilder.appendLceState(
        lceStateGeneric: LceStateGeneric<*, *>?,
        suffix: String?
    ): String {
        return append(lceStateGeneric).append(suffix).toString()
    }

    inline fun StringBuilder.appendBooleanPrimitive(
        value: Boolean,
        suffix: String?
    ): String {
        return append(value).append(suffix).toString()
    }

    /**
     * The result depends on the parser's current event: name is the tag name for start and end
     * tags.
     */
    inline fun appendParserName(
        xmlPullParser: XmlPullParser,
        builder: StringBuilder
    ): String {
        return builder.append(xmlPullParser.name).toString()
    }

    /**
     * The text of positionDescription comes from the parser implementation in use.
     */
    inline fun appendParserPosition(
        xmlPullParser: XmlPullParser,
        builder: StringBuilder,
        suffix: String?
    ): String {
        return builder.append(xmlPullParser.positionDescription).append(suffix).toString()
    }

    inline fun appendClassName(
        klass: Class<*>,
        builder: StringBuilder,
        suffix: String?
    ): String {
        return builder.append(klass.name).append(suffix).toString()
    }

    /**
     * simpleName is empty for anonymous classes, so in that case only the builder's existing text
     * is returned.
     */
    inline fun appendSimpleName(
        klass: Class<*>,
        builder: StringBuilder
    ): String {
        return builder.append(klass.simpleName).toString()
    }

    /**
     * A null string counts as "null", so null with value 2 gives 6.
     */
    inline fun lengthPlus(
        string: String?,
        value: Int
    ): Int {
        return string.toString().length + value
    }

}
