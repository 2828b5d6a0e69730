/*
 * Lets the user shift a curve by entering a probe value and a lab value. onCreate unpacks the
 * curve from the arguments that newInstance wrote and creates the tracker group. onCreateView then
 * binds the views, installs change trackers and decimal input, and builds the live-value updater
 * that onResume and onPause control. Applying validates the form and runs ParallelTranslator on
 * the shared curve. On success it marks the trackers saved, posts the curve on the event bus and
 * goes back; on failure it shows a toast. showUnsavedChangesDialog lets the user apply, discard or
 * stay.
 */
package de.qualaza.flprofichecktwo.activity.translation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.util.validation.NotEqualCrossValidator;

import app.curve.TableCurveHolder;
import app.ui.AppUtils;
import app.ui.binding.ChangeTrackerGroup;
import app.common.core.ui.binding.TextChangeTracker;
import app.ui.binding.TextColorListener;
import app.common.core.ui.input.DecimalTextWatcher;
import app.common.core.ui.input.DecimalKeyListenerFactory;

import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import org.parceler.Parcels;

/**
 * {@link TranslationFragment Fragment} zum Verschieben einer Kennlinie anhand eines Mess- und eines Laborwerts.
 */
public class TranslationFragment extends BaseFragment {
    /**
     * Unwrapped once in onCreate. The same instance feeds the live updater, is changed in place by
     * applyParallelTranslation and is then posted.
     */
    private Curve curve;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume and onPause use
     * it.
     */
    private CurveValueUpdater probeValueUpdater;
    /**
     * Holds the trackers of both input fields. It is marked saved after a successful apply and
     * when the user discards changes.
     */
    private ChangeTrackerGroup watcherRegistry;

    @BindView(R.id.current_probe_value)
    protected TextView currentProbeValue;

    @BindView(R.id.label_probe_value)
    protected TextView labelProbeValue;

    /**
     * Checked by validateForm. The required check comes first, then a cross-check with lab_value
     * through NotEqualCrossValidator, reported with the equal-points message.
     */
    @NotEmpty(messageId = R.string.error_value_required, order = 1)
    @Joined(messageId = R.string.error_equal_translation_points, order = 3,
            validator = NotEqualCrossValidator.class,
            value = {R.id.probe_value, R.id.lab_value})
    @BindView(R.id.probe_value)
    protected EditText probeValue;

    @BindView(R.id.label_lab_value)
    protected TextView labelLabValue;

    /**
     * Has the same two checks as the probe field. Its order values 2 and 4 interleave with the
     * probe field's 1 and 3.
     */
    @NotEmpty(messageId = R.string.error_value_required, order = 2)
    @Joined(messageId = R.string.error_equal_translation_points, order = 4,
            validator = NotEqualCrossValidator.class,
            value = {R.id.probe_value, R.id.lab_value})
    @BindView(R.id.lab_value)
    protected EditText labValue;

    /**
     * Registriert die Text Watcher auf den Textfeldern.
     */
    private void setupTextWatchers() {
        // Each tracker takes the field's current text as its baseline. It reports changes to a
        // TextColorListener bound to the matching label.
        TextChangeTracker probeValueChangeWatcher = new TextChangeTracker(
                probeValue.getText().toString(),
                new TextColorListener(labelProbeValue)
        );
        probeValue.addTextChangedListener(probeValueChangeWatcher);

        TextChangeTracker labValueChangeWatcher = new TextChangeTracker(
                labValue.getText().toString(),
                new TextColorListener(labelLabValue)
        );
        labValue.addTextChangedListener(labValueChangeWatcher);

        // Registering both trackers here lets one markAllSaved call reset them together.
        watcherRegistry.add(probeValueChangeWatcher);
        watcherRegistry.add(labValueChangeWatcher);
    }

    /**
     * Stellt die Keylisteners der Textfelder ein.
     */
    private void setupKeyListeners() {
        // Both fields get the same decimal key listener and a DecimalTextWatcher, so probe and lab
        // input follow the same rules.
        probeValue.setKeyListener(DecimalKeyListenerFactory.create(false, true));
        labValue.setKeyListener(DecimalKeyListenerFactory.create(false, true));
        probeValue.addTextChangedListener(new DecimalTextWatcher());
        labValue.addTextChangedListener(new DecimalTextWatcher());
    }

