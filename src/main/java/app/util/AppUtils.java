/*
 * Static helpers with no shared state: string building and concatenation, map insertion, Kotlin
 * null checks, output through Log.w, forwarding through a measurement object, SharedPreferences
 * editor access and layout inflation. Helpers that take a StringBuilder change it in place and
 * return its whole content as a String.
 */
package app.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.StringUtil;
import androidx.room.util.TableInfo;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.measurement.internal.zzfp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class AppUtils {

    /**
     * String.valueOf turns null into "null", so a null str counts as 4. Example: "abc" with offset
     * 2 gives 5.
     */
    public static int lengthAndOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /**
     * Example: (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float factor, float offset, float scale) {
        return (value - factor) * offset + scale;
    }

    /**
     * Keys s, s1, ver and cookie are paired with offset, stSize, mode and flags in that order. A
     * repeated key keeps the later value, so if s equals cookie the map holds flags.
     */
    public static void putIntEntries(int offset, HashMap map, String s, int stSize,
                                     String s1, int mode, String ver, int flags, String cookie) {
        map.put(s, offset);
        map.put(s1, stSize);
        map.put(ver, mode);
        map.put(cookie, flags);
    }

    public static StringBuilder newBuilderTwo(String argType, String openQuote) {
        return new StringBuilder().append(argType).append(openQuote);
    }

    public static StringBuilder newBuilderWith(String arg) {
        return new StringBuilder().append(arg);
    }

    /**
     * The leading int is only the builder's initial capacity, not part of the text: (16, "a", 3)
     * gives "a3". A negative capacity throws NegativeArraySizeException.
     */
    public static String concatIntStrInt(int target, String argType, int openQuote) {
        return new StringBuilder(target).append(argType).append(openQuote).toString();
    }

    /**
     * As in concatIntStrInt, target sets the capacity only.
     */
    public static String concatIntStrIntStrInt(int target, String str, int value, String index, int accessFlags) {
        return new StringBuilder(target).append(str).append(value).append(index).append(accessFlags).toString();
    }

    /**
     * Appends the RecyclerView's exception label to sb in place and returns the whole builder
     * content.
     */
    public static String appendExceptionLabel(RecyclerView self, StringBuilder sb) {
        sb.append(self.exceptionLabel());
        return sb.toString();
    }

    public static String concatIntStrStrStr(int strArgs, String arg, String str, String argument) {
        return new StringBuilder(strArgs).append(arg).append(str).append(argument).toString();
    }

    /**
     * String concatenation renders null arguments as "null", here and in the concat helpers below.
     */
    public static String concatStrIntStrIntStr(String str, int value, String str1, int value1, String str2) {
        return str + value + str1 + value1 + str2;
    }

    public static String concatStrIntStrInt(String str, int value, String str1, int value1) {
        return str + value + str1 + value1;
    }

    public static String concatStrIntStr(String str, int value, String str1) {
        return str + value + str1;
    }

    public static String concatStrInt(String str, int value) {
        return str + value;
    }

    public static String concatStrLong(String str, long value) {
        return str + value;
    }

    public static String concatStrUri(String str, Uri value) {
        return str + value;
    }

    public static String concatStrFragmentStr(String str, Fragment fragment, String str1) {
        return str + fragment + str1;
    }

    public static String concatTableInfos(String str, TableInfo tableInfo, String str2,
                                          TableInfo infoThird) {
        return str + tableInfo + str2 + infoThird;
    }

    public static String concatTwoStrings(String str, String str1) {
        return str + str1;
    }

    public static String concatThreeStrings(String str, String str1, String str2) {
        return str + str1 + str2;
    }

    /**
     * int arithmetic wraps on overflow. Example: "a" hashes to 97, so (97 + 3) * 31 = 3100. A null
     * str throws NullPointerException.
     */
    public static int hashCodeMix(String str, int hash, int mul) {
        return (str.hashCode() + hash) * mul;
    }

    /**
     * Changes sb in place and returns its full content, not just the appended part: sb "x" with 5
     * and ';' returns "x5;".
     */
    public static String appendIntChar(StringBuilder sb, int num, char c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Placeholders for count items are appended before str, in the same in-place manner.
     */
    public static String appendPlaceholdersAndString(StringBuilder sb, int count, String str) {
        StringUtil.appendPlaceholders(sb, count);
        sb.append(str);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int count, String str) {
        sb.append(count);
        sb.append(str);
        return sb.toString();
    }

    public static String appendObjectString(StringBuilder sb, Object num, String c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String delta) {
        sb.append(str);
        sb.append(delta);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String delta, String drop) {
        sb.append(str);
        sb.append(delta);
        sb.append(drop);
        return sb.toString();
    }

    public static StringBuilder newBuilderStrIntStr(String str, int count, String name) {
        return new StringBuilder().append(str).append(count).append(name);
    }

    public static StringBuilder newBuilderFour(int capacity, String arg, String openQuote, String str1, String close) {
        return new StringBuilder(capacity).append(arg).append(openQuote).append(str1).append(close);
    }

    /**
     * Only the pair's second value is stored under key. The returned sum of first and second does
     * not depend on the map and wraps on overflow.
     */
    public static int putSecondAndSum(Pair pair, LinkedHashMap map, Object key, int first, int second) {
        map.put(key, pair.getSecond());
        return first + second;
    }

    /**
     * The new set starts empty with expSize as its initial capacity; a negative size throws
     * IllegalArgumentException.
     */
    public static HashSet putColumnAndNewSet(HashMap map, String key, TableInfo.Column column, int expSize) {
        map.put(key, column);
        return new HashSet(expSize);
    }

    /**
     * capacity sizes the builder only; the logged message is str followed by value, under tag.
     */
    public static void logWarningFormatted(int capacity, String str, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(str).append(value).toString());
    }

    /**
     * Each value is checked against the name after it, in the order dialog, text, right; the first
     * null throws.
     */
    public static void requireNonNullViews(DialogInterface dialog, String tag, TextView text, String title, ImageView right, String path) {
        Intrinsics.checkNotNullParameter(dialog, tag);
        Intrinsics.checkNotNullParameter(text, title);
        Intrinsics.checkNotNullParameter(right, path);
    }

    /**
     * These three methods differ only in the accessor called after zzau(): zzb(), zze() or zzk().
     * Each passes message to zza on the result.
     */
    public static void logWarning(zzfp measurement, String message) {
        measurement.zzau().zzb().zza(message);
    }

    public static void logInfo(zzfp measurement, String message) {
        measurement.zzau().zze().zza(message);
    }

    public static void logDebug(zzfp measurement, String message) {
        measurement.zzau().zzk().zza(message);
    }

    /**
     * The preferences go through Intrinsics.checkNotNullExpressionValue before edit() is called on them, and the editor goes
     * through it after.
     */
    public static SharedPreferences.Editor editorFor(SharedPreferences preferences, String tag, String message) {
        Intrinsics.checkNotNullExpressionValue(preferences, tag);
        // Changes made through the returned editor take effect only after the caller invokes
        // apply() or commit().
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, message);
        return editor;
    }

    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot, String msg) {
        // Inflation uses parent's context but root as the parent for layout params. With a
        // non-null root and attachToRoot true, inflate returns root rather than the new view.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, msg);
        return view;
    }
}
