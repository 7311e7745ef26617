/*
 * Handles the response to the report upload. When the response carries no error and its JSON
 * object has "success" set to true, each report file in the list is deleted through
 * InstrumentUtils.deleteReport. Any other outcome leaves the files on disk.
 */
package app.anr;

import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentData;

import app.crash.CrashReporter;

import graph.GraphApiResponse;

import instrumentation.InstrumentUtils;

import checks.Preconditions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrReportsUploadCallback
implements GraphRequest.b_2 {
    /**
     * Reports whose files are deleted on success, as passed in by the sender.
     */
    public final List<InstrumentData> validReports;

    public AnrReportsUploadCallback(List<InstrumentData> list) {
        this.validReports = list;
    }

    @Override
    public final void b(GraphApiResponse response) {
        List<InstrumentData> reports = this.validReports;
        if (!CrashReporter.isDisabled(AnrReportSender.class)) {
            try {
                Preconditions.checkNotNullParameter(reports, "$validReports");
                Preconditions.checkNotNullParameter(response, "response");
                try {
                    // A JSONException, such as one from a missing or non-boolean "success" key, is
                    // swallowed below, so the files stay. Other throwables go to CrashReporter.
                    if (response.error == null) {
                        JSONObject jsonObject = response.jsonObject;
                        // Reports are deleted only after the server confirmed the upload
                        if (Preconditions.areEqual(jsonObject == null ? null : Boolean.valueOf(jsonObject.getBoolean("success")), Boolean.TRUE)) {
                            for (InstrumentData data : reports) {
                                InstrumentUtils.deleteReport(data.a);
                            }
                        }
                    }
                } catch (JSONException jsonException) {}
            } catch (Throwable throwable) {
                CrashReporter.reportThrowable(throwable, AnrReportSender.class);
            }
        }
    }
}
