// Stand-in for the inmite form-validation library's result callback.
package eu.inmite.android.lib.validations.form.callback;

import android.view.View;

import eu.inmite.android.lib.validations.form.FormValidator;

import java.util.List;

public interface IValidationCallback {
    void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> passedValidations);
}
