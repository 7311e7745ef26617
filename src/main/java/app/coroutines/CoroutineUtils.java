/*
 * Groups unrelated static helpers. For hosts, canonicalHost hands any host containing ':' to
 * decodeIpv6 and then rebuilds a compressed text form. Stream adapters wrap sockets and plain
 * streams in sinks and sources, with or without a socket timeout. For Kotlin types,
 * wrapWithOriginOf feeds originOrNull into withOrigin. The rest read user profile data, build ad
 * loaders from runtime flags and bridge coroutines to RxJava singles. No method keeps state
 * between calls; besides a singleton that serves as the ValueSupplier, the static fields hold only
 * a shared empty iterator and an empty list.
 */
package app.coroutines;

import android.content.Context;

import adsconfig.AdsConfig;
import adsruntime.AdsRuntime;
import adssettings.SettingsStore;
import app.model.User;
import callbacks.IndexedCallback;

import com.torsaren.application.R;
import com.torsaren.application.util.LocaleUtils;
import com.torsaren.sdk.model.GamePoolType;
import com.torsaren.sdk.model.UserEloData;
import com.torsaren.sdk.model.UserType;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.i2_2;
import com.google.android.gms.internal.ads.zzffu;

import common.AdFlag;
import common.AdFlags;
import common.AdLoader;
import common.AdLoaderFactory;
import common.AdRequestConfig;
import common.AdResponse;
import common.AdResponseFetcher;
import common.AdSettings;
import common.Clock;
import common.ConfiguredLoader;
import common.ElementIterator;
import common.LoaderParts;
import common.LoaderQueue;
import common.LoaderWrapper;
import common.MessageHolder;
import common.PreloadingAdLoader;
import common.ProtoMessage;
import common.SimpleAdLoader;
import containers.EntryContainer;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;
import flags.Flag;
import flags.Flags;
import flags.ValueSupplier;
import flowinternals.StackFrameContinuation;
import kotlin.jvm.functions.Function2;
import httputil.HexCodec;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import collectionutils.CollectionsHelper;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import kotlinx.coroutines.internal.ThreadContextKt;

import okio.SegmentedByteString;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.ResultKt;
import rxbridge.SingleCoroutineSource;
import streams.Buffer;
import streams.BufferedSink;
import streams.BufferedSource;
import streams.CombinedSink;
import streams.CombinedSource;
import streams.InputStreamSource;
import streams.NoTimeout;
import streams.OutputStreamSink;
import streams.RealBufferedSink;
import streams.RealBufferedSource;
import streams.Sink;
import streams.Source;
import streams.Timeout;
import streams.Util;
import text.Strings;
import kotlin.jvm.internal.TypeIntrinsics;
import types.ErrorType;
import types.FlexibleType;
import types.FlexibleTypeWithOrigin;
import types.KotlinType;
import types.SimpleKotlinType;
import types.SimpleTypeWithOrigin;
import types.TypeWithOrigin;
import types.UnwrappedType;

public class CoroutineUtils implements ValueSupplier {
    public static final CoroutineUtils instance = new CoroutineUtils();
    /**
     * Empty iterator and iterable from java.util.Collections; they hold nothing, so one instance
     * of each can be shared.
     */
    public static final Iterator<Object> emptyIterator = java.util.Collections.emptyIterator();
    public static final Iterable<Object> emptyIterable = java.util.Collections.emptyList();

    /**
     * Shifts the count by a fixed offset before scaling seconds to milliseconds, so an input of
     * 2082844800 becomes Date(0) and smaller inputs give dates before the Java epoch.
     */
    public static Date ntpSecondsToDate(long seconds) {
        return new Date((seconds + -2082844800L) * 1000L);
    }

