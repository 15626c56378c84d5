/*
 * Static helpers used across the app, grouped loosely by task. They cover argument and index
 * checks backed by lenientFormat and formatIndexError, matrix-code encoding helpers (run penalty,
 * cost-based mode choice, zero-scans), a Base64 state-machine decoder, and JVM stack-map
 * verification-type encoding. They also cover DASH manifest parsing, time-ago parser lookup,
 * fragment lookup, Material theming and elevation helpers, download message snapshots, and
 * mediation-ad view and asset loading. The static fields are shared state: parseDashStreams reads
 * downloader and getPreferredLocalization reads preferredLocalization, so they must be set before
 * those calls. The promo methods likewise rely on contexts stored on other classes.
 */
package app.ads2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import c.b.b.a.StringBuilderOutline;
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.android.material.shape.RoundedCornerTreatment;
import c.k.d.e0.AppendableWriter;
import com.liulishuo.filedownloader.IThreadPoolMonitor;

import app.ads.StringDecryptor;
import app.ads.promo.PromoManager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzpw;
import com.google.android.gms.internal.ads.zzpx;
import com.google.android.gms.internal.ads.zzwx;
import com.google.android.gms.internal.ads.zzxe;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.ads.zzyc;
import com.liulishuo.filedownloader.message.LargeMessageSnapshot;
import com.liulishuo.filedownloader.message.SmallMessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.lzx.starrysky.SongInfo;

