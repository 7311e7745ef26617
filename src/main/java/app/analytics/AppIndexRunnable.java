/*
 * Runs one of two jobs chosen by kind. Kind 0 hashes a screen-tree string to a lowercase MD5 hex
 * digest and, unless that digest equals the indexer's previousDigest, builds an app_indexing
 * request for the tree and hands it with the digest to ScreenIndexer.sendIndex. Any other kind
 * delivers the extra EventArgs to the EventListener held as the key of the payload Map.Entry.
 */
package app.analytics;

import com.facebook.AccessToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.crash.CrashReporter;
import events.EventArgs;
import events.EventListener;
import checks.Preconditions;
import app.settings.SdkSettings;
import text.CharsetConstants;

public final class AppIndexRunnable implements Runnable {
    /**
     * Kind 0 expects payload to be the tree String and extra the ScreenIndexer; every other value
     * expects a Map.Entry payload and EventArgs extra, or the casts throw.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    public AppIndexRunnable(Object payload, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String tree = (String) this.payload;
                ScreenIndexer client = (ScreenIndexer) this.extra;
                // While CrashReporter reports ScreenIndexer as crashing the job does nothing;
                // otherwise any Throwable below goes to CrashReporter instead of escaping run.
                if (!CrashReporter.isObjectCrashing(ScreenIndexer.class)) {
                    try {
                        Preconditions.checkNotNullParameter(tree, "$tree");
                        Preconditions.checkNotNullParameter(client, "this$0");
                        byte[] bytes = tree.getBytes(CharsetConstants.CHARSET);
                        Preconditions.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        // Stays null if MD5 is unavailable, and a null hash makes the check below
                        // send the tree unconditionally.
                        String hash = null;
                        try {
                            MessageDigest digest = MessageDigest.getInstance("MD5");
                            Preconditions.checkNotNullExpressionValue(digest, "hash");
                            digest.update(bytes);
                            byte[] digestBytes = digest.digest();
                            StringBuilder builder = new StringBuilder();
                            Preconditions.checkNotNullExpressionValue(digestBytes, "digest");
                            int length = digestBytes.length;
                            int i = 0;
                            while (i < length) {
                                byte b = digestBytes[i];
                                i++;
                                // Each byte yields two hex digits, high nibble first; masking with
                                // 15 discards sign extension, so byte -1 gives (-1>>4)&15 = 15
                                // twice, i.e. "ff", and a 16-byte digest gives 32 characters.
                                builder.append(Integer.toHexString((b >> 4) & 15));
                                builder.append(Integer.toHexString((b >> 0) & 15));
                            }
                            String hex = builder.toString();
                            Preconditions.checkNotNullExpressionValue(hex, "builder.toString()");
                            hash = hex;
                        } catch (NoSuchAlgorithmException e) {
                        }
                        AccessToken accessToken = AccessToken.J.b();
                        // Send the tree only when its digest differs from the last one sent
                        if (hash == null || !Preconditions.areEqual(hash, client.previousDigest)) {
                            ScreenIndexer.Companion companion = ScreenIndexer.Companion;
                            SdkSettings provider = SdkSettings.INSTANCE;
                            client.sendIndex(ScreenIndexer.Companion.buildIndexRequest(tree, accessToken, SdkSettings.getAppId(), "app_indexing"), hash);
                        }
                        return;
                    } catch (Throwable th) {
                        CrashReporter.handleThrowable(th, ScreenIndexer.class);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // This branch has no crash gating: onEvent runs directly on the executing thread
                // and any exception it throws propagates out of run.
                Map.Entry entry = (Map.Entry) this.payload;
                ((EventListener) entry.getKey()).onEvent((EventArgs) this.extra);
                return;
        }
    }
}
