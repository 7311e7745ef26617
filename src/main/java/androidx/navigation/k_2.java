/*
 * Holder with an int tag and three untyped slots that also acts as a ResultConsumer.
 */
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.EntryAnnotations;
import ads.KeyEntry;
import ads.KeyEntrySet;
import ads.ParentComponent;
import ads.ResultConsumer;
import ads.ResultValue;

import app.ui.binding.PlayerSummaryBinding2;

import com.google.android.gms.internal.ads.a2_2;

import checks.Preconditions;

import j$.util.concurrent.ConcurrentHashMap;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;

import lookup.ClassFinder;

// Shared holder; y selects which kind of object an instance stands for.
public class k_2 implements ResultConsumer {
    public int y;
    public Object z;
    public Object A;
    public Object B;

    /**
     * Tags the instance with 6 and keeps the given component in z; A and B stay null.
     */
    public k_2(ParentComponent blobEntry) {
        this.y = 6;
        this.z = blobEntry;
    }

    /**
     * Leaves every field at its default, so y is 0 and z, A and B are null.
     */
    public k_2() {
    }
}
