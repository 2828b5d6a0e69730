/*
 * Serves as the process-wide uncaught-exception handler and keeps the previous default handler.
 * Each throwable is logged first, and then its cause chain is searched for a
 * ProbeCommunicationException. If one is found, the connect screen is started in a fresh task,
 * unless ConnectActivity was the last resumed activity. In that case the earlier handler is never
 * called. Any other throwable is passed on to the earlier handler.
 */
package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.content.Context;
import android.content.Intent;

import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;
import de.qualaza.flprofichecktwo.communication.ProbeCommunicationException;
import timber.log.Timber;

/**
 * Fängt alle unbehandelten {@link Exception Exceptions} ab und leitet sie weiter. Wenn die Ausnahme
 * nicht behandelbar ist, wird sie der Systemfehlerbehandlung übergeben.
 */
public class ProbeExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public ProbeExceptionHandler(final Context context) {
        this.context = context;
        // Captured at construction, so this object must be created before it is installed as the
        // default, or it would chain to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private boolean handleProbeException(final Thread thread, final Throwable throwable) {
        ProbeCommunicationException e = findCauseOfType(throwable, ProbeCommunicationException.class);
        if (e != null) {
            Timber.w(throwable, "Uncaught Exception is a ProbeCommunicationException and is handled automatically");

            // currentActivityClass is set in BaseActivity.onResume. The check avoids starting the
            // connect screen on top of itself.
            if (!ConnectActivity.class.equals(BaseActivity.currentActivityClass)) {
                Intent intent = ConnectActivity.createIntent(context, true);
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // removes the existing back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

            return true;
        }

        return false;
    }

    private void handleUncaughtException(final Thread thread, final Throwable throwable) {
        Timber.e(throwable, "Uncaught exception!");

        if (!handleProbeException(thread, throwable)) {
            Timber.d("Rethrowing the uncaught exception, because it could not be handled.");
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        handleUncaughtException(t, e);
    }

    /**
     * Walks the cause chain recursively. Example: a RuntimeException caused by a
     * ProbeCommunicationException matches on the second step. The walk returns null when a cause
     * is null or equals its own throwable.
     */
    private <T extends Throwable> T findCauseOfType(Throwable rootThrowable, Class<T> throwableType) {
        if (throwableType.isAssignableFrom(rootThrowable.getClass())) {
            return (T) rootThrowable;
        } else {
            if (rootThrowable.getCause() != null && !rootThrowable.getCause().equals(rootThrowable)) {
                return findCauseOfType(rootThrowable.getCause(), throwableType);
            }

            return null;
        }
    }
}
