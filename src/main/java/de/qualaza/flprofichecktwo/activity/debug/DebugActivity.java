/*
 * Activity that inflates the debug layout and places a DebugFragment in its container.
 */
package de.qualaza.flprofichecktwo.activity.debug;

import android.os.Bundle;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseActivity;

/**
 * Hosts the debug screen that sends typed commands to the probe.
 */
public class DebugActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Only on first creation; after recreation the fragment manager restores the earlier
        // DebugFragment, and adding another would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, DebugFragment.newInstance()).commit();
        }
    }
}
