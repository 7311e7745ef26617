/*
 * Three unrelated roles share the key, iv and subkey fields, and the constructor used decides the
 * role. With the String constructor, b and then d write timed bytes to an output: key holds the
 * format, iv the timestamp source and subkey the output. With the three-argument constructor, the
 * fields hold a return type, a method name and parameter types for the reflective invoke methods.
 * With the byte-array constructor, they hold an AES key and two derived subkeys, which a uses to
 * compute an AES-CMAC tag.
 */
package app.ui.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import p9.h2_2;
import p9.la2;
import p9.lv0;
import p9.mz0;
import p9.n4_2;
import p9.np1;
import p9.ot1;
import p9.qg0;
import p9.so1;
import p9.x01;
import p9.x4_2;
import p9.xt1;

public class CmacAesCipher implements n4_2, np1 {
    public Object key;
    public Object iv;
    public Object subkey;

    /**
     * Sets up findMethodForClass: key is the type a match's return type must be assignable to
     * (null accepts any), iv the method name, subkey the parameter types.
     */
    public CmacAesCipher(Object returnType, Object methodName, Object parameterTypes) {
        key = returnType;
        iv = methodName;
        subkey = parameterTypes;
    }

    @Override
    public void b(mz0 playerScrubber, la2 defaultTrackOutput, x4_2 trackIdGenerator) {
        iv = playerScrubber;
        // c() runs before a() is read, and the new output gets the current format at once, so it
        // already has one when d first runs.
        trackIdGenerator.c();
        subkey = defaultTrackOutput.t(trackIdGenerator.a(), 5);
        ((p9.n_2) subkey).d((h2_2) key);
    }

    @Override
    public void d(lv0 rtmpPackets) {
        qg0.h((mz0) iv);
        int sdkInt = x01.a;
        mz0 playerScrubber = (mz0) iv;
        long t;
        // Read the adjuster's timestamp under its lock
        synchronized (playerScrubber) {
            long lastTimestamp = playerScrubber.c;
            // If field c equals -9223372036854775807L, the time comes from c(); otherwise it is
            // field c plus field b.
            t = lastTimestamp != -9223372036854775807L ? lastTimestamp + playerScrubber.b : playerScrubber.c();
        }
        long durationUs = ((mz0) iv).d();
        // Returning here leaves rtmpPackets unread and the output untouched.
        if (t == -9223372036854775807L || durationUs == -9223372036854775807L) {
            return;
        }
        h2_2 format = (h2_2) key;
        // The format is rebuilt only when the duration changes, so with durationUs steady at
        // 5000000 the output gets the new format once.
        if (durationUs != format.o) {
            p9.b1 builder = new p9.b1(format);
            builder.n = durationUs;
            h2_2 newFormat = new h2_2(builder);
            this.key = newFormat;
            ((p9.n_2) subkey).d(newFormat);
        }
        // All of the remaining bytes go to the output in one call, then f receives t and the same
        // count.
        int bytesAvailable = rtmpPackets.i();
        ((p9.n_2) subkey).b(rtmpPackets, bytesAvailable);
        ((p9.n_2) subkey).f(t, 1, bytesAvailable, 0, null);

    }