    /**
     * Blocks for at most 5000 ms waiting for the fetcher's first queued response; a timeout or an
     * interruption both fall through to the fetcher's default response instead of returning null.
     */
    public static AdResponse awaitAdResponse(Context context, String first, String second) {
        AdResponseFetcher fetcher = new AdResponseFetcher(context, first, second);
        AdResponse response = null;
        try {
            response = (AdResponse) fetcher.responses.poll(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException unused) {
        }
        return response == null ? AdResponseFetcher.defaultResponse() : response;
    }

    /**
     * Serializes the held message into the output stream kept on the target, with a buffer sized
     * to the message but capped at 4096 bytes: a 10000-byte message gets 4096, a 100-byte message
     * gets 100. The stream is closed in finally, so it is closed even when serialization throws.
     */
    public static void writeTo(MessageHolder holder, androidx.lifecycle.v_2 target) throws IOException {
        ProtoMessage message = holder.message;
        try {
            OutputStream outputStream = (OutputStream) target.z;
            int size = message.getSerializedSize();
            Logger logger = i2_2.A;
            if (size > 4096) {
                size = 4096;
            }
            h2_2 codedOutput = new h2_2(outputStream, size);
            message.writeTo(codedOutput);
            if (codedOutput.E > 0) {
                codedOutput.a0();
            }
        } finally {
            ((OutputStream) target.z).close();
        }
    }

    /**
     * Returns a preloading loader only when the preload count flag is positive and either settings
     * are not required or the current settings are enabled; every other case gets a plain
     * SimpleAdLoader.
     */
    public static AdLoader createAppOpenAdLoader(Context context, AdRequestConfig requestConfig, AdLoaderFactory loaderFactory) {
        AdSettings settings;
        AdFlag settingsFlag = AdFlags.settingsSourceFlag;
        AdsConfig config = AdsConfig.instance;
        // The settings source flag chooses between the store's getSettings and reading its
        // settings field directly under the store's lock.
        if (((Boolean) config.flagReader.read(settingsFlag)).booleanValue()) {
            settings = ((SettingsStore) AdsRuntime.instance.settingsProvider.get()).getSettings();
        } else {
            SettingsStore store = (SettingsStore) AdsRuntime.instance.settingsProvider.get();
            synchronized (store.lock) {
                settings = store.settings;
            }
        }
        // Missing settings count as disabled.
        boolean settingsEnabled = settings != null && settings.enabled;
        if (((Integer) config.flagReader.read(AdFlags.preloadCountFlag)).intValue() > 0
                && (!((Boolean) config.flagReader.read(AdFlags.requireSettingsFlag)).booleanValue() || settingsEnabled)) {
            com.google.android.gms.internal.ads.v_2 callbackTarget = new com.google.android.gms.internal.ads.v_2();
            LoaderParts parts = loaderFactory.create(zzffu.AppOpen, context, requestConfig, new IndexedCallback(callbackTarget, 14));
            Clock clock;
            // The same clock instance goes to both the queue and the preloading loader.
            // parts.loader must be a ConfiguredLoader, or the cast throws ClassCastException.
            return new PreloadingAdLoader(new LoaderWrapper(new SimpleAdLoader()), new LoaderQueue(parts.loader, clock = com.google.android.gms.internal.ads.f_2.a),
                    parts.options, ((ConfiguredLoader) parts.loader).params.versionInfo, clock);
        }
        return new SimpleAdLoader();
    }

    /**
     * Adds every remaining element and reports whether any add changed the collection; an
     * exhausted iterator gives false. The iterator must really be an ElementIterator, or the cast
     * throws ClassCastException on the first pass.
     */
    public static boolean addAllFrom(Collection<Object> collection, Iterator<? extends Object> elements) {
        boolean changed = false;
        while (true) {
            ElementIterator iterator = (ElementIterator) elements;
            if (!iterator.hasNext()) {
                return changed;
            }
            changed |= collection.add(iterator.next());
        }
    }

    /**
     * Each call makes a new RealBufferedSink around the sink; a null sink fails the Kotlin null
     * check.
     */
    public static final BufferedSink bufferSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return new RealBufferedSink(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        return new RealBufferedSource(source);
    }

    /**
     * Upper-cases only an ASCII lowercase first letter ('{' is the character after 'z'), so "abc"
     * becomes "Abc" while "Ábc", "1bc" and "" come back unchanged.
     */
    public static final String capitalizeFirst(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return str;
        }
        char charAt = str.charAt(0);
        if ('a' <= charAt && charAt < '{') {
            char upperCase = Character.toUpperCase(charAt);
            String substring = str.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            str = upperCase + substring;
        }
        return str;
    }

