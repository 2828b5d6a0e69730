/*
 * Turns dates, numbers and curve readings into display strings, using the device's default locale
 * so separators follow the user's settings. Curve readings get a per-type decimal count from
 * getNumberFormat with the type's unit appended, and temperatures take their unit symbol from the
 * stored Celsius preference.
 */
package app.ui;

import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Provides uniform Formatters for different Numbers and Strings
 */

public class FormatUtils {

  public static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
  }

  /**
   * The pattern is a fixed 24-hour clock with seconds and ignores locale conventions, e.g.
   * 14:05:09.
   */
  public static String formatTime(Date date) {
    return new SimpleDateFormat("HH:mm:ss").format(date);
  }

  /**
   * Setting both the minimum and the maximum to 1 forces exactly one decimal, so 3 shows as 3.0
   * and 2.46 rounds to 2.5 in an English locale.
   */
  public static String formatOneDecimal(float value) {
    NumberFormat number = NumberFormat.getNumberInstance(Locale.getDefault());
    number.setMinimumFractionDigits(1);
    number.setMaximumFractionDigits(1);
    return number.format(value);
  }

  public static String formatThreeDecimals(float value) {
    NumberFormat number = NumberFormat.getNumberInstance(Locale.getDefault());
    number.setMinimumFractionDigits(3);
    number.setMaximumFractionDigits(3);
    return number.format(value);
  }

  public static String formatWithUnit(float value, CurveType type) {
    NumberFormat numberFormat = getNumberFormat(type);
    return numberFormat.format(value) + type.getUnit();
  }

  /**
   * A new formatter is built on each call because NumberFormat instances are mutable; moisture,
   * L_PER_M3 and TS get one decimal and W_Z_VALUE gets three.
   */
  public static NumberFormat getNumberFormat(CurveType type) {
    switch (type) {
      case MOISTURE:
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        return format;
      case W_Z_VALUE:
        format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(3);
        format.setMaximumFractionDigits(3);
        return format;
      case L_PER_M3:
        format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        return format;
      case TS:
        format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        return format;
      // Any other curve type has no defined precision and fails here, so a new CurveType needs its
      // own case before formatWithUnit can display it.
      default:
        throw new IllegalStateException(
            String.format("The number format for '%s' could not be determined.", type));
    }
  }

  /**
   * The value itself is not converted; only the suffix follows the preference, e.g. 21.0°C or
   * 21.0°F.
   */
  public static String formatTemperature(float temperature) {
    String unit = PreferenceUtils.isCelsius() ? "\u00b0C" : "\u00b0F";
    return formatOneDecimal(temperature) + unit;
  }
}
