/*
 * Shows form validation results on screen. Each failed TextView gets its message, each passed
 * TextView has its error cleared, and the first failed field takes focus with the soft keyboard
 * shown. Fields of other view types get no message but can still take focus.
 */
package de.qualaza.flprofichecktwo.util.validation;

import android.view.View;
import android.widget.TextView;

import app.ui.AppUtils;
import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;

import java.util.List;

public class FieldErrorDisplayer implements IValidationCallback {

    @Override
    public void validationComplete(boolean valid, List<FormValidator.ValidationFail> errors, List<View> passedFields) {
        for (FormValidator.ValidationFail error : errors) {
            View view = error.view;
            if (view instanceof TextView) {
                TextView inputField = (TextView) view;
                inputField.setError(error.message);
            }
        }

        // Clears the errors of the fields that passed.
        for (View view : passedFields) {
            if (view instanceof TextView) {
                TextView inputField = (TextView) view;
                inputField.setError(null);
            }
        }

        // Guards errors.get(0); when every field passes, focus and keyboard stay as they are.
        if (!errors.isEmpty()) {
            View view = errors.get(0).view;
            view.requestFocus();
            AppUtils.setKeyboardVisible(view, true);
        }
    }
}
