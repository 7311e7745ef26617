/*
 * Rebuilds AdManagerAdViewOptions from a Parcel by reading field headers until the end position
 * that r returns. Field 1 supplies the boolean and field 2 the binder, and both go to the
 * constructor. A field that never appears keeps its default of false or null.
 */
package app.ads.legacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.r(parcel);
        boolean z = false;
        IBinder iBinder = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field id, so a header whose
            // low half is 2 selects the binder branch, whatever its high bits hold.
            char c = (char) readInt;
            if (c == 1) {
                z = SafeParcelReader.k(parcel, readInt);
            } else if (c != 2) {
                // Every field id other than 1 and 2 is handed to q along with its full header.
                SafeParcelReader.q(parcel, readInt);
            } else {
                iBinder = SafeParcelReader.m(parcel, readInt);
            }
        }
        SafeParcelReader.j(parcel, r);
        return new AdManagerAdViewOptions(z, iBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested length, with every slot null.
        return new AdManagerAdViewOptions[i];
    }
}
