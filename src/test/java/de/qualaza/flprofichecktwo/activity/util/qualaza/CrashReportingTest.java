/*
 * Checks that error-level logs reach the crash reporting tag with their exception attached, while
 * debug-level logs such as the export file message do not.
 */
package de.qualaza.flprofichecktwo.activity.util.qualaza;

import static org.junit.Assert.assertTrue;

import app.ui.AppUtils;

import de.qualaza.flprofichecktwo.AppTestCase;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class CrashReportingTest extends AppTestCase {

    @Test
    public void errorLogsReachCrashReportingButDebugLogsDoNot() {
        IOException failure = new IOException("disk gone");
        // closeQuietly swallows the failure from close and logs it as an error carrying that same
        // exception.
        AppUtils.closeQuietly(() -> {
            throw failure;
        });
        // Logs only at debug level, giving the second assertion a message that must be filtered
        // out.
        AppUtils.getExportFile("run 1.csv", RuntimeEnvironment.getApplication());

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // Compared by identity, so the report must carry the very exception that was thrown.
        assertTrue(reports.stream().anyMatch(report -> report.throwable == failure));
        assertTrue(reports.stream().noneMatch(report -> report.msg.contains("Export file")));
    }
}