    /**
     * Parses input[pos, limit) as IPv6 text into 16 bytes and returns null for any malformed
     * input. byteCount counts bytes written so far, compress is the byte index just after a "::",
     * and groupOffset is the start of the current group. Each group of one to four hex digits is
     * stored as two big-endian bytes, and a dotted IPv4 tail is re-read over the last group. After
     * the loop, an address shorter than 16 bytes is valid only if it had a "::".
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int byteCount = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A seventeenth byte would overflow the array, so any text left after 16 bytes
                // makes the address invalid.
                if (byteCount == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                if (afterColons <= limit && Strings.startsWithAt(input, "::", pos, false, 4)) {
                    // "::" stands for a run of zero groups; only one is allowed
                    if (compress != -1) {
                        return null;
                    }
                    // The "::" reserves one zero group, already zero in the new array, and
                    // compress marks where later bytes begin; in "1::2", compress is 4, after
                    // group 1 and the reserved gap.
                    byteCount += 2;
                    compress = byteCount;
                    // A trailing "::" ends parsing here.
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Every group after the first must be preceded by a single ':'. A '.' instead
                    // means the group just read started an IPv4 tail, and any other character is
                    // invalid.
                    if (byteCount != 0) {
                        if (!Strings.startsWithAt(input, ":", pos, false, 4)) {
                            if (Strings.startsWithAt(input, ".", pos, false, 4)) {
                                // The last group turns out to be an embedded IPv4 address
                                int addressOffset = byteCount - 2;
                                int v4Byte = addressOffset;
                                boolean ipv4Valid;
                                ipv4Loop:
                                while (true) {
                                    invalid:
                                    {
                                        if (groupOffset < limit) {
                                            // Reaching byte 16 with text still left means there
                                            // are too many octets.
                                            if (v4Byte != 16) {
                                                // Every octet after the first must follow a '.'.
                                                if (v4Byte != addressOffset) {
                                                    if (input.charAt(groupOffset) != '.') {
                                                        break invalid;
                                                    }
                                                    groupOffset++;
                                                }
                                                int digitPos = groupOffset;
                                                int octet = 0;
                                                while (true) {
                                                    if (digitPos < limit) {
                                                        char charAt = input.charAt(digitPos);
                                                        if (Intrinsics.compare(charAt, 48) >= 0 && Intrinsics.compare(charAt, 57) <= 0) {
                                                            // A digit after a leading 0 is rejected, so "01"
                                                            // fails.
                                                            if (octet == 0 && groupOffset != digitPos) {
                                                                break;
                                                            }
                                                            octet = octet * 10 + charAt - 48;
                                                            // Octets above 255 are rejected, for example "256".
                                                            if (octet > 255) {
                                                                break;
                                                            }
                                                            digitPos++;
                                                            continue;
                                                        }
                                                    }
                                                    // An empty octet, as in "1..2", is invalid.
                                                    if (digitPos - groupOffset == 0) {
                                                        break;
                                                    }
                                                    address[v4Byte] = (byte) octet;
                                                    v4Byte++;
                                                    groupOffset = digitPos;
                                                    continue ipv4Loop;
                                                }
                                            }
                                        } else if (v4Byte == addressOffset + 4) {
                                            ipv4Valid = true;
                                            break;
                                        }
                                    }
                                    ipv4Valid = false;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // Four IPv4 bytes replaced a two-byte group, so two more bytes are
                                // counted; the tail must end the address, hence the break.
                                byteCount += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                // Hex digits are read until a non-hex character or limit, shifting the value 4
                // bits per digit.
                pos = groupOffset;
                int value = 0;
                for (; pos < limit; pos++) {
                    int hexDigit = HexCodec.decodeHexDigit(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                // A group needs one to four hex digits, so an empty group or "12345" returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int next = byteCount + 1;
                address[byteCount] = (byte) ((value >>> 8) & 255);
                byteCount = next + 1;
                address[next] = (byte) (value & 255);
            }
            // The bytes written after "::" are moved to the end and the gap is zero-filled. For
            // "1::2", byteCount is 6 and compress is 4, so bytes 4–5 move to 14–15 and bytes 4–13
            // are cleared, giving 1:0:0:0:0:0:0:2.
            if (byteCount != 16) {
                if (compress == -1) {
                    return null;
                }
                int compressedCount = byteCount - compress;
                System.arraycopy(address, compress, address, 16 - compressedCount, compressedCount);
                Arrays.fill(address, compress, (16 - byteCount) + compress, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // Any throwable, including the checked UnknownHostException that getByAddress
            // declares, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only a user whose elo map holds exactly one entry yields a rating; an empty map, several
     * entries or a null rating all give 0.
     */
    public static final int singleEloOrZero(User user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        int elo = 0;
        if (user.getEloTypes().size() == 1) {
            Integer rating = CollectionsHelper.U0(user.getEloTypes().values()).rating;
            if (rating != null) {
                elo = rating.intValue();
            }
        }
        return elo;
    }

