/*
 * Passes only when the first two strings differ: {"a","b"} passes and {"a","a"} fails. It needs at
 * least two entries and ignores any beyond them.
 */
package de.qualaza.flprofichecktwo.util.validation;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

public class NotEqualCrossValidator extends BaseValidator<String[]> {

    @Override
    public boolean validate(Annotation annotation, String[] params) {
        return !params[0].equals(params[1]);
    }

}
