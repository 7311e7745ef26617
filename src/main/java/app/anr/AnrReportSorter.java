/*
 * Comparator with two shared instances chosen by mode. REPORT_ORDER (mode 0) orders InstrumentData
 * by the first item's a(...) against the second. FILE_NAME_ORDER (any other mode) orders Files by
 * name, descending.
 */
package app.anr;

import charsets.CharsetConstants;

import com.facebook.internal.instrument.InstrumentData;

import app.crash.CrashReporter;

import checks.Preconditions;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class AnrReportSorter
implements Comparator {
    public static final AnrReportSorter FILE_NAME_ORDER;
    public static final AnrReportSorter REPORT_ORDER;
    /**
     * Only 0 selects the report comparison, and every other value takes the file-name branch.
     */
    public final int mode;

    static {
        REPORT_ORDER = new AnrReportSorter(0);
        FILE_NAME_ORDER = new AnrReportSorter(1);
    }

    public AnrReportSorter(int n) {
        this.mode = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                InstrumentData first = (InstrumentData) object;
                InstrumentData second = (InstrumentData) object2;
                AnrReportSender sender = AnrReportSender.instance;
                boolean disabled = CrashReporter.isDisabled(AnrReportSender.class);
                // Stays 0 when the class is disabled or the comparison throws, so such pairs
                // compare as equal instead of breaking the sort.
                int result = 0;
                if (!disabled) {
                    try {
                        Preconditions.checkNotNullExpressionValue(second, "o2");
                        result = first.a(second);
                    } catch (Throwable throwable) {
                        CrashReporter.reportThrowable(throwable, AnrReportSender.class);
                    }
                }
                return result;
            }
            default: {
                // The arguments are compared in reverse: for a.json and b.json, b.json sorts
                // first.
                File file = (File) object;
                File file2 = (File) object2;
                Charset charset = CharsetConstants.DEFAULT_CHARSET;
                // Descending order of file names
                return file2.getName().compareTo(file.getName());
            }
        }
    }
}