    /**
     * Looks the rating up under the pool type's value as key; a missing entry or a null rating
     * gives 0. Only type is null-checked here.
     */
    public static final int eloForPool(User user, GamePoolType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        UserEloData userEloData = user.getEloTypes().get(type.getValue());
        if (userEloData != null) {
            Integer num = userEloData.rating;
            if (num != null) {
                return num.intValue();
            }
            return 0;
        }
        return 0;
    }

    public static final int countEntries(EntryContainer entryContainer) {
        Intrinsics.checkNotNullParameter(entryContainer, "<this>");
        return entryContainer.getEntries().size();
    }

    /**
     * Runs block with value and a StackFrameContinuation over the caller's continuation while
     * countOrElement's thread context is installed. The previous context is restored in finally,
     * so it is put back even if block throws. COROUTINE_SUSPENDED is returned unchanged so the
     * caller sees that the block suspended; the check on that path only insists that continuation
     * is not null.
     */
    public static final Object withCoroutineContext(CoroutineContext coroutineContext, Object value, Object countOrElement, Function2 block, Continuation continuation) {
        Object oldState = ThreadContextKt.updateThreadContext(coroutineContext, countOrElement);
        Object result;
        try {
            StackFrameContinuation frame = new StackFrameContinuation<>(continuation, coroutineContext);
            // Checks that block takes two arguments before it is invoked with value and the frame.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(value, frame);
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, oldState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * Attaches kotlinType as the origin of unwrappedType. A type that already carries an origin is
     * first unwrapped recursively, so wrappers never nest and the old origin is dropped. A null
     * origin, or one equal to the type, returns the bare type. Only simple and flexible types can
     * be wrapped; any other kind throws NoWhenBranchMatchedException.
     */
    public static final UnwrappedType withOrigin(UnwrappedType unwrappedType, KotlinType kotlinType) {
        UnwrappedType wrapped;
        Intrinsics.checkNotNullParameter(unwrappedType, "<this>");
        if (unwrappedType instanceof TypeWithOrigin) {
            return withOrigin(((TypeWithOrigin) unwrappedType).getDelegate(), kotlinType);
        }
        if (kotlinType != null && !Intrinsics.areEqual(kotlinType, unwrappedType)) {
            if (unwrappedType instanceof SimpleKotlinType) {
                wrapped = new SimpleTypeWithOrigin((SimpleKotlinType) unwrappedType, kotlinType);
            } else if (unwrappedType instanceof FlexibleType) {
                wrapped = new FlexibleTypeWithOrigin((FlexibleType) unwrappedType, kotlinType);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return wrapped;
        }
        return unwrappedType;
    }

    public static final String simpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Gives the origin only for types that carry one, and null for plain types.
     */
    public static final KotlinType originOrNull(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        if (kotlinType instanceof TypeWithOrigin) {
            return ((TypeWithOrigin) kotlinType).getOrigin();
        }
        return null;
    }

    /**
     * Normalises the user's country with toAlpha2CountryCode, then looks that code up in
     * LocaleUtils' table of resource ids.
     */
    public static final Integer countryLocaleId(User user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        LocaleUtils localeUtils = LocaleUtils.instance;
        String country = user.getCountry();
        return LocaleUtils.alpha2CountryCodeToResourceId.getValue().get(LocaleUtils.toAlpha2CountryCode(country));
    }

    /**
     * Uses the identity hash, not hashCode, so an overridden hashCode has no effect; an identity
     * hash of 255 gives "ff".
     */
    public static final String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Copies the origin of origin onto this type. When origin carries none, withOrigin receives
     * null and returns this type stripped of any origin wrapper it had.
     */
    public static final UnwrappedType wrapWithOriginOf(UnwrappedType unwrappedType, KotlinType origin) {
        Intrinsics.checkNotNullParameter(unwrappedType, "<this>");
        Intrinsics.checkNotNullParameter(origin, "origin");
        return withOrigin(unwrappedType, originOrNull(origin));
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a null message gives false.
     */
    public static final boolean isGetsocknameFailure(AssertionError assertionError) {
        boolean matches;
        Logger logger = Util.logger;
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null) {
                matches = StringsKt.contains(message, "getsockname failed", false);
            } else {
                matches = false;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unwraps first, so an error type inside an origin wrapper still counts.
     */
    public static final boolean isFailure(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        return kotlinType.unwrap() instanceof ErrorType;
    }

    /**
     * With asciiOnly, only 'A' to 'Z' count ('[' follows 'Z'); otherwise Character.isUpperCase
     * accepts any Unicode uppercase letter. index must lie within the string.
     */
    public static final boolean isUpperAt(String str, int index, boolean asciiOnly) {
        char charAt = str.charAt(index);
        if (asciiOnly) {
            return 'A' <= charAt && charAt < '[';
        }
        return Character.isUpperCase(charAt);
    }

    /**
     * Both guest kinds, HUMAN_GUEST and HUMAN_GUEST_LOCAL, show the localised guest label from
     * resources instead of a stored name; all other types use getName.
     */
    public static final String displayName(User user, Context context) {
        String name;
        Intrinsics.checkNotNullParameter(user, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        int stability = User.stability;
        if (user.getType() != UserType.HUMAN_GUEST && user.getType() != UserType.HUMAN_GUEST_LOCAL) {
            name = user.getName();
        } else {
            name = context.getString(R.string.profile_guest_user);
            Intrinsics.checkNotNullExpressionValue(name, "{\n        context.getStr\u2026profile_guest_user)\n    }");
        }
        return name;
    }

    /**
     * Adds throwable to the shared errors. Only the caller that moves wip from 0 delivers the
     * combined terminal error to the observer. If errors was already terminated, addThrowable
     * refuses the throwable, and it goes to RxJavaPlugins' global handler instead of being lost.
     */
    public static void emitError(Observer observer, Throwable throwable, AtomicInteger wip, AtomicThrowable errors) {
        if (ExceptionHelper.addThrowable(errors, throwable)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
                return;
            }
            return;
        }
        RxJavaPlugins.onError(throwable);
    }

    /**
     * Wraps a coroutine block as a Single that runs in GlobalScope with the given context. A
     * context holding a Job is rejected with IllegalArgumentException, because the Single's
     * lifetime is governed by its Disposable. SingleCreate passes each subscriber on to the
     * coroutine source.
     */
    public static final Single rxSingle(CoroutineContext context, Function2 block) {
        int marker = Job.initMarker;
        if (context.get(Job.Key.instance) != null) {
            String message = Intrinsics.stringPlus("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ",
                    context);
            throw new IllegalArgumentException(message.toString());
        }
        GlobalScope scope = GlobalScope.instance;
        SingleCoroutineSource source = new SingleCoroutineSource(scope, context, block);
        return new SingleCreate<>(source);
    }

    /**
     * Bit 1 of mask marks the context as omitted: mask 1 replaces it with EmptyCoroutineContext,
     * while mask 0 keeps it.
     */
    public static Single rxSingleWithDefaults(CoroutineContext context, Function2 block, int mask) {
        return rxSingle((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    /**
     * Finds the segment that holds byte pos by binary-searching the first segmentCount directory
     * entries for pos + 1. An exact hit returns that index; otherwise the search ends with index =
     * -low - 1, and ~index gives back low, the first entry above pos + 1. With entries 3 and 7,
     * pos 2 (key 3) hits entry 0, while pos 3 (key 4) ends with low 1 and returns segment 1.
     */
    public static final int segmentIndex(SegmentedByteString segmentedByteString, int pos) {
        int index;
        int[] directory = segmentedByteString.getDirectory$okio();
        int key = pos + 1;
        int segmentCount = segmentedByteString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = segmentCount - 1;
        int low = 0;
        // Binary search for the segment that holds the byte at pos
        while (true) {
            if (low <= high) {
                index = (low + high) >>> 1;
                int midValue = directory[index];
                if (midValue < key) {
                    low = index + 1;
                } else if (midValue <= key) {
                    break;
                } else {
                    high = index - 1;
                }
            } else {
                index = (-low) - 1;
                break;
            }
        }
        if (index < 0) {
            return ~index;
        }
        return index;
    }

    /**
     * One Timeout built from the socket is handed both to the outer CombinedSink and to the stream
     * sink.
     */
    public static final Sink sinkFromSocket(Socket socket) throws IOException {
        Logger logger = Util.logger;
        Timeout timeout = new Timeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        return new CombinedSink(timeout, new OutputStreamSink(outputStream, timeout));
    }

    /**
     * A plain stream gets NoTimeout, unlike the socket-based source and sink.
     */
    public static final Source sourceOf(InputStream inputStream) {
        Logger logger = Util.logger;
        Intrinsics.checkNotNullParameter(inputStream, "$this$source");
        return new InputStreamSource(inputStream, new NoTimeout());
    }

    /**
     * As for the sink, one Timeout built from the socket is shared by the outer CombinedSource and
     * the stream source.
     */
    public static final Source sourceFromSocket(Socket socket) throws IOException {
        Logger logger = Util.logger;
        Timeout timeout = new Timeout(socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        return new CombinedSource(timeout, new InputStreamSource(inputStream, timeout));
    }

    /**
     * Returns a canonical host string, or null if host is invalid. Anything containing ':' is
     * treated as IPv6, with or without surrounding brackets. Any other host is converted with
     * IDN.toASCII, lowercased in Locale.US and checked for forbidden characters.
     */
    public static final String canonicalHost(String host) {
        InetAddress inetAddress;
        Intrinsics.checkNotNullParameter(host, "$this$toCanonicalHost");
        String str = null;
        boolean invalid = false;
        int longestRunOffset = -1;
        if (StringsKt.contains(host, ":", false)) {
            if (Strings.startsWith(host, "[", false, 2) && Strings.endsWith(host, "]", false, 2)) {
                inetAddress = decodeIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = decodeIpv6(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length == 16) {
                // Find the longest run of zero groups, which is written as "::"
                int longestRunLength = 0;
                int runEnd;
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                    }
                    int runLength = runEnd - runStart;
                    // Only runs of at least two zero groups (4 bytes) are compressed, and the
                    // strict '>' keeps the first of equally long runs, so a lone zero group is
                    // printed as "0".
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                Buffer result = new Buffer();
                int i = 0;
                while (i < address.length) {
                    // The run becomes one ':' here plus the ':' that the next group writes before
                    // itself, giving "::"; a run reaching the end adds its second ':' directly. So
                    // 1:0:0:0:0:0:0:1 prints "1::1", 1:0:0:0:0:0:0:0 prints "1::", and
                    // 0:0:0:0:0:0:0:1 prints "::1".
                    if (i == longestRunOffset) {
                        result.writeByte(58);
                        i += longestRunLength;
                        if (i == 16) {
                            result.writeByte(58);
                        }
                        continue;
                    }
                    if (i > 0) {
                        result.writeByte(58);
                    }
                    byte high = address[i];
                    byte[] emptyBytes = HexCodec.emptyBytes;
                    // Each group joins two bytes masked with 0xff, so negative bytes do not
                    // sign-extend, and is written in hexadecimal.
                    result.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[i + 1] & 0xff);
                    i += 2;
                }
                return result.readUtf8();
            } else if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            } else {
                return inetAddress.getHostAddress();
            }
        }
        try {
            String ascii = IDN.toASCII(host);
            Intrinsics.checkNotNullExpressionValue(ascii, "IDN.toASCII(host)");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String lowerCase = ascii.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            // An empty result is rejected.
            if (lowerCase.length() == 0) {
                return null;
            }
            int length = lowerCase.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                char charAt = lowerCase.charAt(index);
                // Control characters, DEL and anything above it, and any of the characters space #
                // % / : ? @ [ \ ] make the host invalid; str is still null, so null is returned.
                if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0
                        || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                    invalid = true;
                    break;
                }
                index++;
            }
            if (invalid) {
                return str;
            }
            return lowerCase;
        } catch (IllegalArgumentException unused) {
            return str;
        }
    }

    /**
     * A DispatchedContinuation is printed with its own toString. Any other continuation becomes
     * its toString plus '@' plus identityHex, and a toString that throws is caught rather than
     * propagated. The other branch prints the class name with the same identity hash.
     */
    public static final String safeToString(Continuation<?> continuation) {
        String str;
        if (continuation instanceof DispatchedContinuation) {
            str = continuation.toString();
        } else {
            Object result;
            try {
                result = continuation + "@" + identityHex(continuation);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            if (Result.a(result) != null) {
                return continuation.getClass().getName() + "@" + identityHex(continuation);
            }
            str = (String) result;
        }
        return str;
    }

    /**
     * Lowers only 'A' to 'Z', independent of the default locale, so "ÄBc" becomes "Äbc" and
     * non-ASCII letters are kept as they are.
     */
    public static final String toLowerCaseAscii(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        StringBuilder builder = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            boolean isAsciiUpper = false;
            if ('A' <= charAt && charAt < '[') {
                isAsciiUpper = true;
            }
            builder.append(isAsciiUpper ? Character.toLowerCase(charAt) : charAt);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    @Override
    public Object get() {
        Flag current = Flags.current;
        return com.google.android.gms.internal.measurement.m_2.z.zza().i();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
