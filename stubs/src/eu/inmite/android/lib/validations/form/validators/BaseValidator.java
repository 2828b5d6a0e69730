// Stand-in for the inmite form-validation library's custom validator base class.
package eu.inmite.android.lib.validations.form.validators;

import java.lang.annotation.Annotation;

public abstract class BaseValidator<T> {
    public abstract boolean validate(Annotation annotation, T value);
}