import okhttp3.OkHttpClient;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.ItagItem;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;
import org.schabi.newpipe.extractor.timeago.PatternsHolder;
import org.schabi.newpipe.extractor.utils.DashMpdParser;
import org.schabi.newpipe.extractor.utils.Parser;
import org.mozilla.classfile.ConstantPool;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public class CommonUtils {
    /**
     * Static Context field; the annotation silences the lint warning that a Context held in a
     * static field can leak an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static OkHttpClient downloadClient;
    public static OkHttpClient httpClient;
    /**
     * parseDashStreams fetches the manifest through this; if it is still null, the resulting
     * NullPointerException is not caught by that method's IOException handler.
     */
    public static Downloader downloader;
    /**
     * Read through getPreferredLocalization, which substitutes Localization.DEFAULT while this is
     * null.
     */
    public static Localization preferredLocalization;
    public static ContentCountry preferredContentCountry;

    /**
     * Scores runs of identical cells along rows or columns. Every run of five or more adds 3 plus
     * one per cell beyond five, so a run of 7 adds 5 and a run of 4 adds nothing.
     */
    public static int penaltyRuns(com.google.zxing.qrcode.encoder.ByteMatrix matrix, boolean horizontal) {
        // Horizontal scans walk each of the height rows across the width. Vertical scans swap the
        // two. The array is indexed [row][column] either way.
        int outer = horizontal ? matrix.height : matrix.width;
        int inner = horizontal ? matrix.width : matrix.height;
        byte[][] bits = matrix.bytes;
        int penalty = 0;
        for (int i = 0; i < outer; i++) {
            int run = 0;
            // Whichever branch the first cell takes, run ends at 1 after it, so each line starts a
            // fresh count.
            byte previous = -1;
            for (int k = 0; k < inner; k++) {
                byte current = horizontal ? bits[i][k] : bits[k][i];
                if (current == previous) {
                    run++;
                } else {
                    // A run ends when the value changes; only then is its length scored and a new
                    // run of length 1 started.
                    if (run >= 5) {
                        penalty += (run - 5) + 3;
                    }
                    previous = current;
                    run = 1;
                }
            }
            // The final run of a line has no change after it to close it, so it is scored here
            // before moving to the next line.
            if (run >= 5) {
                penalty += (run - 5) + 3;
            }
        }
        return penalty;
    }

    /**
     * Position check: index may equal size (a position after the last element), unlike
     * checkElementIndex. With size 3, index 3 passes and 4 throws with a message from
     * formatIndexError.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexError(index, size, "index"));
        }
        return index;
    }

    /**
     * Linear scan of the registered services by numeric id. The first match is returned, and no
     * match is an ExtractionException whose message includes the id.
     */
    public static StreamingService findService(int serviceId) throws ExtractionException {
        for (StreamingService candidate : ServiceList.SERVICES) {
            if (candidate.serviceId == serviceId) {
                return candidate;
            }
        }
        throw new ExtractionException(StringDecryptor.decrypt("") + serviceId + StringDecryptor.decrypt(""));
    }

    /**
     * Builds a US-locale pattern from two style codes: 0 full, 1 long, 2 medium, 3 short, matching
     * java.text.DateFormat's constants. For example, (2, 3) gives "MMM d, yyyy h:mm a". Any other
     * code throws IllegalArgumentException.
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder sb = new StringBuilder();
        String datePattern = "EEEE, MMMM d, yyyy";
        if (dateStyle != 0) {
            if (dateStyle == 1) {
                datePattern = "MMMM d, yyyy";
            } else if (dateStyle == 2) {
                datePattern = "MMM d, yyyy";
            } else if (dateStyle == 3) {
                datePattern = "M/d/yy";
            } else {
                throw new IllegalArgumentException(StringBuilderOutline.concat("Unknown DateFormat style: ", dateStyle));
            }
        }
        sb.append(datePattern);
        sb.append(" ");
        String timePattern = "h:mm:ss a z";
        // Time styles 0 and 1 both keep the zone pattern. The result is always date, one space,
        // then time; neither part can be omitted.
        if (!(timeStyle == 0 || timeStyle == 1)) {
            if (timeStyle == 2) {
                timePattern = "h:mm:ss a";
            } else if (timeStyle == 3) {
                timePattern = "h:mm a";
            } else {
                throw new IllegalArgumentException(StringBuilderOutline.concat("Unknown DateFormat style: ", timeStyle));
            }
        }
        sb.append(timePattern);
        // Locale.US keeps month names and the AM/PM marker in English whatever the device locale
        // is.
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public static org.jsoup.nodes.Document parseHtml(String html) {
        return org.jsoup.Jsoup.parse(html);
    }

    /**
     * Parses LRC-style lyrics into timed entries. Null or empty text returns null; text with no
     * usable lines returns an empty list.
     */
    public static List<me.wcy.lrcview.LrcEntry> parseLyrics(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List lines = new ArrayList<>();
        for (String line : text.split("\\n")) {
            List entries;
            if (!TextUtils.isEmpty(line)) {
                String trimmed = line.trim();
                // After trimming, the line must begin with one or more [mm:ss.xx] or [mm:ss.xxx]
                // tags followed by at least one character. Lines with only tags, or with text
                // before the first tag, yield nothing. Both patterns are compiled again for every
                // line.
                Matcher lineMatcher = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d{2,3}\\])+)(.+)").matcher(trimmed);
                if (lineMatcher.matches()) {
                    String times = lineMatcher.group(1);
                    String content = lineMatcher.group(3);
                    entries = new ArrayList<>();
                    // Each tag becomes its own entry with the same text, so a line tagged at two
                    // times appears twice.
                    Matcher timeMatcher = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d{2,3})\\]").matcher(times);
                    while (timeMatcher.find()) {
                        long minutes = Long.parseLong(timeMatcher.group(1));
                        long seconds = Long.parseLong(timeMatcher.group(2));
                        String fraction = timeMatcher.group(3);
                        long millis = Long.parseLong(fraction);
                        // A two-digit fraction is hundredths, so it is scaled to milliseconds:
                        // [01:02.50] gives 1*60000 + 2*1000 + 50*10 = 62500.
                        if (fraction.length() == 2) {
                            millis *= 10L;
                        }
                        entries.add(new me.wcy.lrcview.LrcEntry(seconds * 1000L + minutes * 60000L + millis, content));
                    }
                } else {
                    entries = null;
                }
            } else {
                entries = null;
            }
            if (entries != null && !entries.isEmpty()) {
                lines.addAll(entries);
            }
        }
        // Entries from all lines are merged and then put in LrcEntry's natural order, so lines out
        // of order in the source still come out ordered.
        Collections.sort(lines);
        return lines;
    }

    /**
     * Type 1 gives a cut corner; 0 and every other value give a rounded corner.
     */
    public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int type) {
        return type != 0 ? type != 1 ? new RoundedCornerTreatment() : new com.google.android.material.shape.CutCornerTreatment() : new RoundedCornerTreatment();
    }

    /**
     * Maps a field descriptor to a stack-map verification-type code. Primitives get small fixed
     * tags, and reference types are packed as tag 7 plus a constant-pool index via
     * encodeObjectType.
     */
    public static final int encodeVerificationType(String descriptor, ConstantPool constantPool) {
        // Any descriptor longer than one character is treated as a class name and registered in
        // the constant pool.
        if (descriptor.length() != 1) {
            return encodeObjectType(constantPool.addClass(descriptor));
        }
        char charAt = descriptor.charAt(0);
        if (charAt == 'F') {
            return 2;
        }
        // I, S and Z return tag 1 here; B and C reach the same return 1 through the nested checks
        // below. F is 2, D is 3 and J is 4.
        if (charAt == 'S' || charAt == 'Z' || charAt == 'I') {
            return 1;
        }
        if (charAt == 'J') {
            return 4;
        }
        if (charAt != 'B') {
            if (charAt != 'C') {
                if (charAt == 'D') {
                    return 3;
                }
                // Any other single character, such as V, is rejected.
                throw new IllegalArgumentException("bad type");
            }
        }
        return 1;
    }

    /**
     * Element check: index must satisfy 0 <= index < size. With size 3, index 3 fails with "index
     * (3) must be less than size (3)".
     */
    public static int checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = lenientFormat("%s (%s) must not be negative", new Object[]{"index", Integer.valueOf(index)});
            } else if (size >= 0) {
                message = lenientFormat("%s (%s) must be less than size (%s)", new Object[]{"index", Integer.valueOf(index), Integer.valueOf(size)});
            } else {
                // A negative size is reported as IllegalArgumentException, not as an index error,
                // and is only noticed when the index is already out of range.
                throw new IllegalArgumentException(StringBuilderOutline.concat("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    /**
     * Accepts only 0 <= start <= end <= size; otherwise throws IndexOutOfBoundsException.
     */
    public static void checkRangeBounds(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            // Messages are chosen in priority order: start outside [0, size] first, then end
            // outside [0, size], then end below start. For example, (2, 1, 5) reports "end index
            // (1) must not be less than start index (2)".
            if (!(start < 0 || start > size)) {
                message = (end < 0 || end > size) ? formatIndexError(end, size, "end index") : lenientFormat("end index (%s) must not be less than start index (%s)", new Object[]{Integer.valueOf(end), Integer.valueOf(start)});
            } else {
                message = formatIndexError(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Decodes the input's bytes in one pass with a decoder object that carries a state, the
     * partial bit buffer and the output array. Any rejected character ends with
     * IllegalArgumentException, and the output is trimmed to the bytes actually written.
     */
    public static byte[] decodeBase64(String input, int flags) {
        byte[] bytes = input.getBytes();
        int length = bytes.length;
        // Four characters produce at most three bytes, so length*3/4 bounds the output. For
        // example, 8 characters allow 6 bytes, and 7 unpadded characters need 3 + 2 = 5 bytes.
        c.j.a.a.Base64Decoder decoder = new c.j.a.a.Base64Decoder(flags, new byte[length * 3 / 4], null);
        int state = decoder.state;
        boolean decoded;
        // State 6 marks a failed decoder; states 0..5 track the position inside a four-character group.
        decode: {
            // Runs only if the decoder has not already failed. Every unlabelled break below leaves
            // the outer loop and falls through to the failure path.
            if (state != 6) {
                int end = length + 0;
                int value = decoder.value;
                byte[] output = decoder.data;
                int[] alphabet = decoder.alphabet;
                int outIndex = 0;
                int position = 0;
                while (true) {
                    scan: {
                        if (position < end) {
                            if (state == 0) {
                                // Fast path: whole groups of four valid characters.
                                while (true) {
                                    int next = position + 4;
                                    if (next <= end) {
                                        // Masking with 0xff turns the signed byte into an index
                                        // 0..255. Each table entry is a 6-bit value or a negative
                                        // marker.
                                        int high = alphabet[bytes[position] & 0xff] << 18;
                                        int bits = alphabet[bytes[position + 1] & 0xff] << 12 | high
                                                | alphabet[bytes[position + 2] & 0xff] << 6;
                                        value = alphabet[bytes[position + 3] & 0xff] | bits;
                                        // A negative marker in any of the four characters makes
                                        // the combined value negative. That group is then left to
                                        // the per-character path, which can skip or pad.
                                        if (value >= 0) {
                                            // The 24 bits are written high byte first: bits 16-23,
                                            // then 8-15, then 0-7.
                                            output[outIndex + 2] = (byte) value;
                                            output[outIndex + 1] = (byte) (value >> 8);
                                            output[outIndex] = (byte) (value >> 16);
                                            outIndex += 3;
                                            position = next;
                                            continue;
                                        }
                                    }
                                    // The fast path ends when fewer than four characters remain or
                                    // a group holds a marker. At end of input it jumps straight to
                                    // finishing.
                                    if (position >= end) {
                                        break scan;
                                    }
                                    break;
                                }
                            }
                            // Per-character path. A table value of -1 is skipped in every state,
                            // -2 counts as padding, and any other negative value fails. State n
                            // (0-3) means n data characters of the current group have been taken.
                            int next = position + 1;
                            int digit = alphabet[bytes[position] & 0xff];
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            if (state != 4) {
                                                // State 5 follows completed padding; only skippable
                                                // characters may follow, and anything else fails.
                                                if (state == 5 && digit != -1) {
                                                    break;
                                                }
                                            } else if (digit == -2) {
                                                state++;
                                            } else if (digit != -1) {
                                                break;
                                            }
                                        } else if (digit >= 0) {
                                            value = digit | value << 6;
                                            output[outIndex + 2] = (byte) value;
                                            output[outIndex + 1] = (byte) (value >> 8);
                                            output[outIndex] = (byte) (value >> 16);
                                            outIndex += 3;
                                            state = 0;
                                        } else if (digit == -2) {
                                            output[outIndex + 1] = (byte) (value >> 2);
                                            output[outIndex] = (byte) (value >> 10);
                                            outIndex += 2;
                                            state = 5;
                                        } else if (digit != -1) {
                                            break;
                                        }
                                    } else if (digit < 0) {
                                        if (digit == -2) {
                                            output[outIndex] = (byte) (value >> 4);
                                            outIndex++;
                                            state = 4;
                                        } else if (digit != -1) {
                                            break;
                                        }
                                    } else {
                                        digit |= value << 6;
                                        value = digit;
                                        state++;
                                    }
                                } else if (digit < 0) {
                                    if (digit != -1) {
                                        break;
                                    }
                                } else {
                                    digit |= value << 6;
                                    value = digit;
                                    state++;
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    break;
                                }
                            } else {
                                value = digit;
                                state++;
                            }
                            position = next;
                            continue;
                        }
                    }
                    // Input is exhausted. States 0 and 5 need nothing more, while states 2 and 3
                    // flush their partial group as if it had been padded.
                    decoded = true;
                    if (state != 0) {
                        // One leftover character holds only 6 bits, too few for a byte, so state 1
                        // fails. State 4 fails because the second padding marker never came.
                        if (state == 1) {
                            break;
                        }
                        if (state != 2) {
                            if (state != 3) {
                                if (state == 4) {
                                    break;
                                }
                            } else {
                                // Three unpadded trailing characters: 18 bits give two bytes, as
                                // in the padded case.
                                output[outIndex++] = (byte) (value >> 10);
                                output[outIndex++] = (byte) (value >> 2);
                            }
                        } else {
                            // Two unpadded trailing characters: 12 bits give one byte.
                            output[outIndex] = (byte) (value >> 4);
                            outIndex++;
                        }
                    }
                    decoder.state = state;
                    decoder.offset = outIndex;
                    break decode;
                }
                // Marks the decoder as failed so that later use of the same instance skips
                // decoding.
                decoder.state = 6;
            }
            decoded = false;
        }
        if (!decoded) {
            throw new IllegalArgumentException("bad base-64");
        }
        // The buffer is an upper bound, so the result is copied when fewer bytes were written. For
        // example, 8 characters ending in one padding marker give 3 + 2 = 5 bytes in a 6-byte
        // buffer.
        int decodedLength = decoder.offset;
        byte[] output = decoder.data;
        if (decodedLength != output.length) {
            byte[] trimmed = new byte[decodedLength];
            System.arraycopy(output, 0, trimmed, 0, decodedLength);
            output = trimmed;
        }
        return output;
    }

    /**
     * Installs an insets listener that is given the view's relative padding as it is at call time,
     * then makes sure insets are dispatched.
     */
    public static void applyWindowInsets(View view, final OnApplyWindowInsetsListener listener) {
        RelativePadding initialPadding = new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new c.k.b.e.q.RelativePaddingInsetsListener(listener, initialPadding));
        // Insets are requested at once on an attached view. Otherwise the request is left to an
        // attach-state listener, since a detached view has no window to dispatch insets from.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new c.k.b.e.q.RequestInsetsOnAttachListener());
        }
    }

    /**
     * Finds the deepest visible fragment. Each level scans its fragments newest first and descends
     * into the child manager of the first one that is resumed, not hidden and user-visible.
     * parentFragment is returned when nothing qualifies, which is null at the top level if the
     * caller passes null.
     */
    public static me.yokeyword.fragmentation.ISupportFragment findActiveFragment(FragmentManager fragmentManager, me.yokeyword.fragmentation.ISupportFragment parentFragment) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return parentFragment;
        }
        for (int index = fragments.size() - 1; index >= 0; index--) {
            Fragment candidate = fragments.get(index);
            // Only fragments implementing ISupportFragment are considered; other fragments are
            // passed over even if they are visible.
            if ((candidate instanceof me.yokeyword.fragmentation.ISupportFragment) && candidate.isResumed() && !candidate.isHidden() && candidate.getUserVisibleHint()) {
                return findActiveFragment(candidate.getChildSupportFragmentManager(), (me.yokeyword.fragmentation.ISupportFragment) candidate);
            }
        }
        return parentFragment;
    }

    /**
     * Walks back-stack entries from newest to oldest and returns the first whose fragment
     * implements ISupportFragment, or null.
     */
    public static me.yokeyword.fragmentation.ISupportFragment findTopFragmentInBackStack(FragmentManager fragmentManager) {
        for (int backStackEntryCount = fragmentManager.getBackStackEntryCount() - 1; backStackEntryCount >= 0; backStackEntryCount--) {
            // The entry's name is used as a fragment tag, so this only finds fragments added with
            // a tag equal to their back-stack name. The cast requires the manager's entries to be
            // BackStackRecord instances.
            Fragment fragment = fragmentManager.findFragmentByTag(((androidx.fragment.app.BackStackRecord) fragmentManager.getBackStackEntryAt(backStackEntryCount)).mName);
            if (fragment instanceof me.yokeyword.fragmentation.ISupportFragment) {
                return (me.yokeyword.fragmentation.ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Resolves a theme attribute for a view; a missing attribute throws, naming the view's class
     * in the message.
     */
    public static int getThemeColor(View view, int attribute) {
        return requireThemeValue(view.getContext(), attribute, view.getClass().getCanonicalName());
    }

    /**
     * Prefers loading the attribute's resource through AppCompatResources. If the attribute holds
     * a raw color (resource id 0) or that load returns null, the array's own getColorStateList is
     * used.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colors = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Returns the wrapper class for a primitive KClass (int gives Integer, void gives Void) and
     * the class itself otherwise.
     */
    public static final <T> Class<T> getJavaObjectType(KClass<T> kClass) {
        // The helper call reports the null receiver. The following throw null keeps the branch
        // terminating for the compiler and raises NullPointerException if the helper ever returns.
        if (kClass == null) {
            d.j.b.Intrinsics.throwParameterIsNullException("$this$javaObjectType");
            throw null;
        }
        // Only ClassReference implementations are supported; any other KClass fails this cast.
        Class type = ((ClassReference) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Lists are answered by index, and an empty list throws NoSuchElementException. Other
     * iterables are walked to the end, and an empty one fails on the first next().
     */
    public static <T> T getLast(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            if (!list.isEmpty()) {
                return list.get(list.size() - 1);
            }
            throw new NoSuchElementException();
        }
        Iterator<T> it = iterable.iterator();
        T next;
        do {
            next = it.next();
        } while (it.hasNext());
        return next;
    }

    /**
     * Returns size - 1, so an empty list gives -1; null is reported through the Kotlin null-check
     * helper.
     */
    public static final <T> int getLastIndex(List<? extends T> list) {
        if (list != null) {
            return list.size() - 1;
        }
        d.j.b.Intrinsics.throwParameterIsNullException("$this$lastIndex");
        throw null;
    }

    /**
     * Creates a broadcast PendingIntent for the action, restricted to this app's own package so
     * other apps cannot receive it.
     */
    public static final PendingIntent getBroadcastIntent(Context context, int requestCode, String action) {
        if (context == null) {
            d.j.b.Intrinsics.throwParameterIsNullException("$this$getPendingIntent");
            throw null;
        } else if (action != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            String packageName = applicationContext.getPackageName();
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before creating the
            // new one, so holders of the old one can no longer send it.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            Intrinsics.checkExpressionValueIsNotNull(broadcast, "PendingIntent.getBroadca\u2026tent.FLAG_CANCEL_CURRENT)");
            return broadcast;
        } else {
            d.j.b.Intrinsics.throwParameterIsNullException("action");
            throw null;
        }
    }

    /**
     * Fetches the DASH manifest, then sorts each representation into plain or segmented audio,
     * video and video-only lists. Plain streams already present in streamInfo are dropped as
     * duplicates.
     */
    public static DashMpdParser.ParserResult parseDashStreams(StreamInfo streamInfo) throws DashMpdParser.DashMpdParsingException, ReCaptchaException {
        String content;
        try {
            // A download IOException becomes DashMpdParsingException with the manifest URL in the
            // message; other failures here are not wrapped.
            content = downloader.get(streamInfo.getDashMpdUrl()).responseBody;
        } catch (IOException ex) {
            throw new DashMpdParser.DashMpdParsingException(StringDecryptor.decrypt("") + streamInfo.getDashMpdUrl(), ex);
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Feature not supported by this parser; entity expansion is still disabled below.
            }
            // Disabling entity-reference expansion still applies when the doctype feature above is
            // unsupported.
            factory.setExpandEntityReferences(false);
            // Collects every element with the representation tag name from StringDecryptor, in
            // document order.
            NodeList representations = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(content.getBytes()))
                    .getElementsByTagName(StringDecryptor.decrypt(""));
            List<VideoStream> videoStreams = new ArrayList<>();
            List<AudioStream> audioStreams = new ArrayList<>();
            List<VideoStream> videoOnlyStreams = new ArrayList<>();
            List<VideoStream> segmentedVideoStreams = new ArrayList<>();
            List<AudioStream> segmentedAudioStreams = new ArrayList<>();
            List<VideoStream> segmentedVideoOnlyStreams = new ArrayList<>();
            int index = 0;
            while (index < representations.getLength()) {
                Element element = (Element) representations.item(index);
                // Entries that cannot be read are skipped.
                try {
                    // The MIME type is read from the parent element and the itag number from the
                    // element's id attribute. A non-numeric id or a missing URL child throws and
                    // the element is skipped.
                    String mimeType = ((Element) element.getParentNode()).getAttribute(StringDecryptor.decrypt(""));
                    String id = element.getAttribute(StringDecryptor.decrypt(""));
                    String url = element.getElementsByTagName(StringDecryptor.decrypt("")).item(0).getTextContent();
                    ItagItem itag = ItagItem.getItag(Integer.parseInt(id));
                    // A segment child marks a segmented stream; for those the id, not the URL, is
                    // stored as the stream's address.
                    Node segmentNode = element.getElementsByTagName(StringDecryptor.decrypt("")).item(0);
                    // Itags unknown to ItagItem are ignored.
                    if (itag != null) {
                        MediaFormat format = null;
                        // The first MediaFormat whose MIME type matches is used; with no match,
                        // format stays null and the stream is still added.
                        for (MediaFormat candidate : MediaFormat.values()) {
                            if (candidate.mimeType.equals(mimeType)) {
                                format = candidate;
                                break;
                            }
                        }
                        // Any itag type other than AUDIO is handled as video, flagged as
                        // video-only when the type is VIDEO_ONLY.
                        if (itag.itagType.equals(ItagItem.ItagType.AUDIO)) {
                            if (segmentNode == null) {
                                AudioStream stream = new AudioStream(url, format, itag.avgBitrate);
                                // Plain streams are added only if no similar stream is already in
                                // streamInfo. Segmented ones below are added without that check.
                                if (!Stream.containSimilarStream(stream, streamInfo.getAudioStreams())) {
                                    audioStreams.add(stream);
                                }
                            } else {
                                segmentedAudioStreams.add(new AudioStream(id, format, itag.avgBitrate));
                            }
                        } else {
                            boolean videoOnly = itag.itagType.equals(ItagItem.ItagType.VIDEO_ONLY);
                            if (segmentNode == null) {
                                VideoStream stream = new VideoStream(url, format, itag.resolutionString, videoOnly);
                                if (videoOnly) {
                                    if (!Stream.containSimilarStream(stream, streamInfo.getVideoOnlyStreams())) {
                                        videoOnlyStreams.add(stream);
                                    }
                                } else if (!Stream.containSimilarStream(stream, streamInfo.getVideoStreams())) {
                                    videoStreams.add(stream);
                                }
                            } else {
                                VideoStream stream = new VideoStream(id, format, itag.resolutionString, videoOnly);
                                if (videoOnly) {
                                    segmentedVideoOnlyStreams.add(stream);
                                } else {
                                    segmentedVideoStreams.add(stream);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                index++;
            }
            // Lists that received nothing are returned empty, never null.
            return new DashMpdParser.ParserResult(videoStreams, audioStreams, videoOnlyStreams, segmentedVideoStreams, segmentedAudioStreams, segmentedVideoOnlyStreams);
        } catch (Exception ex) {
            throw new DashMpdParser.DashMpdParsingException(StringDecryptor.decrypt(""), ex);
        }
    }

    /**
     * Finds a generated patterns class for the localization by reflection and wraps its holder in
     * a TimeAgoParser. Returns null when no matching class or holder is available.
     */
    public static TimeAgoParser getTimeAgoParser(Localization localization) {
        String languageCode = localization.getLanguageCode();
        String countryCode = localization.getCountryCode();
        // The class name is the language code, followed by a fixed separator and the country code
        // when a non-empty country is set.
        String className = StringBuilderOutline.newBuilder(languageCode)
                .append(countryCode != null && !countryCode.isEmpty() ? StringBuilderOutline.concat("bg==", new StringBuilder(), countryCode) : "").toString();
        PatternsHolder patternsHolder;
        try {
            // Calls a static no-argument method on that class; the package prefix and the method
            // name come from StringDecryptor.
            patternsHolder = (PatternsHolder) Class.forName(StringDecryptor.decrypt("") + className)
                    .getDeclaredMethod(StringDecryptor.decrypt("")).invoke(null);
        } catch (ClassNotFoundException ex) {
            patternsHolder = null;
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
            ex.printStackTrace();
            patternsHolder = null;
        }
        if (patternsHolder == null) {
            return null;
        }
        return new TimeAgoParser(patternsHolder);
    }

    /**
     * Scans fragments newest first and returns the first ISupportFragment. With containerId 0 any
     * container matches; otherwise the fragment's delegate must record that container id.
     */
    public static me.yokeyword.fragmentation.ISupportFragment findTopFragmentInContainer(FragmentManager fragmentManager, int containerId) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return null;
        }
        for (int index = fragments.size() - 1; index >= 0; index--) {
            Fragment fragment = fragments.get(index);
            if (fragment instanceof me.yokeyword.fragmentation.ISupportFragment) {
                me.yokeyword.fragmentation.ISupportFragment supportFragment = (me.yokeyword.fragmentation.ISupportFragment) fragment;
                if (containerId == 0) {
                    return supportFragment;
                }
                if (containerId == supportFragment.getSupportDelegate().mContainerId) {
                    return supportFragment;
                }
            }
        }
        return null;
    }

    /**
     * Reports a conflict when another running task already uses the same temporary path. Returns
     * true only after an error snapshot has been emitted; a null message or path, or no conflict,
     * returns false.
     */
    public static boolean sendErrorMessage(int downloadId, long total, String path, String msg, IThreadPoolMonitor monitor) {
        if (msg == null || path == null) {
            return false;
        }
        // The monitor must be a FileDownloadManager. An id of 0 means no other running task shares
        // the path.
        int existingId = ((c.o.a.k0.FileDownloadManager) monitor).mThreadPool.findRunningTaskIdBySameTempPath(path, downloadId);
        if (existingId == 0) {
            return false;
        }
        com.liulishuo.filedownloader.message.MessageSnapshotFlow snapshotFlow = com.liulishuo.filedownloader.message.MessageSnapshotFlow.HolderClass.INSTANCE;
        com.liulishuo.filedownloader.exception.PathConflictException error = new com.liulishuo.filedownloader.exception.PathConflictException(existingId, path, msg);
        // Totals above Integer.MAX_VALUE need the large snapshot with long fields; otherwise the
        // small one with an int cast is used.
        snapshotFlow.inflow(total > Integer.MAX_VALUE ? new LargeMessageSnapshot.ErrorMessageSnapshot(downloadId, total, error) : new SmallMessageSnapshot.ErrorMessageSnapshot(downloadId, (int) total, error));
        return true;
    }

    /**
     * When the task is not reused and the target file exists, emits a completed snapshot with the
     * file's length and returns true; in every other case returns false.
     */
    public static boolean sendCompletedIfExists(int downloadId, String path, boolean isReused, boolean isApkOrZip) {
        if (isReused) {
            return false;
        }
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow snapshotFlow = com.liulishuo.filedownloader.message.MessageSnapshotFlow.HolderClass.INSTANCE;
                long length = file.length();
                // The size variant is chosen by the file length; the flag picks the flow-directly
                // variant over the plain completed snapshot.
                snapshotFlow.inflow(length > Integer.MAX_VALUE ? isApkOrZip ? new LargeMessageSnapshot.CompletedFlowDirectlySnapshot(downloadId, true, length) : new LargeMessageSnapshot.CompletedSnapshot(downloadId, true, length) : isApkOrZip ? new SmallMessageSnapshot.CompletedFlowDirectlySnapshot(downloadId, true, (int) length) : new SmallMessageSnapshot.CompletedSnapshot(downloadId, true, (int) length));
                return true;
            }
        }
        return false;
    }

    /**
     * Emits a warning snapshot with current progress if the record is still downloading, and
     * returns whether it did.
     */
    public static boolean sendWarnMessage(int downloadId, FileDownloadModel downloadRecord, IThreadPoolMonitor monitor, boolean isApkOrZip) {
        if (!((c.o.a.k0.FileDownloadManager) monitor).isDownloading(downloadRecord)) {
            return false;
        }
        com.liulishuo.filedownloader.message.MessageSnapshotFlow snapshotFlow = com.liulishuo.filedownloader.message.MessageSnapshotFlow.HolderClass.INSTANCE;
        long soFar = downloadRecord.getSoFar();
        long total = downloadRecord.total;
        // The large variant is chosen by total alone, so soFar is cast to int in the small variant
        // too.
        snapshotFlow.inflow(total > Integer.MAX_VALUE ? isApkOrZip ? new LargeMessageSnapshot.WarnFlowDirectlySnapshot(downloadId, soFar, total) : new LargeMessageSnapshot.WarnMessageSnapshot(downloadId, soFar, total) : isApkOrZip ? new SmallMessageSnapshot.WarnFlowDirectlySnapshot(downloadId, (int) soFar, (int) total) : new SmallMessageSnapshot.WarnMessageSnapshot(downloadId, (int) soFar, (int) total));
        return true;
    }

    /**
     * True only when the song's head data has "SongType" equal to "Refrain"; a null song, null map
     * or missing key gives false.
     */
    public static final boolean isRefrain(SongInfo songInfo) {
        HashMap<String, String> extras;
        String songType;
        if (songInfo != null && (extras = songInfo.headData) != null) {
            songType = extras.get("SongType");
        } else {
            songType = null;
        }
        return Intrinsics.areEqual("Refrain", songType);
    }

    /**
     * Scales the overlay's own alpha by alphaFraction and composites the result over the base. An
     * overlay alpha of 200 with fraction 0.5 becomes 100 before compositing.
     */
    public static int blendColor(int baseColor, int overlayColor, float alphaFraction) {
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), baseColor);
    }

    /**
     * Fills "%s" placeholders in order with the arguments' string forms. Extra arguments are
     * appended in brackets and unused placeholders stay literal: ("x %s", 1, 2) gives "x 1 [2]",
     * and ("a %s b %s", 1) gives "a 1 b %s".
     */
    public static String lenientFormat(String message, Object... objects) {
        String template = String.valueOf(message);
        if (objects == null) {
            // A null array is shown as one argument describing the null, rather than failing.
            objects = new Object[]{"(Object[])null"};
        } else {
            for (int i = 0; i < objects.length; i++) {
                Object obj = objects[i];
                // A toString that throws is logged and replaced by a description naming the class,
                // identity hash and exception, so formatting itself never fails. The caller's
                // array is overwritten with these strings.
                try {
                    obj = String.valueOf(obj);
                } catch (Exception ex) {
                    String description = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + description, ex);
                    obj = "<" + description + " threw " + ex.getClass().getName() + ">";
                }
                objects[i] = obj;
            }
        }
        // The capacity estimate allows about 16 characters per argument beyond the template.
        StringBuilder builder = new StringBuilder((objects.length * 16) + template.length());
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < objects.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(objects[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a matching placeholder are listed in square brackets, comma-separated,
        // so none is lost.
        if (argIndex < objects.length) {
            builder.append(" [");
            builder.append(objects[argIndex]);
            for (int i = argIndex + 1; i < objects.length; i++) {
                builder.append(", ");
                builder.append(objects[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Picks the cheapest encoding mode for the characters ahead by comparing accumulated per-mode costs.
    public static int chooseEncodingMode(CharSequence msg, int startPos, int currentMode) {
        int length = msg.length();
        if (startPos >= length) {
            return currentMode;
        }
        // Costs start at the switch cost from the current mode. From mode 0 every other index
        // starts at 1 and index 5 at 1.25. From any other mode the current index starts at 0,
        // index 0 at 1, index 5 at 2.25 and the rest at 2.
        float[] charCounts = new float[6];
        if (currentMode == 0) {
            charCounts[0] = 0.0f;
            charCounts[1] = 1.0f;
            charCounts[2] = 1.0f;
            charCounts[3] = 1.0f;
            charCounts[4] = 1.0f;
            charCounts[5] = 1.25f;
        } else {
            charCounts[0] = 1.0f;
            charCounts[1] = 2.0f;
            charCounts[2] = 2.0f;
            charCounts[3] = 2.0f;
            charCounts[4] = 2.0f;
            charCounts[5] = 2.25f;
            charCounts[currentMode] = 0.0f;
        }
        int charsProcessed = 0;
        while (true) {
            int position = startPos + charsProcessed;
            // At end of input the cheapest rounded cost wins, and ties go to index 0. Otherwise a
            // unique minimum at 5, 4, 2 or 3 is taken, and all remaining cases give 1.
            if (position == length) {
                byte[] mins = new byte[6];
                int[] intCharCounts = new int[6];
                int min = computeMinCost(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = 0;
                for (int i = 0; i < 6; i++) {
                    minCount += mins[i];
                }
                if (intCharCounts[0] == min) {
                    return 0;
                }
                if (minCount == 1 && mins[5] > 0) {
                    return 5;
                }
                if (minCount == 1 && mins[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && mins[2] > 0) {
                    return 2;
                }
                return (minCount != 1 || mins[3] <= 0) ? 1 : 3;
            }
            char charAt = msg.charAt(position);
            charsProcessed++;
            // Digits cost half each for index 0, since two digits share a codeword. Before any
            // other character the fractional half is rounded up, then 2 is added for characters
            // 128-255 and 1 for the rest.
            if (isDigit(charAt)) {
                charCounts[0] = charCounts[0] + 0.5f;
            } else if (isLatin1Supplement(charAt)) {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 2.0f;
            } else {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 1.0f;
            }
            // Index 1 charges 2/3 for space, digits and uppercase letters, index 2 the same for
            // lowercase letters. Other characters cost 4/3, or 8/3 in the 128-255 range.
            if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'A' && charAt <= 'Z')) {
                charCounts[1] = charCounts[1] + 0.6666667f;
            } else if (isLatin1Supplement(charAt)) {
                charCounts[1] = charCounts[1] + 2.6666667f;
            } else {
                charCounts[1] = charCounts[1] + 1.3333334f;
            }
            if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'a' && charAt <= 'z')) {
                charCounts[2] = charCounts[2] + 0.6666667f;
            } else if (isLatin1Supplement(charAt)) {
                charCounts[2] = charCounts[2] + 2.6666667f;
            } else {
                charCounts[2] = charCounts[2] + 1.3333334f;
            }
            // Index 3 charges 2/3 for its set (see isX12Char) and 10/3 or 13/3 otherwise. Index 4
            // charges 3/4 for ' ' through '^' and 13/4 or 17/4 otherwise. Index 5 charges 1 for
            // every character.
            if (isX12Char(charAt)) {
                charCounts[3] = charCounts[3] + 0.6666667f;
            } else if (isLatin1Supplement(charAt)) {
                charCounts[3] = charCounts[3] + 4.3333335f;
            } else {
                charCounts[3] = charCounts[3] + 3.3333333f;
            }
            if (charAt < ' ' || charAt > '^') {
                if (isLatin1Supplement(charAt)) {
                    charCounts[4] = charCounts[4] + 4.25f;
                } else {
                    charCounts[4] = charCounts[4] + 3.25f;
                }
            } else {
                charCounts[4] = charCounts[4] + 0.75f;
            }
            charCounts[5] = charCounts[5] + 1.0f;
            // After four characters an early decision is tried. For "1234" from mode 0 the rounded
            // costs are [2, 4, 4, 4, 4, 6], so index 0 is strictly cheapest and 0 is returned.
            if (charsProcessed >= 4) {
                int[] intCharCounts = new int[6];
                byte[] mins = new byte[6];
                computeMinCost(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = 0;
                for (int i = 0; i < 6; i++) {
                    minCount += mins[i];
                }
                // Index 0 must be strictly cheaper than all five others to win early.
                if (intCharCounts[0] < intCharCounts[5] && intCharCounts[0] < intCharCounts[1] && intCharCounts[0] < intCharCounts[2] && intCharCounts[0] < intCharCounts[3] && intCharCounts[0] < intCharCounts[4]) {
                    return 0;
                }
                // Index 5 wins when it beats index 0 or when none of indices 1-4 share the
                // minimum.
                if (intCharCounts[5] < intCharCounts[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                    return 5;
                }
                if (minCount == 1 && mins[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && mins[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && mins[3] > 0) {
                    return 3;
                }
                // Index 1 must beat indices 0, 2, 4 and 5 by more than one codeword. If it also
                // ties index 3, the rest of the text is scanned: a terminator character favors 3,
                // any character outside that set favors 1.
                if (intCharCounts[1] + 1 < intCharCounts[0] && intCharCounts[1] + 1 < intCharCounts[5] && intCharCounts[1] + 1 < intCharCounts[4] && intCharCounts[1] + 1 < intCharCounts[2]) {
                    if (intCharCounts[1] < intCharCounts[3]) {
                        return 1;
                    }
                    if (intCharCounts[1] == intCharCounts[3]) {
                        for (int i = startPos + charsProcessed + 1; i < msg.length(); i++) {
                            char next = msg.charAt(i);
                            if (isX12Terminator(next)) {
                                return 3;
                            }
                            if (!isX12Char(next)) {
                                return 1;
                            }
                        }
                        return 1;
                    }
                }
            }
        }
    }

    /**
     * Compiles the pattern on each call and returns the requested group of the first match
     * anywhere in the input; the group is null if it did not take part in the match. No match
     * throws Parser.RegexException.
     */
    public static String extractRegexGroup(String pattern, String url, int group) throws Parser.RegexException {
        Pattern compiled = Pattern.compile(pattern);
        Matcher matcher = compiled.matcher(url);
        if (matcher.find()) {
            return matcher.group(group);
        }
        // Inputs longer than 1024 characters are left out of the message, which then names only
        // the pattern.
        if (url.length() > 1024) {
            throw new Parser.RegexException(StringDecryptor.decrypt("") + compiled.pattern()
                    + StringDecryptor.decrypt(""));
        }
        throw new Parser.RegexException(StringDecryptor.decrypt("") + compiled.pattern()
                + StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
    }

    /**
     * Uses the owning document's output settings. A node not under a Document gets the defaults of
     * a fresh empty Document.
     */
    public static org.jsoup.nodes.Document.OutputSettings getOutputSettings(org.jsoup.nodes.Node node) {
        org.jsoup.nodes.Node root = node.root();
        org.jsoup.nodes.Document document;
        if (root instanceof org.jsoup.nodes.Document) {
            document = (org.jsoup.nodes.Document) root;
        } else {
            document = null;
        }
        return (document == null ? new org.jsoup.nodes.Document("") : document).outputSettings();
    }

    /**
     * Case-sensitive comparison uses the plain overload; ignoreCase true uses the case-insensitive
     * overload. Null receiver or other string is reported through the Kotlin null-check helper.
     */
    public static final boolean regionMatches(String str, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        if (str == null) {
            d.j.b.Intrinsics.throwParameterIsNullException("$this$regionMatches");
            throw null;
        } else if (other != null) {
            return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
        } else {
            d.j.b.Intrinsics.throwParameterIsNullException("other");
            throw null;
        }
    }

    /**
     * Applies only when the background is a MaterialShapeDrawable and the value changed; updateZ
     * is called only on a change, and other backgrounds are left alone.
     */
    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            com.google.android.material.shape.MaterialShapeDrawable shapeDrawable = (com.google.android.material.shape.MaterialShapeDrawable) background;
            com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState state = shapeDrawable.drawableState;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                shapeDrawable.updateZ();
            }
        }
    }

    /**
     * When the drawable's elevation overlay is enabled, stores the sum of all ancestor Views'
     * elevations; the walk stops at the first parent that is not a View.
     */
    public static void setParentAbsoluteElevation(View view, com.google.android.material.shape.MaterialShapeDrawable materialShapeDrawable) {
        com.google.android.material.elevation.ElevationOverlayProvider overlayProvider = materialShapeDrawable.drawableState.elevationOverlayProvider;
        if (overlayProvider != null && overlayProvider.elevationOverlayEnabled) {
            float absoluteElevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                absoluteElevation += ViewCompat.getElevation((View) parent);
            }
            com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState state = materialShapeDrawable.drawableState;
            if (state.parentAbsoluteElevation != absoluteElevation) {
                state.parentAbsoluteElevation = absoluteElevation;
                // updateZ runs only when the summed value changed, avoiding needless updates on
                // repeated layout passes.
                materialShapeDrawable.updateZ();
            }
        }
    }

    /**
     * Kotlin default-argument form: bit 2 set in mask means ignoreCase was omitted and defaults to
     * false. Case-insensitive checks compare the first prefix.length() characters through
     * regionMatches.
     */
    public static boolean startsWith(String str, String prefix, boolean ignoreCase, int mask) {
        boolean ignore = (mask & 2) != 0 ? false : ignoreCase;
        if (str == null) {
            d.j.b.Intrinsics.throwParameterIsNullException("$this$startsWith");
            throw null;
        } else if (prefix != null) {
            return !ignore ? str.startsWith(prefix) : regionMatches(str, 0, prefix, 0, prefix.length(), ignore);
        } else {
            d.j.b.Intrinsics.throwParameterIsNullException("prefix");
            throw null;
        }
    }

    /**
     * Depth-first walk without recursion: head is called on entering each node and tail on leaving
     * it, with depth counted from root as 0. This keeps deep trees from using the call stack.
     */
    public static void traverse(org.jsoup.select.NodeVisitor visitor, org.jsoup.nodes.Node root) {
        org.jsoup.nodes.Node node = root;
        int depth = 0;
        while (node != null) {
            visitor.head(node, depth);
            // Descend to the first child before visiting siblings.
            if (node.childNodeSize() > 0) {
                node = node.childNodes().get(0);
                depth++;
                continue;
            }
            // With no next sibling, climb towards root, closing each node with tail as it is left;
            // the climb stops at root's depth.
            for (; node.nextSibling() == null && depth > 0; node = node.parentNode(), depth--) {
                visitor.tail(node, depth);
            }
            visitor.tail(node, depth);
            // Back at root after its subtree: stop, so root's own siblings are never visited.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

    /**
     * Turns an ad image into a string. The remote URI is preferred; failing that, a bitmap
     * drawable becomes a PNG data URI. Every failure returns an empty string instead of throwing.
     */
    @VisibleForTesting
    public static String extractImageUrl(zzpw image) {
        Drawable drawable;
        if (image == null) {
            zzane.zzdk("Image is null. Returning empty string");
            return "";
        }
        // A RemoteException or null URI falls through to the drawable attempt instead of failing.
        try {
            Uri uri = image.getUri();
            if (uri != null) {
                return uri.toString();
            }
        } catch (RemoteException ignored) {
            zzane.zzdk("Unable to get image uri. Trying data uri next");
        }
        try {
            IObjectWrapper wrapper = image.zzjy();
            if (wrapper == null) {
                zzane.zzdk("Drawable is null. Returning empty string");
                return "";
            }
            drawable = (Drawable) ObjectWrapper.unwrap(wrapper);
        } catch (RemoteException ignored) {
            zzane.zzdk("Unable to get drawable. Returning empty string");
            return "";
        }
        // Only BitmapDrawable can be encoded; other drawable types give an empty string.
        if (drawable instanceof BitmapDrawable) {
            return bitmapToDataUri(((BitmapDrawable) drawable).getBitmap());
        }
        zzane.zzdk("Drawable is not an instance of BitmapDrawable. Returning empty string");
        return "";
    }

    /**
     * Linear interpolation; fraction is not clamped, so 0 gives startValue, 1 gives endValue and 2
     * extrapolates past endValue.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return fraction * endValue + (1.0f - fraction) * startValue;
    }

    /**
     * Math.hypot avoids the overflow and underflow of squaring large or tiny differences.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Treats the integer as dp and converts it with the display metrics into pixels, keeping the
     * fraction.
     */
    public static float dimenToPixels(Context context, int dimen) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, context.getResources().getDisplayMetrics());
    }

    /**
     * Packs a constant-pool index as tag 7 in the low byte with the index in bits 8-23; index 5
     * gives 0x507. The index is masked to 16 bits first.
     */
    public static final int encodeObjectType(int typeIndex) {
        return ((typeIndex & 65535) << 8) | 7;
    }

    public static int checkNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }

    /**
     * Adding 0.5 before truncation rounds non-negative results to the nearest pixel: 10dp at
     * density 2.625 is 26.25, which gives 26. Negative values truncate toward zero.
     */
    public static int dipToPx(Context context, float dpValue) {
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    /**
     * Returns the resolved attribute's raw data whatever its type, or fallback if the theme lacks
     * it.
     */
    public static int getThemeDataOrDefault(Context context, int themeAttrId, int fallback) {
        TypedValue value = resolveThemeAttr(context, themeAttrId);
        return value != null ? value.data : fallback;
    }

    public final static int encodeDescriptor(String className, ConstantPool constantPool) {
        return encodeObjectType(constantPool.addClass(className));
    }

    /**
     * Rounds each of the six weighted costs up into computedCosts and returns the smallest.
     * badnessCounts ends with 1 at every index that equals that minimum and 0 elsewhere.
     */
    public static int computeMinCost(float[] weightedCosts, int[] computedCosts, int currentVal, byte[] badnessCounts) {
        Arrays.fill(badnessCounts, (byte) 0);
        for (int i = 0; i < 6; i++) {
            computedCosts[i] = (int) Math.ceil(weightedCosts[i]);
            // A new lower minimum clears the flags set for earlier, larger values.
            if (currentVal > computedCosts[i]) {
                Arrays.fill(badnessCounts, (byte) 0);
                currentVal = computedCosts[i];
            }
            if (currentVal == computedCosts[i]) {
                badnessCounts[i] = (byte) (badnessCounts[i] + 1);
            }
        }
        return currentVal;
    }

    /**
     * Plays the widget's reveal-property animation and the platform circular reveal together, so
     * the widget's stored reveal state follows the native clip.
     */
    public static Animator createRevealAnimator(com.google.android.material.circularreveal.CircularRevealWidget view, float x, float y, float maxRadius) {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(view, com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo[]{new com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo(x, y, maxRadius)});
        com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
        // The current RevealInfo supplies the starting radius, so it must be set before this is
        // called.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The platform reveal takes integer coordinates, so x and y are truncated here.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) view, (int) x, (int) y, startRadius, maxRadius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealAnimator, circularReveal);
        return animatorSet;
    }

    /**
     * Same resolution order as getColorStateListFromAttr, for a plain TypedArray.
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colors = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Maps the platform tint-mode attribute codes (3, 5, 9, 14, 15, 16) to PorterDuff modes; any
     * other code returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        if (mode == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (mode == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (mode == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (mode) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Null when either the tint list or the mode is missing. Otherwise the color matches the
     * drawable's current state, with transparent (0) when no state matches.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }

    /**
     * Returns the ad's web view when hasValidAd holds and one exists; otherwise asks the mediation
     * adapter for its view. Null when the state, adapter or view is missing, or on
     * RemoteException.
     */
    public static View getAdView(zzajh adState) {
        if (adState == null) {
            zzane.e("AdState is null");
            return null;
        }
        if (hasValidAd(adState)) {
            zzaqw webView = adState.zzbyo;
            if (webView != null) {
                return webView.getView();
            }
        }
        try {
            IObjectWrapper view = adState.zzbtx != null ? adState.zzbtx.getView() : null;
            if (view == null) {
                zzane.zzdk("View in mediation adapter is null.");
                return null;
            }
            return (View) ObjectWrapper.unwrap(view);
        } catch (RemoteException ex) {
            zzane.zzc("Could not get View from mediation adapter.", ex);
            return null;
        }
    }

    /**
     * Collects the elements under root, root included, that match the evaluator, in document
     * order, using the iterative traverse.
     */
    public static org.jsoup.select.Elements evaluate(org.jsoup.select.Evaluator query, org.jsoup.nodes.Element root) {
        org.jsoup.select.Elements elements = new org.jsoup.select.Elements();
        traverse(new h.b.f.Accumulator(root, elements, query), root);
        return elements;
    }

    public static Localization getPreferredLocalization() {
        Localization current = preferredLocalization;
        return current == null ? Localization.DEFAULT : current;
    }

    /**
     * An existing Writer is returned as is, to avoid an extra wrapper layer.
     */
    public static Writer asWriter(Appendable appendable) {
        if (appendable instanceof Writer) {
            return (Writer) appendable;
        }
        return new AppendableWriter(appendable);
    }

    public static <T> T requireNonNull(T objectUnderTest) {
        if (objectUnderTest != null) {
            return objectUnderTest;
        }
        throw new NullPointerException();
    }

    /**
     * Like requireNonNull, but the exception names the position, for example "at index 2".
     */
    public static Object requireNonNullAt(Object element, int index) {
        if (element != null) {
            return element;
        }
        throw new NullPointerException(StringBuilderOutline.concat("at index ", index));
    }

    /**
     * Builds the message for position-style checks. Negative index reports "must not be negative";
     * otherwise "must not be greater than size". A negative size throws IllegalArgumentException
     * instead of returning a message.
     */
    public static String formatIndexError(int index, int size, String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", new Object[]{desc, Integer.valueOf(index)});
        } else if (size >= 0) {
            return lenientFormat("%s (%s) must not be greater than size (%s)", new Object[]{desc, Integer.valueOf(index), Integer.valueOf(size)});
        } else {
            throw new IllegalArgumentException(StringBuilderOutline.concat("negative size: ", size));
        }
    }

    /**
     * Inverse of encodeObjectType: requires tag 7 in the low byte and looks up the class name at
     * index encodedVal >>> 8.
     */
    public static final String decodeObjectType(int encodedVal, ConstantPool typeTable) {
        if ((encodedVal & 255) == 7) {
            return (String) typeTable.getConstantData(encodedVal >>> 8);
        }
        throw new IllegalArgumentException("expecting object type");
    }

    /**
     * Encodes the bitmap as PNG and prefixes the Base64 text with a data-URI header. A null bitmap
     * gives an empty string.
     */
    public static String bitmapToDataUri(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap == null) {
            zzane.zzdk("Bitmap is null. Returning empty string");
            return "";
        }
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Base64.DEFAULT inserts line breaks into long output, and these stay in the URI.
        String encoded = String.valueOf(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        // Both branches build the same header, followed by the encoded text whenever there is any.
        return encoded.length() != 0 ? "data:image/png;base64,".concat(encoded) : new String("data:image/png;base64,");
    }

    /**
     * Concatenates the string forms of the bundle's values in sorted key order with no separators
     * and no keys. {b=2, a=1} gives "12". Nested bundles are expanded recursively and null values
     * appear as "null".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Sorting the keys makes the output independent of the bundle's internal order.
        TreeSet sortedKeys = new TreeSet(bundle.keySet());
        Iterator it = sortedKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = bundle.get(key);
            sb.append(value == null ? "null" : value instanceof Bundle ? bundleToString((Bundle) value) : value.toString());
        }
        return sb.toString();
    }

    /**
     * Path and query stay in their encoded form; the "?" is added only when a query exists.
     */
    public static String buildUriString(okhttp3.HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    /**
     * Splits a query string into a map, URL-decoding values but not keys. Both separators come
     * from StringDecryptor and are used as regular expressions by split.
     */
    public static Map<String, String> parseQueryString(String queryString) throws UnsupportedEncodingException {
        HashMap hashMap = new HashMap();
        String pairSeparator = StringDecryptor.decrypt("");
        // An empty query string still splits into one empty pair, giving a map with "" mapped to
        // "".
        for (String pair : queryString.split(pairSeparator)) {
            String keyValueSeparator = StringDecryptor.decrypt("");
            String[] parts = pair.split(keyValueSeparator);
            // Only the first two parts are used, so text after a second key/value separator is
            // dropped; a later duplicate key overwrites an earlier one.
            if (parts.length > 1) {
                hashMap.put(parts[0], URLDecoder.decode(parts[1], StringDecryptor.decrypt("")));
            } else {
                hashMap.put(parts[0], "");
            }
        }
        return hashMap;
    }

    /**
     * Builds a fixed-size pool with named threads from FileDownloadThreadFactory.
     */
    public static ThreadPoolExecutor newThreadPool(int coreThreadNum, LinkedBlockingQueue<Runnable> workQueue, String nameHint) {
        c.o.a.m0.FileDownloadThreadFactory threadFactory = new c.o.a.m0.FileDownloadThreadFactory(nameHint);
        // Core and maximum size are equal. With an unbounded queue, extra tasks wait in the queue
        // instead of creating threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreThreadNum, coreThreadNum, 15, TimeUnit.SECONDS, workQueue, threadFactory);
        // Lets even core threads end after 15 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * Copies the bundle values whose keys appear in the expected JSON, which maps key to asset
     * type. A null bundle or empty spec gives an empty object, and malformed JSON throws
     * JSONException.
     */
    public static JSONObject filterBundle(Bundle customDataBundle, String expectedCustomData) throws JSONException {
        JSONObject result = new JSONObject();
        if (customDataBundle == null || TextUtils.isEmpty(expectedCustomData)) {
            return result;
        }
        JSONObject expected = new JSONObject(expectedCustomData);
        Iterator<String> keys = expected.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (customDataBundle.containsKey(key)) {
                String value = String.valueOf(customDataBundle.get(key));
                // Keys declared "image" are included only if the value is a Bitmap, converted to a
                // data URI; otherwise they are logged and left out.
                if ("image".equals(expected.getString(key))) {
                    Object obj = customDataBundle.get(key);
                    if (!(obj instanceof Bitmap)) {
                        zzane.zzdk("Invalid type. An image type extra should return a bitmap");
                    } else {
                        value = bitmapToDataUri((Bitmap) obj);
                        result.put(key, value);
                    }
                } else if (customDataBundle.get(key) instanceof Bitmap) {
                    zzane.zzdk("Invalid asset type. Bitmap should be returned only for image type");
                } else {
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    /**
     * Always throws. The code point is shown as four hex digits, so 'é' (0xe9) appears as 00e9.
     */
    public static void checkCharacter(char character) {
        String hexString = Integer.toHexString(character);
        String paddedHex = "0000".substring(0, 4 - hexString.length()) + hexString;
        throw new IllegalArgumentException("Illegal character: " + character + "" + paddedHex + ")");
    }

    /**
     * Plays all animators together, with a silent ValueAnimator placed first and lasting as long
     * as the longest child's duration plus start delay.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List<Animator> animators) {
        int size = animators.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            totalDuration = Math.max(totalDuration, animator.getDuration() + animator.getStartDelay());
        }
        // The placeholder animates 0 to 0, so it changes nothing; it only carries the computed
        // duration.
        ValueAnimator placeholder = ValueAnimator.ofInt(new int[]{0, 0});
        placeholder.setDuration(totalDuration);
        // Inserts into the caller's list, which must therefore be mutable and ends up one element
        // longer.
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }

    /**
     * Adds the two points at distance radius on either side of the center along a line of the
     * given slope. A null slope means a horizontal line.
     */
    public static void computeOffsetPoints(PointF diamondCenter, float radius, Double slope, List<PointF> outputList) {
        float dx = radius;
        float dy;
        if (slope != null) {
            // The angle is rounded to float precision before sin and cos. For slope 1 the angle is
            // 45 degrees, so dx and dy are both about 0.707 times the radius.
            double angle = (float) Math.atan(slope);
            double cos = Math.cos(angle);
            double length = radius;
            dy = (float) (Math.sin(angle) * length);
            dx = (float) (cos * length);
        } else {
            dy = 0.0f;
        }
        outputList.add(new PointF(diamondCenter.x + dx, diamondCenter.y + dy));
        outputList.add(new PointF(diamondCenter.x - dx, diamondCenter.y - dy));
    }

    /**
     * Rejects map entries with a null key or value; the message shows the entry with the null
     * spelled out.
     */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Argument checks: throw IllegalArgumentException when the condition is false, with no
     * message, the value's string form, or the given message.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithValue(boolean expression, Object value) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }

    public static void checkArgumentWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Null-safe bounds test: false for a null list or an index outside 0..size-1.
     */
    public static final <T> boolean isValidIndex(int index, List<? extends T> list) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * Only a resolved boolean-typed attribute is used; a missing attribute or one of another type
     * gives defaultValue.
     */
    public static boolean getThemeBoolean(Context context, int attributeResId, boolean defaultValue) {
        TypedValue value = resolveThemeAttr(context, attributeResId);
        if (value == null || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return defaultValue;
        }
        return value.data != 0;
    }

    /**
     * Configuration.getLayoutDirection needs API 17, hence the annotation.
     */
    @TargetApi(17)
    public static boolean isResourcesRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isViewRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Prepares a hidden web view for a native-express mediation ad and starts loading its HTML.
     * The latch is counted down here on every failure path; on success that is left to the two
     * handlers registered below.
     */
    public static boolean loadMediationAssets(zzaqw webView, zzxe response, CountDownLatch countDownLatch) {
        boolean loaded = false;
        load: {
            try {
                View view = webView.getView();
                // Every early exit through break load leaves loaded false, so the latch is
                // released at the end.
                if (view == null) {
                    zzane.zzdk("AdWebView is null");
                    break load;
                }
                // The view stays invisible while the assets load.
                view.setVisibility(View.INVISIBLE);
                List<String> templateIds = response.zzbtw.zzbsi;
                if (templateIds == null || templateIds.isEmpty()) {
                    zzane.zzdk("No template ids present in mediation response");
                    break load;
                }
                // These handlers receive the latch for the web view's success and failure
                // messages.
                webView.zza("/nativeExpressAssetsLoaded", new c.k.b.d.a.d.NativeExpressAssetsLoadedHandler(countDownLatch));
                webView.zza("/nativeExpressAssetsLoadingFailed", new c.k.b.d.a.d.NativeExpressAssetsLoadingFailedHandler(countDownLatch));
                zzxz appInstallMapper = response.zzbtx.zzmo();
                zzyc contentMapper = response.zzbtx.zzmp();
                // Template "2" with an app-install mapper is preferred; "1" with a content mapper
                // is the fallback; neither pair aborts the load.
                if (templateIds.contains("2") && appInstallMapper != null) {
                    zzoo appInstallAd = new zzoo(appInstallMapper.getHeadline(), appInstallMapper.getImages(), appInstallMapper.getBody(), appInstallMapper.zzjz(), appInstallMapper.getCallToAction(), appInstallMapper.getStarRating(), appInstallMapper.getStore(), appInstallMapper.getPrice(), null, appInstallMapper.getExtras(), null, appInstallMapper.zzmw() != null ? (View) ObjectWrapper.unwrap(appInstallMapper.zzmw()) : null, appInstallMapper.zzke(), null);
                    webView.zzuf().zza(new c.k.b.d.a.d.AppInstallAdHandler(appInstallAd, response.zzbtw.zzbsh, webView));
                } else if (!templateIds.contains("1") || contentMapper == null) {
                    zzane.zzdk("No matching template id and mapper");
                    break load;
                } else {
                    zzoq contentAd = new zzoq(contentMapper.getHeadline(), contentMapper.getImages(), contentMapper.getBody(), contentMapper.zzkg(), contentMapper.getCallToAction(), contentMapper.getAdvertiser(), null, contentMapper.getExtras(), null, contentMapper.zzmw() != null ? (View) ObjectWrapper.unwrap(contentMapper.zzmw()) : null, contentMapper.zzke(), null);
                    webView.zzuf().zza(new c.k.b.d.a.d.ContentAdHandler(contentAd, response.zzbtw.zzbsh, webView));
                }
                String html = response.zzbtw.zzbsf;
                String baseUrl = response.zzbtw.zzbsg;
                // A base URL lets the HTML resolve relative links; without one, the data is loaded
                // directly.
                if (baseUrl != null) {
                    webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
                } else {
                    webView.loadData(html, "text/html", "UTF-8");
                }
                loaded = true;
            } catch (RemoteException ex) {
                zzane.zzc("Unable to invoke load assets", ex);
            } catch (RuntimeException ex) {
                countDownLatch.countDown();
                throw ex;
            }
        }
        if (!loaded) {
            countDownLatch.countDown();
        }
        return loaded;
    }

    /**
     * True if the pattern matches anywhere in the input, not only the whole string; the pattern is
     * compiled on each call.
     */
    public static boolean containsRegex(String regex, String input) {
        return Pattern.compile(regex).matcher(input).find();
    }

    /**
     * True when no cell of row in [from, to) equals 1. The bounds are clamped to the array, so
     * from -3 and to 100 on a 10-cell row check cells 0 to 9.
     */
    public static boolean noneOneInRange(byte[] row, int from, int to) {
        int max = Math.max(from, 0);
        int min = Math.min(to, row.length);
        for (int i = max; i < min; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Column version of noneOneInRange: scans rows [start, limit) clamped to the matrix height.
     */
    public static boolean isColumnClear(byte[][] matrix, int column, int start, int limit) {
        int max = Math.max(start, 0);
        int min = Math.min(limit, matrix.length);
        for (int i = max; i < min; i++) {
            if (matrix[i][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Backed int lists return their own array. Other collections are copied through a toArray
     * snapshot.
     */
    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof c.k.c.c.IntArrayAsList) {
            return ((c.k.c.c.IntArrayAsList) collection).toIntArray();
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            // A null element throws NullPointerException.
            requireNonNull(obj);
            // intValue truncates non-integer values: 2.9 becomes 2.
            result[i] = ((Number) obj).intValue();
        }
        return result;
    }

    /**
     * Returns the attribute's raw data, or throws with a message naming the component and the
     * attribute's resource name.
     */
    public static int requireThemeValue(Context context, int attribute, String componentName) {
        TypedValue value = resolveThemeAttr(context, attribute);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attribute)}));
    }

    /**
     * Same resolution order as the color helpers: AppCompatResources first, then the array's own
     * drawable.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * resolveRefs true follows attribute references to their final value; null means the theme
     * does not define the attribute.
     */
    public static TypedValue resolveThemeAttr(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static com.grack.nanojson.JsonBuilder<com.grack.nanojson.JsonObject> createDefaultBuilder() {
        return com.grack.nanojson.JsonObject.builder();
    }

    /**
     * Accepts internal names with slashes, so "java/lang/String" loads java.lang.String; a missing
     * class becomes an unchecked RuntimeException.
     */
    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name.replace('/', '.'));
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static <T> T requireNotNullValue(T objectUnderTest) {
        if (objectUnderTest != null) {
            return objectUnderTest;
        }
        throw new NullPointerException();
    }

    /**
     * Names a verification-type code by its low-byte tag. Tag 7 looks up the class name through
     * decodeObjectType, and 8 returns "uninitialized" without decoding the upper bits.
     */
    public static String getVerificationType(int encodedVal, ConstantPool typeTable) {
        int tag = encodedVal & 0xff;
        switch (tag) {
            case 0:
                return "top";
            case 1:
                return "int";
            case 2:
                return "float";
            case 3:
                return "double";
            case 4:
                return "long";
            case 5:
                return "null";
            case 6:
                return "uninitialized_this";
            default:
                if (tag == 7) {
                    return decodeObjectType(encodedVal, typeTable);
                }
                // Tags above 8 are rejected.
                if (tag != 8) {
                    throw new IllegalArgumentException("bad type");
                }
                return "uninitialized";
        }
    }

    public static String extractFirstGroup(String pattern, String input) throws Parser.RegexException {
        return extractRegexGroup(pattern, input, 1);
    }

    /**
     * The queue is unbounded, so tasks are never rejected for lack of space while the pool is
     * running.
     */
    public static ThreadPoolExecutor newThreadPoolWithDefaultQueue(int coreThreadNum, String nameHint) {
        return newThreadPool(coreThreadNum, new LinkedBlockingQueue<Runnable>(), nameHint);
    }

    public static void checkFalse(boolean b) {
        if (b) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    public static boolean isDigit(char character) {
        return character >= '0' && character <= '9';
    }

    /**
     * A valid ad needs the state flag set and a response whose HTML field is non-null.
     */
    public static boolean hasValidAd(zzajh adState) {
        zzwx adResponse;
        return (adState == null || !adState.zzceq || (adResponse = adState.zzbtw) == null || adResponse.zzbsf == null) ? false : true;
    }

    /**
     * Identity first, then equals, so two nulls are equal and a null first argument never calls
     * equals.
     */
    public static boolean safeEquals(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static final int min(int first, int second) {
        return first > second ? second : first;
    }

    /**
     * Null or empty names return null without trying to load. Any loading failure is printed and
     * also returns null.
     */
    public static final Class<?> forNameOrNull(String className) {
        try {
            if (className != null && className.length() != 0) {
                return Class.forName(className);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the calling thread's Looper with the main Looper; a thread without a Looper fails
     * too.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String message) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkTrue(boolean b) {
        if (!b) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * True for characters 128 through 255, which cost more in the mode-cost tables.
     */
    public static boolean isLatin1Supplement(char character) {
        return character >= 128 && character <= 255;
    }

    /**
     * A null key is treated as hash 0, which mixHash leaves as 0.
     */
    public static int smearedHash(Object key) {
        return mixHash(key == null ? 0 : key.hashCode());
    }

    /**
     * Opens a target for the package, preferring an intent restricted to one handler app. If no
     * activity handles it, a second intent without that restriction is tried. If neither resolves,
     * nothing happens, and any error is printed. The action, URI prefix and handler package come
     * from StringDecryptor.
     */
    public static void openUrl(String packageName) {
        try {
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setData(Uri.parse(StringDecryptor.decrypt("") + packageName));
            intent.setPackage(StringDecryptor.decrypt(""));
            // NEW_TASK is required because the application context, not an Activity, starts the
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context;
            // Resolving first avoids ActivityNotFoundException when no app can handle the intent;
            // PromoManager.appContext must be set before this runs.
            if (intent.resolveActivity(PromoManager.appContext.getPackageManager()) != null) {
                context = PromoManager.appContext;
            } else {
                intent = new Intent(StringDecryptor.decrypt(""));
                intent.setData(Uri.parse(StringDecryptor.decrypt("") + packageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(PromoManager.appContext.getPackageManager()) == null) {
                    return;
                }
                context = PromoManager.appContext;
            }
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The character set counted at the cheap rate for index 3: the terminators, space, digits and
     * uppercase letters.
     */
    public static boolean isX12Char(char character) {
        return isX12Terminator(character) || character == ' ' || isDigit(character) || (character >= 'A' && character <= 'Z');
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static zzpw toImageProvider(Object obj) {
        if (obj instanceof IBinder) {
            return zzpx.zzh((IBinder) obj);
        }
        return null;
    }

    /**
     * Same flow as openUrl, using the context stored on RatingReminder instead of PromoManager's.
     */
    public static void openUrlExternal(String packageName) {
        try {
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setData(Uri.parse(StringDecryptor.decrypt("") + packageName));
            intent.setPackage(StringDecryptor.decrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context;
            if (intent.resolveActivity(c.v.a.RatingReminder.context.getPackageManager()) != null) {
                context = c.v.a.RatingReminder.context;
            } else {
                intent = new Intent(StringDecryptor.decrypt(""));
                intent.setData(Uri.parse(StringDecryptor.decrypt("") + packageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(c.v.a.RatingReminder.context.getPackageManager()) == null) {
                    return;
                }
                context = c.v.a.RatingReminder.context;
            }
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Carriage return (13), '*' and '>'; finding one of these in the lookahead favors index 3 in
     * chooseEncodingMode.
     */
    public static boolean isX12Terminator(char character) {
        return character == 13 || character == '*' || character == '>';
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    public static boolean isRefOpcode(int opcode) {
        return opcode == 3 || opcode == 4;
    }

    /**
     * Exact, case-sensitive match against methods whose requests carry a body here; lowercase
     * names return false.
     */
    public static boolean isBodyMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Multiplies, rotates left by 15 bits and multiplies again, spreading high bits into the low
     * bits used by hash tables; 0 stays 0.
     */
    public static int mixHash(int hash) {
        return ((Integer.rotateLeft((int) (((long) hash) * -862048943), 15) * 461845907) & -1);
    }

    /**
     * getPackageInfo throws for an unknown package, and that is caught, so true means package info
     * was found. Null or empty names return false without a lookup.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            packageInfo = PromoManager.appContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable ignored) {
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Locale.ENGLISH keeps case mapping stable on devices with locales that have special rules,
     * such as Turkish dotted i; null gives "".
     */
    public static String toLowerEnglish(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String normalize(String text) {
        return toLowerEnglish(text).trim();
    }

    public static void checkStringNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /**
     * Case-sensitive: anything except exactly "GET" or "HEAD" counts as mutating, including
     * lowercase "get".
     */
    public static boolean isMutatingMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
