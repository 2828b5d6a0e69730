/*
 * On first creation, builds the TranslationFragment from the curve in the intent, then keeps a
 * reference to it found by tag, so back and up can ask its watcher registry about changes.
 */
package de.qualaza.flprofichecktwo.activity.translation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseActivity;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import org.parceler.Parcels;

/**
 * Hosts the translation of one curve, which arrives through the Parceler-wrapped extra "curve".
 * Back asks first while the fragment's fields hold unsaved changes.
 */
public class TranslationActivity extends BaseActivity {

    private TranslationFragment translationFragment;

    public static Intent createIntent(Context context, Curve curve) {
        Intent intent = new Intent(context, TranslationActivity.class);
        intent.putExtra("curve", Parcels.wrap(curve));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        if (savedInstanceState == null) {
            // The extra must be the Parcels wrapper that createIntent puts under "curve"; unwrap
            // turns it back into a Curve.
            Curve curve = Parcels.unwrap(getIntent().getParcelableExtra("curve"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TranslationFragment.newInstance(curve), "translation_fragment").commit();
            // Runs the add at once so the tag lookup below finds the fragment in this same
            // onCreate rather than after the commit is processed.
            getSupportFragmentManager().executePendingTransactions();
        }
        // On recreation this picks up the fragment the manager restored, so the field is set on
        // both paths.
        translationFragment = (TranslationFragment) getSupportFragmentManager().findFragmentByTag("translation_fragment");
    }

    @Override
    public void onBackPressed() {
        // While changes exist, back does nothing but show the dialog.
        if (translationFragment.getWatcherRegistry().hasChanges()) {
            translationFragment.showUnsavedChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it gets the same unsaved-changes check.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
