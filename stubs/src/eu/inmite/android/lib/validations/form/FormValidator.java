// Stand-in for the inmite form-validation library's FormValidator: checks annotated TextView fields of a Fragment.
package eu.inmite.android.lib.validations.form;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FormValidator {

    public static class ValidationFail {
        public final View view;
        public final String message;

        public ValidationFail(View view, String message) {
            this.view = view;
            this.message = message;
        }
    }

    private static final class Check {
        final TextView view;
        final Annotation annotation;
        final int order;
        final int messageId;

        Check(TextView view, Annotation annotation, int order, int messageId) {
            this.view = view;
            this.annotation = annotation;
            this.order = order;
            this.messageId = messageId;
        }
    }

    private FormValidator() {
    }

    /** Runs all annotated checks of the fragment in order, reports them to the callback and returns whether all passed. */
    public static boolean validate(Fragment fragment, IValidationCallback callback) {
        List<TextView> views = new ArrayList<>();
        List<Check> checks = new ArrayList<>();
        for (Class<?> c = fragment.getClass(); c != null && c != Fragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
                MinNumberValue minValue = field.getAnnotation(MinNumberValue.class);
                Joined joined = field.getAnnotation(Joined.class);
                // This stub checks only @NotEmpty, @MinNumberValue and @Joined fields, unlike the
                // form-validation library, which also validates its other annotations such as
                // @MaxLength and @RegExp.
                if (notEmpty == null && minValue == null && joined == null) {
                    continue;
                }
                TextView view = readView(fragment, field);
                if (view == null) {
                    continue;
                }
                views.add(view);
                if (notEmpty != null) {
                    checks.add(new Check(view, notEmpty, notEmpty.order(), notEmpty.messageId()));
                }
                if (minValue != null) {
                    checks.add(new Check(view, minValue, minValue.order(), minValue.messageId()));
                }
                if (joined != null) {
                    checks.add(new Check(view, joined, joined.order(), joined.messageId()));
                }
            }
        }
        // Stable sort: checks with equal order keep field order.
        Collections.sort(checks, (a, b) -> Integer.compare(a.order, b.order));

        List<ValidationFail> fails = new ArrayList<>();
        Set<View> failed = new HashSet<>();
        for (Check check : checks) {
            if (failed.contains(check.view) || passes(fragment, check)) {
                continue;
            }
            failed.add(check.view);
            String message = check.messageId == 0 ? null : fragment.getString(check.messageId);
            fails.add(new ValidationFail(check.view, message));
        }
        List<View> passed = new ArrayList<>();
        for (TextView view : views) {
            if (!failed.contains(view)) {
                passed.add(view);
            }
        }
        boolean valid = fails.isEmpty();
        if (callback != null) {
            callback.validationComplete(valid, fails, passed);
        }
        return valid;
    }

    private static TextView readView(Fragment fragment, Field field) {
        try {
            field.setAccessible(true);
            Object value = field.get(fragment);
            return value instanceof TextView ? (TextView) value : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + field.getName(), e);
        }
    }

    private static boolean passes(Fragment fragment, Check check) {
        String text = textOf(check.view);
        Annotation annotation = check.annotation;
        if (annotation instanceof NotEmpty) {
            return text != null && !text.trim().isEmpty();
        }
        if (annotation instanceof MinNumberValue) {
            if (text == null) {
                return false;
            }
            try {
                float number = NumberFormat.getNumberInstance().parse(text.trim()).floatValue();
                return number >= Float.parseFloat(((MinNumberValue) annotation).value());
            } catch (ParseException e) {
                return false;
            }
        }
        Joined joined = (Joined) annotation;
        int[] ids = joined.value();
        String[] texts = new String[ids.length];
        View root = fragment.getView();
        for (int i = 0; i < ids.length; i++) {
            View v = root == null ? null : root.findViewById(ids[i]);
            texts[i] = v instanceof TextView ? textOf((TextView) v) : null;
        }
        return newValidator(joined.validator()).validate(joined, texts);
    }

    private static String textOf(TextView view) {
        CharSequence text = view.getText();
        return text == null ? null : text.toString();
    }

    private static BaseValidator<String[]> newValidator(Class<? extends BaseValidator<String[]>> type) {
        try {
            Constructor<? extends BaseValidator<String[]>> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create validator " + type.getName(), e);
        }
    }
}
