/*
 * Parses the UTF-8 asset Eichkurven.txt into Curve objects, one per complete seven-line record:
 * the name pair, the curve type, four coordinates, and a seventh line that only closes the record.
 * onCreate in DatabaseHelper stores these as the initial curves and marks the first one active, so
 * file order matters. Read errors are logged and the curves collected so far are returned.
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
 * Reader für alle Eichkurven. Diese Klasse sollte nur für das initiale Anlegen
 * der Eichkurven benutzt werden. Änderungen für die 2. Version sind in der
 * Klasse <code>CurveChangeReader</code> vorhanden.
 * </p>
 *
 */
public abstract class CurveListReader {

    /**
     * Liest die Eichkurven aus der Datei Eichkurven.txt und ermittelt diese
     * als Liste.
     *
     * @return gelesenen Eichkurven
     */
    public static List<Curve> readCurves(Context context) {
        List<Curve> curves = new ArrayList<>();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets()
                            .open("Eichkurven.txt"),
                            "UTF-8"));
            Curve currentCurve = null;
            String line = reader.readLine();
            // Offset within the current seven-line record; there is no change-kind line here, so
            // the name sits at offset 0.
            int i = 0;

            while (line != null) {
                switch (i % 7) {
                    case 0:
                        String[] splitt = line.split("/");
                        String germanName = splitt[0].trim();
                        // "Buche / Beech" gives German "Buche" and English "Beech"; a line without
                        // exactly one slash gives both names the German text.
                        String englishName = (splitt.length == 2) ? splitt[1].trim() : germanName;
                        currentCurve = new Curve();
                        currentCurve.setEnglishName(englishName);
                        currentCurve.setGermanName(germanName);
                        break;

                    case 1:
                        currentCurve.setType(CurveType.fromString(line));
                        break;

                    case 2:
                        // Order within a record: x of point one, x of point two, y of point one, y
                        // of point two; non-numeric text throws NumberFormatException.
                        currentCurve.getPointOne().setX(Float.parseFloat(line));
                        break;

                    case 3:
                        currentCurve.getPointTwo().setX(Float.parseFloat(line));
                        break;

                    case 4:
                        currentCurve.getPointOne().setY(Float.parseFloat(line));
                        break;

                    case 5:
                        currentCurve.getPointTwo().setY(Float.parseFloat(line));
                        break;

                    case 6:
                        // The seventh line's content is never read; a last record missing it is
                        // not added.
                        curves.add(currentCurve);
                        break;

                    default:
                        // Nothing to do :-)
                }

                i++;
                i = i % 7;
                line = reader.readLine();
            }
        } catch (IOException exception) {
            // Swallowed, so a missing asset returns an empty list.
            Timber.e(exception, "Failed to read the curves file.");
        } finally {
            // Stays null when opening the asset fails, so only an opened reader is closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    Timber.e(exception, "Failed to close the reader.");
                }
            }
        }

        return curves;
    }
}
