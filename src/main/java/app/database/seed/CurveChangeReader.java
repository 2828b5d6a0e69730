/*
 * Parses a UTF-8 text asset of calibration-curve changes into CurveChange objects, one per
 * complete eight-line record. A record gives the change kind, the name pair, the curve type and
 * four coordinates; its eighth line only closes it. The list keeps file order, which
 * applyCurveChanges in DatabaseHelper walks. Read errors are logged and the changes collected so
 * far are returned.
 */
package app.database.seed;

import android.content.Context;

import timber.log.Timber;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Reader für die Eichkurvenänderungen.
 * </p>
 *
 */
public abstract class CurveChangeReader {

    /**
     * Liest die Eichkurvenänderungen und ermittelt diese als Liste.
     *
     * @param fileName Name der Datei aus dem die Eichkurven gelesen werden sollen
     * @return gelesene Eichkurvenänderungen
     */
    public static List<CurveChange> readCurveChanges(String fileName, Context context) {
            List<CurveChange> curveChanges = new ArrayList<>();

            BufferedReader reader = null;

            try {
                reader = new BufferedReader(
                        new InputStreamReader(context.getAssets()
                                .open(fileName),
                                "UTF-8"));
                // These carry one record across loop turns; they are replaced at offsets 0 and 1,
                // so a record's later lines write into the objects begun at its start.
                Curve currentCurve = null;
                CurveChange currentCurveChange = null;
                String line = reader.readLine();
                // Offset of the current line within its eight-line record, kept in 0..7.
                int i = 0;

                while (line != null) {
                    switch (i % 8) {
                        case 0:
                            currentCurveChange = new CurveChange();
                            // valueOf needs the exact enum name, e.g. "UPDATE"; other text throws
                            // an uncaught IllegalArgumentException.
                            currentCurveChange.setChangeType(CurveChange.ChangeType.valueOf(line));
                            break;
                        case 1:
                            // "Buche / Beech" gives German "Buche" and English "Beech"; with no
                            // slash, or more than one, both names take the German part.
                            String[] splitt = line.split("/");
                            String germanName = splitt[0].trim();
                            String englishName = (splitt.length == 2) ? splitt[1].trim() : germanName;
                            currentCurve = new Curve();
                            currentCurve.setEnglishName(englishName);
                            currentCurve.setGermanName(germanName);
                            break;

                        case 2:
                            currentCurve.setType(CurveType.fromString(line));
                            break;

                        case 3:
                            // Coordinates come as x of point one, x of point two, y of point one,
                            // y of point two; a non-numeric line throws NumberFormatException.
                            currentCurve.getPointOne().setX(Float.parseFloat(line));
                            break;

                        case 4:
                            currentCurve.getPointTwo().setX(Float.parseFloat(line));
                            break;

                        case 5:
                            currentCurve.getPointOne().setY(Float.parseFloat(line));
                            break;

                        case 6:
                            currentCurve.getPointTwo().setY(Float.parseFloat(line));
                            break;

                        case 7:
                            // The eighth line's text is ignored; a final record cut short before
                            // it is dropped.
                            currentCurveChange.setCurve(currentCurve);
                            curveChanges.add(currentCurveChange);
                            break;

                        default:
                            // Nothing to do :-)
                    }

                    i++;
                    i = i % 8;
                    line = reader.readLine();
                }
            } catch (IOException exception) {
                // Swallowed, so a missing asset yields an empty list.
                Timber.e(exception, "Failed to read the curveChanges file.");
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException exception) {
                        Timber.e(exception, "Failed to close the reader.");
                    }
                }
            }

        return curveChanges;
    }
}
