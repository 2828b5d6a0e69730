/*
 * Runs background work as an AsyncTask with an optional progress dialog that is shown in
 * onPreExecute and dismissed when the task finishes or is cancelled. A null dialog lets the task
 * run without any visible loading indicator.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import de.qualaza.flprofichecktwo.R;

public abstract class LoadingTask<Params, Progress, Result>
    extends AsyncTask<Params, Progress, Result> {

  private ProgressDialog progressDialog;

  protected LoadingTask(ProgressDialog progressDialog) {
    this.progressDialog = progressDialog;

    // The dialog is made non-cancelable even though createLoadingDialog sets it cancelable, so the
    // back key cannot close it; a programmatic cancel still reaches the listener, which cancels
    // the task with interruption.
    if (progressDialog != null) {
      progressDialog.setCancelable(false);
      progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override public void onCancel(DialogInterface dialog) {
          cancel(true);
        }
      });
    }
  }

  public static ProgressDialog createLoadingDialog(Context context) {
    ProgressDialog dialog = new ProgressDialog(context);
    dialog.setMessage(context.getString(R.string.loading));
    dialog.setCancelable(true);

    return dialog;
  }

  @Override protected void onCancelled() {
    setDialogVisible(false);
  }

  @Override protected void onPostExecute(Result result) {
    setDialogVisible(false);
  }

  @Override protected void onPreExecute() {
    setDialogVisible(true);
  }

  /**
   * The null check lets subclasses without a dialog share the same lifecycle hooks.
   */
  private void setDialogVisible(boolean visible) {
    if (progressDialog == null) {
      return;
    }

    if (visible) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

}
