/*
 * Starts a new MeasureTask at a fixed interval from the view's message queue, and the subclass
 * receives each result as the task's ResultCallback. start posts the first run, and each run
 * re-posts itself. stop cancels the latest task and removes any pending run.
 */
package app.support;

import android.view.View;

import de.qualaza.flprofichecktwo.communication.MeasureTask;

/**
 * A task that executes the runnable in its given interval
 */
public abstract class PeriodicViewTask implements Runnable, MeasureTask.ResultCallback {

    /**
     * One second, used when the single-argument constructor is chosen.
     */
    private int intervalMillis = 1000;

    private View view;

    private MeasureTask refreshTask;

    public PeriodicViewTask(View view) {
        this.view = view;
    }

    public PeriodicViewTask(View view, int intervalMillis) {
        this.view = view;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        view.post(this);
    }

    public void stop() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        refreshTask = new MeasureTask(this);
        refreshTask.execute();
        // Rescheduling happens after the task starts, so runs keep coming until stop removes them.
        view.postDelayed(this, intervalMillis);
    }
}
