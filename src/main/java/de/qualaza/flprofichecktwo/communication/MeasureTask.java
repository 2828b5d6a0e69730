/*
 * Runs MeasureReader.readMeasurements on AsyncTask's background thread and passes the resulting
 * MeasureValues to the ResultCallback from onPostExecute on the main thread. A
 * ProbeCommunicationException thrown while reading is not caught here.
 */
package de.qualaza.flprofichecktwo.communication;

import android.os.AsyncTask;

import de.qualaza.flprofichecktwo.communication.modes.MeasureReader;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;

public class MeasureTask extends AsyncTask<Void, Void, MeasureValues> {

    private ResultCallback callback;

    public MeasureTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected MeasureValues doInBackground(Void... voids) {
        return MeasureReader.readMeasurements();
    }

    @Override
    protected void onPostExecute(MeasureValues measureValues) {
        callback.onMeasured(measureValues);
    }

    public interface ResultCallback {

        void onMeasured(MeasureValues values);

    }
}
