/*
 * Rebuilds PublisherAdViewOptions from a Parcel by reading field headers up to the end position
 * that r returns. Field 1 gives the boolean and fields 2 and 3 give the two binders, and all three
 * are passed to the constructor. Any field that is absent stays false or null.
 */
package app.ads.legacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.r(parcel);
        boolean z = false;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the branch. A low half of 3 fills iBinder2
            // and a low half of 2 fills iBinder, so the order of fields in the parcel does not
            // matter.
            char c = (char) readInt;
            if (c == 1) {
                z = SafeParcelReader.k(parcel, readInt);
            } else if (c == 2) {
                iBinder = SafeParcelReader.m(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.q(parcel, readInt);
            } else {
                iBinder2 = SafeParcelReader.m(parcel, readInt);
            }
        }
        // j receives the same end position once the loop has stopped, before the object is built.
        SafeParcelReader.j(parcel, r);
        return new PublisherAdViewOptions(z, iBinder, iBinder2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PublisherAdViewOptions[i];
    }
}
