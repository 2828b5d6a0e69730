package de.qualaza.flprofichecktwo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import app.database.DatabaseHelper;
import butterknife.internal.DebouncingOnClickListener;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's Robolectric tests: waits on the main looper, and leaves no probe socket,
 * database helper or file provider roots behind for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Butter Knife's click debounce is static and is turned back on through the main looper, which
     * Robolectric clears between tests.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void releaseAppState() throws Exception {
        QualazaApplication.getInstance().getAppComponent().getCommunication().disconnect();
        DatabaseHelper.getInstance().close();
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        // FileProvider caches its roots, which lie in this test's data folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
