package de.qualaza.flprofichecktwo.util.validation;

import android.view.View;
import android.widget.TextView;

import app.ui.AppUtils;
import f.a.a.a.a.a.e.c_2;

import java.util.List;

/**
 * Shows validation results on the form fields that are TextViews; other view types are skipped.
 */
public class FieldErrorDisplayer implements c_2 {

    @Override
    public void a(boolean valid, List<f.a.a.a.a.a.c_2.c_3> errors, List<View> fields) {
        for (f.a.a.a.a.a.c_2.c_3 error : errors) {
            View view = error.a;
            if (view instanceof TextView) {
                TextView inputField = (TextView) view;
                inputField.setError(error.b);
            }
        }

        // Clears every field passed in after errors were set, so any error on a field also in this
        // list is wiped again.
        for (View view : fields) {
            if (view instanceof TextView) {
                TextView inputField = (TextView) view;
                inputField.setError(null);
            }
        }

        // Moves focus and the soft keyboard to the first failing field; with no errors nothing
        // changes.
        if (!errors.isEmpty()) {
            View view = errors.get(0).a;
            view.requestFocus();
            AppUtils.setKeyboardVisible(view, true);
        }
    }
}
