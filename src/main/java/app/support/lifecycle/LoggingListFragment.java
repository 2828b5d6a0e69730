/*
 * Logs each ListFragment lifecycle callback through Timber under the concrete subclass's simple
 * name, then hands the call to ListFragment, so list screens get the same trace as plain
 * fragments. Logging comes before each super call, so the entries follow the order in which the
 * framework invokes the callbacks. Subclasses that override a callback must call super to keep
 * both the entry and ListFragment's own handling.
 */
package app.support.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

import timber.log.Timber;

/**
 * Same lifecycle logging as LoggingFragment, built on ListFragment.
 */
public abstract class LoggingListFragment extends ListFragment {

    private void logLifecycle(String message) {
        // For a subclass named HistoryListFragment, onStop writes "Lifecycle: onStop
        // (HistoryListFragment)".
        Timber.d("Lifecycle: " + message + " (" + this.getClass().getSimpleName() + ")");
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        logLifecycle("onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        logLifecycle("onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        logLifecycle("onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logLifecycle("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        logLifecycle("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logLifecycle("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        logLifecycle("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        logLifecycle("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logLifecycle("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttach(Activity activity) {
        logLifecycle("onAttach");
        super.onAttach(activity);
    }
}
