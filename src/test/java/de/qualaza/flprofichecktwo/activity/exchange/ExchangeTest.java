/*
 * Tests the exchange screen, which exports the probe configuration under a name and imports a
 * stored one, using a connected FakeProbe and reading results from ProbeConfigStore. Up navigation
 * is captured by a custom shadow registered through Config, which writes the intent into a static
 * field. Export and import finish asynchronously, so the test waits on the store and on toast
 * counts. Each step builds on the configurations stored by the step before.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.ui.ProbeConfigStore;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.probe.ProbeActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registers the shadow below for every Activity in this test class, so navigateUpTo records the
 * intent and does not navigate.
 */
@Config(shadows = ExchangeTest.UpShadowActivity.class)
public class ExchangeTest extends AppTestCase {

    /**
     * Static because the shadow has no reference to the test instance, and reset at the start of
     * the test because it outlives each run.
     */
    private static Intent upIntent;

    /** Records the up navigation, which the host carries out. */
    @Implements(Activity.class)
    public static class UpShadowActivity extends ShadowActivity {
        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            return true;
        }
    }

    @Test
    public void exportStoresConfigurationAndImportNavigatesUp() throws Exception {
        upIntent = null;
        try (FakeProbe probe = new FakeProbe()) {
            QualazaApplication.getInstance().getAppComponent().getCommunication().connect(new Probe("FL-WAPP-1", null));
            ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class,
                    ExchangeActivity.createIntent(QualazaApplication.getAppContext())).setup().get();
            EditText name = activity.findViewById(R.id.export_name);
            View export = activity.findViewById(R.id.button_export);

            // An empty name is rejected with a field error before any export task starts.
            name.setText("");
            click(export);
            assertEquals(activity.getString(R.string.error_name_required), name.getError().toString());
            assertNull(ShadowDialog.getLatestDialog()); // no export task started

            name.setText("Werk A");
            click(export);
            waitUntil(() -> ProbeConfigStore.hasConfiguration("Werk A"), 3000);
            waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_export_success)), 1000);

            // An existing name is replaced only after confirmation.
            int stored = ProbeConfigStore.getConfigurations().size();
            // Exporting Werk A again and confirming gives the second toast, leaves a single Werk A
            // and keeps the total unchanged.
            click(export);
            answerYes(activity.getString(R.string.dialog_export_overwrite_text));
            waitUntil(() -> ShadowToast.shownToastCount() == 2, 3000);
            assertEquals(1, count("Werk A"));
            assertEquals(stored, ProbeConfigStore.getConfigurations().size());

            // A new name is stored beside the earlier export, with no overwrite dialog.
            name.setText("Werk B");
            // The third toast follows without any dialog, and the store grows by one.
            click(export);
            waitUntil(() -> ShadowToast.shownToastCount() == 3, 3000);
            assertEquals(stored + 1, ProbeConfigStore.getConfigurations().size());
            assertEquals(1, count("Werk A"));

            ListView list = ((ListFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_import)).getListView();
            // The import list mirrors the store in order. Row 1 is imported after confirmation.
            assertEquals(ProbeConfigStore.getConfigurations().size(), list.getAdapter().getCount());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals(ProbeConfigStore.getConfigurations().get(1).getName(),
                    ((TextView) row.findViewById(R.id.import_name)).getText().toString());
            click(row.findViewById(R.id.button_import));
            answerYes(activity.getString(R.string.dialog_import_text));
            waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_import_success)), 3000);
            // Import ends by navigating up to the probe screen, as recorded by the shadow.
            assertEquals(ProbeActivity.class.getName(), upIntent.getComponent().getClassName());
        }
    }

    /**
     * Number of stored configurations with exactly this name.
     */
    private static long count(String name) {
        return ProbeConfigStore.getConfigurations().stream().filter(c -> c.getName().equals(name)).count();
    }
}
