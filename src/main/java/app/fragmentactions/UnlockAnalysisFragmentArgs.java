/*
 * Holds the two integer arguments of the unlock analysis screen and rebuilds them from a
 * navigation Bundle. Value equality means two argument sets with the same numbers compare equal.
 */
package app.fragmentactions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class UnlockAnalysisFragmentArgs implements NavArgs {
    public final int freeAnalysisLimitMax;
    public final int analysisGainForWatchingAd;

    public UnlockAnalysisFragmentArgs(int freeAnalysisLimitMax, int analysisGainForWatchingAd) {
        this.freeAnalysisLimitMax = freeAnalysisLimitMax;
        this.analysisGainForWatchingAd = analysisGainForWatchingAd;
    }

    public static final UnlockAnalysisFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the bundle can unpack values with this app's classes.
        bundle.setClassLoader(UnlockAnalysisFragmentArgs.class.getClassLoader());
        // Both keys must be present. Bundle.getInt returns 0 for a missing key, so without these
        // checks an absent argument would pass silently as zero.
        if (!bundle.containsKey("freeAnalysisLimitMax")) {
            throw new IllegalArgumentException("Required argument \"freeAnalysisLimitMax\" is missing and does not have an android:defaultValue");
        } else if (!bundle.containsKey("analysisGainForWatchingAd")) {
            throw new IllegalArgumentException("Required argument \"analysisGainForWatchingAd\" is missing and does not have an android:defaultValue");
        } else {
            return new UnlockAnalysisFragmentArgs(bundle.getInt("freeAnalysisLimitMax"), bundle.getInt("analysisGainForWatchingAd"));
        }
    }

    /**
     * Combines the two fields with the usual 31 multiplier. For example, limit 3 and gain 2 give
     * 3*31+2 = 95, and large values overflow silently as int arithmetic.
     */
    public int hashCode() {
        return (this.freeAnalysisLimitMax * 31) + this.analysisGainForWatchingAd;
    }

    /**
     * Returns true only for another instance of this class whose two fields both match, which
     * keeps it consistent with hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnlockAnalysisFragmentArgs)) {
            return false;
        }
        UnlockAnalysisFragmentArgs other2 = (UnlockAnalysisFragmentArgs) other;
        if (this.freeAnalysisLimitMax != other2.freeAnalysisLimitMax) {
            return false;
        }
        return this.analysisGainForWatchingAd == other2.analysisGainForWatchingAd;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UnlockAnalysisFragmentArgs(freeAnalysisLimitMax=");
        sb.append(this.freeAnalysisLimitMax);
        sb.append(", analysisGainForWatchingAd=");
        sb.append(this.analysisGainForWatchingAd);
        sb.append(')');
        return sb.toString();
    }
}