    /**
     * Binding must come before the watcher and key-listener setup, because those read the bound
     * fields. curve is already set in onCreate, which runs before this view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translation, container, false);

        ButterKnife.bind(this, view);

        setupTextWatchers();
        setupKeyListeners();
        // Only the probe field reacts to the Done action, which applies like the button. Returning
        // true consumes that action; any other action returns false and gets default handling.
        probeValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onApplyClick();
                    return true;
                }
                return false;
            }
        });
        // Built only after binding, because it writes each converted live reading into
        // currentProbeValue.
        probeValueUpdater = new CurveValueUpdater(currentProbeValue, curve);

        return view;
    }

    /**
     * The updater is stopped whether or not the connection still exists, since it may have dropped
     * after onResume started the updater.
     */
    @Override
    public void onPause() {
        probeValueUpdater.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a connection the updater is not started and the shown live value stays as it
        // was.
        if (QualazaApplication.getInstance().getAppComponent().getCommunication().isConnected()) {
            probeValueUpdater.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one newInstance writes. The curve is restored before onCreateView
        // passes it to the updater.
        curve = Parcels.unwrap(getArguments().getParcelable("curve"));
        watcherRegistry = new ChangeTrackerGroup();
    }

    public ChangeTrackerGroup getWatcherRegistry() {
        return watcherRegistry;
    }

    @OnClick(R.id.button_translate)
    public void onApplyClick() {
        // The keyboard is hidden whether or not validation then passes.
        AppUtils.setKeyboardVisible(getActivity().getCurrentFocus(), false);

        if (validateForm()) {
            // Example: probe 5 and lab 8 give a difference of 3, inside the open range -100 to 100
            // that the translator accepts.
            float oldValue = AppUtils.parseFloat(probeValue);
            float newValue = AppUtils.parseFloat(labValue);

            // False is returned when the difference is not strictly between -100 and 100, or when
            // a y shift would put y1 at -100 or below. Example: probe 10 and lab 150 give 140, so
            // a toast appears and nothing is posted.
            if (ParallelTranslator.applyParallelTranslation(curve, oldValue, newValue)) {
                // The trackers are marked saved before leaving, so they hold the applied values as
                // their new baseline.
                watcherRegistry.markAllSaved();
                EventBus.getDefault().post(new TableCurveHolder(curve));
                getActivity().onBackPressed();
            } else {
                Toast.makeText(getActivity(), R.string.toast_parallel_translation_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Erstellt eine neue Instanz des {@link TranslationFragment Fragments} und stellt die notwendigen
     * Parameter im {@link Bundle} zur Verfügung.
     * <p>
     * Diese Methode ist zu bevorzugen statt einen Constructor mit Parametern bereitzustellen.
     * Auf diese Weise werden die Parameter immer gesetzt.
     *
     * @param curve Die Kennlinie auf der geregelt werden soll.
     * @return Neue Instanz des Fragments.
     */
    public static TranslationFragment newInstance(Curve curve) {
        TranslationFragment translationFragment = new TranslationFragment();

        Bundle args = new Bundle();
        // Parcels.wrap makes the Curve storable in the Bundle; onCreate unwraps it under the same
        // key.
        args.putParcelable("curve", Parcels.wrap(curve));

        translationFragment.setArguments(args);
        return translationFragment;
    }

    public void showUnsavedChangesDialog() {
        // Yes tries to apply, No drops the edits and leaves, and the neutral button has no
        // listener, so it only closes the dialog and the user stays on the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_action_warning)
                .setTitle(getString(R.string.dialog_changes_detected_title))
                .setMessage(getString(R.string.dialog_changes_detected_text));
        builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (validateForm()) {
                    // onApplyClick validates again itself and only leaves the screen if the
                    // translation succeeds.
                    onApplyClick();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trackers are reset to saved without applying anything, so the pending edits
                // are discarded before going back.
                watcherRegistry.markAllSaved();
                getActivity().onBackPressed();
            }
        });
        builder.setNeutralButton(getString(R.string.button_check), null);
        builder.show();
    }
}
