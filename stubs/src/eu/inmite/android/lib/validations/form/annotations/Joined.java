// Stand-in for the inmite form-validation library's @Joined cross-field check.
package eu.inmite.android.lib.validations.form.annotations;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Joined {
    int[] value();

    Class<? extends BaseValidator<String[]>> validator();

    int order() default 1000;

    int messageId() default 0;
}
