/*
 * Shows the splash screen by inflating its layout; event-bus registration comes from BaseFragment.
 */
package de.qualaza.flprofichecktwo.activity.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;

/**
 * Fragment, das das Splash-Layout anzeigt.
 */
public class SplashFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