    // Looks the method up on the nearest public class; only public methods are returned
    public static Method findPublicMethod(Class<?> target, String methodName, Class<?>[] parameterTypes) {
        if (target == null) {
            return null;
        }
        Method method;
        try {
            // Bit 1 is Modifier.PUBLIC; a non-public class hands the search to its superclass, so
            // any returned Method belongs to a public class.
            if ((target.getModifiers() & 1) == 0) {
                return findPublicMethod(target.getSuperclass(), methodName, parameterTypes);
            }
            method = target.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        if ((method.getModifiers() & 1) == 0) {
            return null;
        }
        return method;
    }

    /**
     * Only key is set; d needs b to fill iv and subkey first.
     */
    public CmacAesCipher(String key) {
        p9.b1 builder = new p9.b1();
        builder.j = key;
        this.key = new h2_2(builder);
    }

    public CmacAesCipher(byte[] keyBytes) throws GeneralSecurityException {
        xt1.a(keyBytes.length);
        key = new SecretKeySpec(keyBytes, "AES");
        // Encrypting one zero block gives the value from which so1.l derives the first subkey
        // (iv); applying so1.l again gives the second (subkey).
        Cipher cipher = getAesCipher();
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) key);
        iv = (byte[]) so1.l(cipher.doFinal(new byte[16]));
        subkey = (byte[]) so1.l((byte[]) iv);
    }

    /**
     * A null stored name, a missing public method or an unfitting return type each yield null.
     */
    public Method findMethodForClass(Class<?> clazz) {
        String mMethodName = (String) iv;
        if (mMethodName != null) {
            Method method = findPublicMethod(clazz, mMethodName, (Class<?>[]) subkey);
            if (method == null) {
                return null;
            }
            Class<?> returnType = (Class<?>) this.key;
            if (returnType == null || returnType.isAssignableFrom(method.getReturnType())) {
                return method;
            }
        }

        return null;
    }

    @Override
    public byte[] a(byte[] data, int outputLengthBytes) {
        try {
            // One AES block is the longest tag; Arrays.copyOf below truncates to shorter lengths.
            if (outputLengthBytes > 16) {
                throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
            }
            Cipher aesCipher = getAesCipher();
            aesCipher.init(1, (SecretKey) this.key);
            int length = data.length;
            // At least one block, so empty input still takes the padded path: 40 bytes give 3
            // blocks, 32 give 2, 0 gives 1.
            int divisor = Math.max(1, (int) Math.ceil(length / 16.0d));
            byte[] lastBlock;
            // A complete last block is mixed with the first subkey, a padded one with the second
            if (divisor * 16 == length) {
                byte[] firstSubkey = (byte[]) iv;
                lastBlock = com.facebook.appevents.k_2.G0(data, (divisor - 1) * 16, firstSubkey, 0, 16);
            } else {
                byte[] secondSubkey = (byte[]) subkey;
                // For 40 bytes this takes the 8 bytes at offsets 32 to 39.
                byte[] bArrCopyOfRange = Arrays.copyOfRange(data, (divisor - 1) * 16, length);
                bArrCopyOfRange = so1.k(bArrCopyOfRange);
                lastBlock = com.facebook.appevents.k_2.F0(bArrCopyOfRange, secondSubkey);
            }
            // Starting from zeros, each block but the last is combined with the state and
            // encrypted; 40 bytes run blocks 0 and 1.
            byte[] state = new byte[16];
            for (int block = 0; block < divisor - 1; block++) {
                state = aesCipher.doFinal(com.facebook.appevents.k_2.G0(state, 0, data, block * 16, 16));
            }
            byte[] mb = com.facebook.appevents.k_2.F0(lastBlock, state);
            byte[] bArrDoFinal = aesCipher.doFinal(mb);
            return Arrays.copyOf(bArrDoFinal, outputLengthBytes);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public Object invokeUnchecked(Object target, Object... args) {
        try {
            // invokeOrFail passes InvocationTargetException on without declaring it
            if (false) {
                throw (InvocationTargetException) null;
            }
            return invokeOrFail(target, args);
        } catch (InvocationTargetException e) {
            // Runtime exceptions from the invoked method are rethrown as they are; anything else,
            // errors included, is wrapped in an AssertionError.
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(cause);
            throw error;
        }
    }

    /**
     * Returns null when no method matches or access is denied; target must not be null, since its
     * class is read.
     */
    public Object invokeOrNull(Object target, Object... args) {
        try {
            Method method = findMethodForClass(target.getClass());
            if (method == null) {
                return null;
            }
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                return null;
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(cause);
            throw error;
        }
    }

    public Object invokeOrFail(Object target, Object... args) {
        try {
            Method method = findMethodForClass(target.getClass());
            if (method == null) {
                // This AssertionError and the raw InvocationTargetException both leave through the
                // catch-all below.
                throw new AssertionError("Method " + (String) iv + " not supported for object " + target);
            }
            Method method2 = method;
            try {
                return method2.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError error = new AssertionError("Unexpectedly could not call: " + method2);
                error.initCause(e);
                throw error;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static Cipher getAesCipher() throws GeneralSecurityException {
        // ECB without padding needs every doFinal input to be whole 16-byte blocks.
        if (!gb.e_2.f1(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        return (Cipher) ot1.e.a("AES/ECB/NoPadding");
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
