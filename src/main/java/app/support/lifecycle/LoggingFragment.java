package app.support.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import log.util.Logger;

/**
 * Fragment base that logs each lifecycle callback, tagged with the subclass name; the log text
 * names each step.
 */
public abstract class LoggingFragment extends Fragment {

    private void logLifecycle(String message) {
        Logger.log("Lifecycle: " + message + " (" + this.getClass().getSimpleName() + ")");
    }

    /**
     * The log text gives the step each method stands for; logging always precedes the super call.
     */
    @Override
    public void N() {
        logLifecycle("onDestroy");
        super.N();
    }

    @Override
    public void P() {
        logLifecycle("onDestroyView");
        super.P();
    }

    @Override
    public void Q() {
        logLifecycle("onDetach");
        super.Q();
    }

    @Override
    public void R() {
        logLifecycle("onPause");
        super.R();
    }

    @Override
    public void S() {
        logLifecycle("onResume");
        super.S();
    }

    @Override
    public void T() {
        logLifecycle("onStart");
        super.T();
    }

    @Override
    public void U() {
        logLifecycle("onStop");
        super.U();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        logLifecycle("onViewCreated");
        super.a(view, savedInstanceState);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        logLifecycle("onActivityCreated");
        super.b(savedInstanceState);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        logLifecycle("onCreate");
        super.c(savedInstanceState);
    }

    @Override
    public void e(Bundle outState) {
        logLifecycle("onSaveInstanceState");
        super.e(outState);
    }

    @Override
    public void f(Bundle savedInstanceState) {
        logLifecycle("onViewStateRestored");
        super.f(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logLifecycle("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Attach variant taking an Activity, logged as onAttach.
     */
    @Override
    public void a(Activity activity) {
        logLifecycle("onAttach");
        super.a(activity);
    }
}
