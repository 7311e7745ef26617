/*
 * Gathers saved report files that match AnrReportFilter and turns each into InstrumentData,
 * keeping those whose b() returns true. It orders them with AnrReportSorter.REPORT_ORDER and
 * uploads at most the first five as a JSON array under the "anr_reports" key. The upload callback
 * receives the whole sorted list. Nothing runs when the crash reporter has disabled this class or
 * x_2.C() is true, and any throwable goes to CrashReporter.
 */
package app.anr;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.x_2;

import kotlin.collections.IntIterator;

import app.crash.CrashReporter;

import instrumentation.InstrumentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import collectionutils.CollectionsHelper;

import org.json.JSONArray;

import kotlin.ranges.RangesKt;

import reportfilters.AnrReportFilter;

public final class AnrReportSender {
    public static final AnrReportSender instance = new AnrReportSender();
    public static final AtomicBoolean isSending = new AtomicBoolean(false);

    public static final void sendReports() {
        if (CrashReporter.isDisabled(AnrReportSender.class)) {
            return;
        }
        try {
            if (x_2.C()) {
                return;
            }
            File directory = InstrumentUtils.getReportsDirectory();
            File[] files;
            // A missing directory and a failed listing both become an empty array. With no files
            // the loops run zero times, and an empty array is still passed to uploadReports.
            if (directory == null) {
                files = new File[0];
            } else {
                files = directory.listFiles(AnrReportFilter.INSTANCE);
                if (files == null) {
                    files = new File[0];
                }
            }
            ArrayList<InstrumentData> arrayList = new ArrayList<>(files.length);
            int n = files.length;
            for (int i = 0; i < n; ++i) {
                arrayList.add(InstrumentData.a_2.a(files[i]));
            }
            Collection validReports = new ArrayList<>();
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                InstrumentData instrumentData = (InstrumentData) iterator.next();
                if (instrumentData.b()) {
                    validReports.add(instrumentData);
                }
            }
            List sortedReports = CollectionsHelper.sortedWith(validReports, AnrReportSorter.REPORT_ORDER);
            JSONArray jsonArray = new JSONArray();
            // At most five reports are sent at once
            Iterator indices = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
            // until excludes its end. Eight reports give indices 0 to 4, so five are sent, while
            // three reports give 0 to 2.
            while (indices.hasNext()) {
                // The cast relies on the range iterator being an IntIterator.
                jsonArray.put(sortedReports.get(((IntIterator) indices).nextInt()));
            }
            InstrumentUtils.uploadReports("anr_reports", jsonArray, new AnrReportsUploadCallback(sortedReports));
            return;
        } catch (Throwable throwable) {
            CrashReporter.reportThrowable(throwable, AnrReportSender.class);
            return;
        }
    }
}
