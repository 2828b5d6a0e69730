/*
 * Lets the user edit a calibration curve passed in at creation: its name, one of four types and
 * two points. A graph shows the curve for x from 0 to 3.5, and a live probe reading appears while
 * a connection exists. Instead of typing a point's X value, the user can measure it: a MeasureTask
 * reports back through the MeasureListener methods, counted readings feed a PassTracker and a
 * progress bar, and the settled value is written into that point's X field. The measuringPointOne
 * flag, set by the measure buttons, decides which point's widgets every later callback touches.
 * Change trackers colour the labels of edited fields, and saveCurve validates the form, writes
 * points and curve through the database helper and posts the result on the EventBus.
 */
package de.qualaza.flprofichecktwo.activity.calibration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;

import de.greenrobot.event.EventBus;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.measure.MeasureTask;
import de.qualaza.flprofichecktwo.activity.measure.PassTracker;
import de.qualaza.flprofichecktwo.activity.probe.CurveLabelFormatter;
import de.qualaza.flprofichecktwo.activity.translation.CurveValueUpdater;
import de.qualaza.flprofichecktwo.activity.translation.TranslationActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;
import de.qualaza.flprofichecktwo.util.validation.NotEqualCrossValidator;

import app.database.DatabaseHelper;
import app.curve.ChartCurveHolder;
import app.curve.TableCurveHolder;
import app.ui.AppUtils;
import app.ui.FormatUtils;
import app.ui.binding.ChangeTrackerGroup;
import app.ui.binding.RadioCheckDispatcher;
import app.ui.binding.RadioGroupTracker;
import app.common.core.ui.binding.TextChangeTracker;
import app.ui.binding.TextColorListener;
import app.common.core.ui.input.DecimalKeyListenerFactory;
import app.common.core.ui.input.DecimalTextWatcher;

import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import timber.log.Timber;

import org.parceler.Parcels;

public class CalibrationFragment extends BaseFragment implements MeasureTask.MeasureListener {

    @BindView(R.id.current_probe_value)
    protected TextView currentProbeValue;

    /**
     * Validation order runs the name check (order 1) first. Each point field's NotEmpty check
     * precedes its MinNumberValue check, and the Joined not-equal checks (orders 14 to 17) come
     * last. Both X fields carry the same pair check, so equal X values are reported on each of
     * them.
     */
    @BindView(R.id.point_one_x)
    @MinNumberValue(order = 3, value = "0.0", messageId = R.string.error_min_value_0)
    @NotEmpty(order = 2, messageId = R.string.error_value_required)
    @Joined(order = 14, value = {R.id.point_one_x, R.id.point_two_x}, validator = NotEqualCrossValidator.class, messageId = R.string.error_equal_points_x)
    protected EditText pointOneX;

    @BindView(R.id.point_one_y)
    @MinNumberValue(order = 6, value = "0.0", messageId = R.string.error_min_value_0)
    @NotEmpty(order = 5, messageId = R.string.error_value_required)
    @Joined(order = 15, value = {R.id.point_one_y, R.id.point_two_y}, validator = NotEqualCrossValidator.class, messageId = R.string.error_equal_points_y)
    protected EditText pointOneY;

    @BindView(R.id.point_two_x)
    @MinNumberValue(order = 9, value = "0.0", messageId = R.string.error_min_value_0)
    @NotEmpty(order = 8, messageId = R.string.error_value_required)
    @Joined(order = 16, value = {R.id.point_one_x, R.id.point_two_x}, validator = NotEqualCrossValidator.class, messageId = R.string.error_equal_points_x)
    protected EditText pointTwoX;

    @BindView(R.id.point_two_y)
    @MinNumberValue(order = 12, value = "0.0", messageId = R.string.error_min_value_0)
    @NotEmpty(order = 11, messageId = R.string.error_value_required)
    @Joined(order = 17, value = {R.id.point_one_y, R.id.point_two_y}, validator = NotEqualCrossValidator.class, messageId = R.string.error_equal_points_y)
    protected EditText pointTwoY;

    @BindView(R.id.curve_name)
    @NotEmpty(order = 1, messageId = R.string.error_name_required)
    protected EditText curveName;

    @BindView(R.id.curve_type)
    protected RadioGroup curveType;

    @BindView(R.id.curve_type_moisture)
    protected RadioButton curveTypeMoisture;

    @BindView(R.id.curve_type_wz)
    protected RadioButton curveTypeWZ;

    @BindView(R.id.curve_type_lpm3)
    protected RadioButton curveTypeLiterPerM3;

    @BindView(R.id.curve_type_ts)
    protected RadioButton curveTypeTS;

    @BindView(R.id.button_measure_point_one)
    protected CircleButton measurePointOne;

    @BindView(R.id.button_measure_point_two)
    protected CircleButton measurePointTwo;

    @BindView(R.id.button_cancel_measure_point_one)
    protected Button cancelMeasurePointOne;

    @BindView(R.id.button_cancel_measure_point_two)
    protected Button cancelMeasurePointTwo;

    @BindView(R.id.button_accept_measure_point_one)
    protected Button acceptMeasurePointOne;

    @BindView(R.id.button_accept_measure_point_two)
    protected Button acceptMeasurePointTwo;

    @BindView(R.id.progress_measure_point_one)
    protected ProgressBar progressMeasurePointOne;

    @BindView(R.id.progress_measure_point_two)
    protected ProgressBar progressMeasurePointTwo;

    @BindView(R.id.label_point_y)
    protected TextView labelPointY;

    @BindView(R.id.label_measure_point_one)
    protected TextView labelMeasurePointOne;

    @BindView(R.id.label_measure_point_two)
    protected TextView labelMeasurePointTwo;

    @BindView(R.id.label_point_one)
    protected TextView labelPointOne;

    @BindView(R.id.label_point_two)
    protected TextView labelPointTwo;

    @BindView(R.id.label_curve_name)
    protected TextView labelCurveName;

    @BindView(R.id.label_curve_type)
    protected TextView labelCurveType;

    @BindView(R.id.curve_graph)
    protected GraphView graph;

    /**
     * Sound started on the first counted reading of a pass and kept so releaseMediaPlayer can stop
     * it. It is null whenever that sound is not playing.
     */
    private MediaPlayer mediaPlayer;

    private Curve curve;

    /**
     * Created only if the probe connection is up when the view is built. Otherwise it stays null
     * and onPause and onResume skip it.
     */
    private CurveValueUpdater probeValueTask;

    private ChangeTrackerGroup changeTrackerGroup;

    /**
     * Text of the active X field when a measurement starts. cancelMeasurementByUser writes it
     * back.
     */
    private String originalValue;

    /**
     * True while point one is measured and false for point two. Callbacks use it to pick the
     * progress bar, label, buttons and X field to update.
     */
    private boolean measuringPointOne;

    /**
     * Set by startMeasureTask, then cancelled and cleared by resetMeasureState.
     */
    private MeasureTask measureTask;

    /**
     * Created in startMeasurement and set to null by resetMeasureState, so the reading and pass
     * callbacks rely on a measurement being under way.
     */
    private PassTracker passTracker;

    /**
     * Stores the curve in the arguments bundle via Parceler under the key "curve", which onCreate
     * reads back. The framework keeps the arguments when it recreates the fragment.
     */
    public static CalibrationFragment newInstance(final Curve curve) {
        CalibrationFragment fragment = new CalibrationFragment();
        Bundle args = new Bundle();
        args.putParcelable("curve", Parcels.wrap(curve));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curve = Parcels.unwrap(getArguments().getParcelable("curve"));
        changeTrackerGroup = new ChangeTrackerGroup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Call order matters here. bindFormValues fills the fields before setupListeners builds
        // the trackers, so each tracker is seeded with the loaded values rather than empty text.
        // initGraph must run before any updateGraphSeries call, because that method reuses the
        // series added there.
        View view = inflater.inflate(R.layout.fragment_calibration, container, false);
        ButterKnife.bind(this, view);
        bindFormValues();
        setupListeners();
        setupKeyListeners();
        initGraph();
        updateMeasureButtons();

        // Live probe reading only when connected at this moment; the updater is started later in
        // onResume.
        if (QualazaApplication.getInstance().getAppComponent().getCommunication().isConnected()) {
            probeValueTask = new CurveValueUpdater(currentProbeValue, curve);
        }
        // No task exists yet, so this call only sets up the initial state. It hides the cancel and
        // accept buttons, zeroes both progress bars, sets the plain measure labels and enables the
        // measure buttons according to the connection.
        resetMeasureState();
        return view;
    }

    /**
     * EventBus delivers TableCurveHolder events here on the main thread. Only an event whose curve
     * has the same id is applied, and only its two points are copied, so the name, type and graph
     * stay unchanged.
     */
    public void onEventMainThread(final TableCurveHolder event) {
        if (curve.getId() == event.getCurve().getId()) {
            curve.setPointOne(event.getCurve().getPointOne());
            curve.setPointTwo(event.getCurve().getPointTwo());
            updatePointFields();
        }
    }

    @OnClick(R.id.button_measure_point_one)
    public void onMeasurePointOneClick() {
        // Disabling both measure buttons blocks a second measurement until resetMeasureState
        // enables them again.
        measuringPointOne = true;
        measurePointOne.setEnabled(false);
        measurePointTwo.setEnabled(false);
        cancelMeasurePointOne.setVisibility(View.VISIBLE);
        // Remembered so a cancel can restore the X field after measured values have overwritten
        // it.
        originalValue = pointOneX.getText().toString();
        startMeasureTask();
    }

    @OnClick(R.id.button_cancel_measure_point_one)
    public void onCancelMeasurePointOneClick() {
        cancelMeasurementByUser();
    }

    @OnClick(R.id.button_cancel_measure_point_two)
    public void onCancelMeasurePointTwoClick() {
        cancelMeasurementByUser();
    }

    @OnClick(R.id.button_measure_point_two)
    public void onMeasurePointTwoClick() {
        // Same steps as for point one, but with the flag false so every callback targets point
        // two.
        measuringPointOne = false;
        measurePointOne.setEnabled(false);
        measurePointTwo.setEnabled(false);
        cancelMeasurePointTwo.setVisibility(View.VISIBLE);
        originalValue = pointTwoX.getText().toString();
        startMeasureTask();
    }

    @OnClick(R.id.button_accept_measure_point_one)
    public void onAcceptResultPointOneClick() {
        finishMeasurementByUser();
    }

    @OnClick(R.id.button_accept_measure_point_two)
    public void onAcceptResultPointTwoClick() {
        finishMeasurementByUser();
    }

    @Override
    public void onPause() {
        // Stops the live reading and cancels any running measurement, so no measurement outlives
        // the fragment leaving the foreground. The X field keeps the last value written into it.
        if (probeValueTask != null) {
            probeValueTask.stop();
        }
        resetMeasureState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the live reading stopped in onPause. The updater is absent if there was no
        // connection when the view was built.
        if (probeValueTask != null) {
            probeValueTask.start();
        }
    }

    private void setupListeners() {
        // Each tracker is seeded with its field's current text and recolours a label through
        // TextColorListener. The X and Y fields of a point share one label.
        TextChangeTracker nameTracker = new TextChangeTracker(curveName.getText().toString(),
                new TextColorListener(labelCurveName));
        curveName.addTextChangedListener(nameTracker);

        RadioGroupTracker typeTracker = new RadioGroupTracker(curveType.getCheckedRadioButtonId(),
                new TextColorListener(labelCurveType));
        // A RadioGroup holds a single OnCheckedChangeListener. The dispatcher therefore forwards
        // each check change both to the type tracker and to the Y label update.
        RadioCheckDispatcher checkDispatcher = new RadioCheckDispatcher();
        checkDispatcher.addListener(typeTracker);
        checkDispatcher.addListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                updateTypeLabel(curveType);
            }

        });

        curveType.setOnCheckedChangeListener(checkDispatcher);

        TextChangeTracker pointOneXTracker = new TextChangeTracker(pointOneX.getText().toString(),
                new TextColorListener(labelPointOne));
        pointOneX.addTextChangedListener(pointOneXTracker);

        TextChangeTracker pointOneYTracker = new TextChangeTracker(pointOneY.getText().toString(),
                new TextColorListener(labelPointOne));
        pointOneY.addTextChangedListener(pointOneYTracker);

        TextChangeTracker pointTwoXTracker = new TextChangeTracker(pointTwoX.getText().toString(),
                new TextColorListener(labelPointTwo));
        pointTwoX.addTextChangedListener(pointTwoXTracker);

        TextChangeTracker pointTwoYTracker = new TextChangeTracker(pointTwoY.getText().toString(),
                new TextColorListener(labelPointTwo));
        pointTwoY.addTextChangedListener(pointTwoYTracker);

        // Grouping the six trackers lets saveCurve and the changes dialog mark them all saved in
        // one call. It also makes them reachable through getChangeTrackerGroup.
        changeTrackerGroup.add(nameTracker);
        changeTrackerGroup.add(typeTracker);
        changeTrackerGroup.add(pointOneXTracker);
        changeTrackerGroup.add(pointOneYTracker);
        changeTrackerGroup.add(pointTwoXTracker);
        changeTrackerGroup.add(pointTwoYTracker);
    }

    private void bindFormValues() {
        AppUtils.setTextAndCursorToEnd(curveName, curve.getName());

        // Maps the stored curve type to its radio button. The group listener is not attached yet
        // at this point, so updateTypeLabel is called explicitly after checking.
        RadioButton buttonToCheck = null;
        switch (curve.getType()) {
            case L_PER_M3:
                buttonToCheck = curveTypeLiterPerM3;
                break;

            case MOISTURE:
                buttonToCheck = curveTypeMoisture;
                break;

            case W_Z_VALUE:
                buttonToCheck = curveTypeWZ;
                break;

            case TS:
                buttonToCheck = curveTypeTS;
                break;
        }
        buttonToCheck.setChecked(true);
        updateTypeLabel(curveType);

        // The IME Done action on the last point field saves the curve. Any other action returns
        // false, so the default handling still takes place.
        pointTwoY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int id, final KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    saveCurve();
                    return true;
                } else {
                    return false;
                }
            }
        });

        updatePointFields();
    }

    private void initGraph() {

        // A fixed x window from 0 to 3.5 matches the two end points drawn by updateGraphSeries.
        graph.getViewport().setMinX(0.0);
        graph.getViewport().setMaxX(3.5);
        graph.getViewport().setMinY(0.0);

        // The upper y bound is the larger of the two end values of curve.apply with the true flag.
        // For example, 2.0 at x 0 and 9.5 at x 3.5 give a maxY of 9.5.
        float maxY = Math.max(curve.apply(0, true), curve.apply(3.5f, true));
        graph.getViewport().setMaxY(maxY);

        // Manual bounds keep the graph library from rescaling the axes to the data on its own.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setYAxisBoundsManual(true);

        // Starts empty; updateGraphSeries fills it with the two end points.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);
        graph.addSeries(series);
        graph.getGridLabelRenderer().setLabelFormatter(new CurveLabelFormatter(curve.getType()));
        updateGraphSeries();
    }

    private void updateGraphSeries() {
        // One point at each edge of the window, so the series is drawn as a single straight
        // segment across the whole x range.
        DataPoint[] points = new DataPoint[]{
                new DataPoint(0.0, curve.apply(0, false)),
                new DataPoint(3.5, curve.apply(3.5f, false))
        };
        // The y bound is recomputed so the curve still fits after saved points change it. The
        // first series is the only one, added in initGraph.
        float maxY = Math.max(curve.apply(0, true), curve.apply(3.5f, true));
        graph.getViewport().setMaxY(maxY);
        ((BaseSeries<DataPoint>) graph.getSeries().get(0)).resetData(points);
    }

    /**
     * Measure buttons are usable only while the probe communication reports a connection.
     */
    private void updateMeasureButtons() {
        if (QualazaApplication.getInstance().getAppComponent().getCommunication().isConnected()) {
            measurePointOne.setEnabled(true);
            measurePointTwo.setEnabled(true);
        } else {
            measurePointOne.setEnabled(false);
            measurePointTwo.setEnabled(false);
        }
    }

    private void updatePointFields() {
        // Rewrites all four point fields from the curve, with the cursor placed at the end of
        // each.
        AppUtils.setTextAndCursorToEnd(pointOneX, AppUtils.formatNumber(curve.getPointOne().getX()));
        AppUtils.setTextAndCursorToEnd(pointOneY, AppUtils.formatNumber(curve.getPointOne().getY()));
        AppUtils.setTextAndCursorToEnd(pointTwoX, AppUtils.formatNumber(curve.getPointTwo().getX()));
        AppUtils.setTextAndCursorToEnd(pointTwoY, AppUtils.formatNumber(curve.getPointTwo().getY()));
    }

    private void setupKeyListeners() {
        // All four point fields get the same key listener from create(false, true) and a
        // DecimalTextWatcher.
        pointOneX.setKeyListener(DecimalKeyListenerFactory.create(false, true));
        pointOneY.setKeyListener(DecimalKeyListenerFactory.create(false, true));
        pointTwoX.setKeyListener(DecimalKeyListenerFactory.create(false, true));
        pointTwoY.setKeyListener(DecimalKeyListenerFactory.create(false, true));

        pointOneX.addTextChangedListener(new DecimalTextWatcher());
        pointOneY.addTextChangedListener(new DecimalTextWatcher());
        pointTwoX.addTextChangedListener(new DecimalTextWatcher());
        pointTwoY.addTextChangedListener(new DecimalTextWatcher());
    }

    private void updateTypeLabel(RadioGroup curveType) {
        // Reads the checked button. The else branch makes TS the result for any button other than
        // the first three.
        RadioButton selBtn = curveType.findViewById(curveType.getCheckedRadioButtonId());
        final CurveType type;
        if (selBtn.equals(curveTypeMoisture)) {
            type = CurveType.MOISTURE;
        } else if (selBtn.equals(curveTypeWZ)) {
            type = CurveType.W_Z_VALUE;
        } else if (selBtn.equals(curveTypeLiterPerM3)) {
            type = CurveType.L_PER_M3;
        } else {
            type = CurveType.TS;
        }
        // The Y label text comes from the chosen type's string resource.
        labelPointY.setText(type.getResId());
    }

    private void releaseMediaPlayer() {
        // Stops the sound and frees the player. Nulling the field lets onValuesUpdated start a new
        // sound on the next pass.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onProbeDirty() {
        // Signals a dirty probe with a buzzer sound and a short toast; the measurement state is
        // left unchanged.
        AppUtils.playSound(R.raw.buzzer);
        Toast.makeText(getContext(), getString(R.string.toast_probe_dirty), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onValuesUpdated(final MeasureValues values, final boolean counted) {
        Timber.d("Measurement is updated.");

        if (values != null) {
            // The raw reading is converted into the unit of the curve's type before it is shown or
            // tracked, so measured X values are in curve units.
            float displayMoisture = (float) values.getRaw();

            displayMoisture = PassTracker.toCurveUnit(displayMoisture, curve.getType());

            Timber.d("Raw moisture: " + displayMoisture);
            Timber.d("Moisture: " + displayMoisture);

            currentProbeValue.setText(FormatUtils.formatThreeDecimals(displayMoisture));
            // Only counted readings enter the pass, and each raises the active progress bar by
            // one. With a maximum of DEFAULT_PASS_LENGTH, a pass of that many counted readings
            // fills the bar.
            if (counted) {
                passTracker.addValue(displayMoisture);
                if (measuringPointOne) {
                    progressMeasurePointOne.incrementProgressBy(1);
                } else {
                    progressMeasurePointTwo.incrementProgressBy(1);
                }
                // The sound starts once per pass, because mediaPlayer stays non-null until it is
                // released.
                if (mediaPlayer == null) {
                    mediaPlayer = AppUtils.playSound(R.raw.microwave_operation_5sek);
                }
            }
        }

    }

    @Override
    public void onPassTooShort() {
        // A pass that ended too soon is discarded and the measurement continues.
        resetMeasuringPass();
    }

    @Override
    public void onPassCompleted() {
        // A full pass produces a settled value for the active point.
        finishMeasurePass();
    }

    private void startMeasureTask() {
        // A new task is made for each measurement. The fragment passes itself as listener, so the
        // task's reports arrive at the callbacks in this class.
        measureTask = new MeasureTask(getActivity(), this);
        measureTask.execute();
    }

    @Override
    public void onMeasurementStarted() {
        startMeasurement();
    }

    @Override
    public void onMeasurementFinished() {
        finishMeasurement();
    }

    private void startMeasurement() {
        Timber.d("Starting measurement process.");

        // Prompts the user to insert the probe.
        Toast.makeText(getContext(), R.string.toast_insert_probe, Toast.LENGTH_LONG).show();

        // A fresh tracker for each measurement. Both bars are zeroed and given the pass length as
        // their maximum.
        passTracker = new PassTracker();

        progressMeasurePointOne.setProgress(0);
        progressMeasurePointTwo.setProgress(0);

        progressMeasurePointOne.setMax(PassTracker.DEFAULT_PASS_LENGTH);
        progressMeasurePointTwo.setMax(PassTracker.DEFAULT_PASS_LENGTH);
    }

    @Override
    public void onPassStarted() {
        startMeasurePass();
    }

    private void startMeasurePass() {
        Timber.d("Starting measurement pass.");
        // Every pass begins with empty bars.
        progressMeasurePointOne.setProgress(0);
        progressMeasurePointTwo.setProgress(0);
        if (measuringPointOne) {
            // The pass index is shown one higher; for example, a current pass of 0 appears as 1 in
            // the button_measure_n text.
            labelMeasurePointOne.setText(getString(R.string.button_measure_n, passTracker.getCurrentPass() + 1));
        } else {
            labelMeasurePointTwo.setText(getString(R.string.button_measure_n, passTracker.getCurrentPass() + 1));
        }
        AppUtils.playSound(R.raw.microwave_button);
    }

    private void finishMeasurePass() {
        Timber.d("Finishing measurement pass.");
        // The settled value goes into the X field only, and Y keeps what was typed. The active
        // point's cancel and accept buttons then appear, the reading sound is stopped and a ding
        // is played.
        setPointValue(passTracker.getSettledValue());
        if (measuringPointOne) {
            cancelMeasurePointOne.setVisibility(View.VISIBLE);
            acceptMeasurePointOne.setVisibility(View.VISIBLE);
        } else {
            cancelMeasurePointTwo.setVisibility(View.VISIBLE);
            acceptMeasurePointTwo.setVisibility(View.VISIBLE);
        }
        releaseMediaPlayer();
        AppUtils.playSound(R.raw.microwave_ding);
    }

    private void setPointValue(float value) {
        // Only the X field of the active point is written. validateForm then re-runs the form
        // checks.
        if (measuringPointOne) {
            pointOneX.setText(AppUtils.formatNumber(value));
        } else {
            pointTwoX.setText(AppUtils.formatNumber(value));
        }
        validateForm();
    }

    private void resetMeasuringPass() {
        Timber.d("Resetting measuring pass.");
        // Drops the values of the current pass only. The tracker is kept, so the same measurement
        // goes on with a new pass.
        passTracker.clearCurrentPass();
        progressMeasurePointOne.setProgress(0);
        progressMeasurePointTwo.setProgress(0);
        releaseMediaPlayer();
        Toast.makeText(getContext(), R.string.toast_too_short, Toast.LENGTH_SHORT).show();
    }

    private void finishMeasurement() {
        Timber.d("Finishing the measurement process.");
        // Reached both from the task finishing and from an accept button. It writes the settled
        // value before resetMeasureState clears the tracker.
        setPointValue(passTracker.getSettledValue());
        resetMeasureState();
    }

    private void resetMeasureState() {
        // Cancelled with interruption and nulled, so the next measurement builds a new task.
        if (measureTask != null) {
            measureTask.cancel(true);
            measureTask = null;
        }
        passTracker = null;

        progressMeasurePointOne.setProgress(0);
        progressMeasurePointTwo.setProgress(0);
        labelMeasurePointOne.setText(getString(R.string.button_measure));
        labelMeasurePointTwo.setText(getString(R.string.button_measure));
        // Re-enables the measure buttons only when connected.
        updateMeasureButtons();
        cancelMeasurePointOne.setVisibility(View.GONE);
        acceptMeasurePointOne.setVisibility(View.GONE);
        cancelMeasurePointTwo.setVisibility(View.GONE);
        acceptMeasurePointTwo.setVisibility(View.GONE);

        releaseMediaPlayer();
    }

    /**
     * Resets first, then restores. resetMeasureState leaves measuringPointOne untouched, so the
     * flag still names the point whose X text is restored.
     */
    public void cancelMeasurementByUser() {
        Timber.d("Cancelling the measurement process by user action.");
        resetMeasureState();
        if (measuringPointOne) {
            pointOneX.setText(originalValue);
        } else {
            pointTwoX.setText(originalValue);
        }
        validateForm();
    }

    public void finishMeasurementByUser() {
        Timber.d("Finishing the measurement process by user action.");
        finishMeasurement();
    }

    public void showChangesDialog() {
        // Asks whether to save pending edits before leaving.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setIcon(R.drawable.ic_action_warning)
                .setTitle(getString(R.string.dialog_changes_detected_title))
                .setMessage(getString(R.string.dialog_changes_detected_text));

        dialog.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // Yes saves and goes back only when the form is valid. With an invalid form the
                // user stays on the screen.
                if (validateForm()) {
                    saveCurve();
                    getActivity().onBackPressed();
                }
            }
        });

        dialog.setNegativeButton(getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // No marks every tracker saved without writing anything, then goes back.
                changeTrackerGroup.markAllSaved();
                getActivity().onBackPressed();
            }
        });

        // The neutral button has no listener, so it only closes the dialog and leaves the form
        // open for checking.
        dialog.setNeutralButton(getString(R.string.button_check), null);
        dialog.show();
    }

    public ChangeTrackerGroup getChangeTrackerGroup() {
        return changeTrackerGroup;
    }

    public void saveCurve() {
        // Hides the keyboard of the focused view before validating.
        AppUtils.setKeyboardVisible(getActivity().getCurrentFocus(), false);
        if (validateForm()) {
            curve.setName(curveName.getText().toString());
            CurveType type;
            // Same type mapping as updateTypeLabel, read from isChecked, with TS as the fallback.
            if (curveTypeMoisture.isChecked()) {
                type = CurveType.MOISTURE;
            } else if (curveTypeWZ.isChecked()) {
                type = CurveType.W_Z_VALUE;
            } else if (curveTypeLiterPerM3.isChecked()) {
                type = CurveType.L_PER_M3;
            } else {
                type = CurveType.TS;
            }

            curve.setType(type);
            // Point values are parsed from the field texts into the curve's existing point
            // objects.
            curve.getPointOne().set(AppUtils.parseFloat(pointOneX), AppUtils.parseFloat(pointOneY));
            curve.getPointTwo().set(AppUtils.parseFloat(pointTwoX), AppUtils.parseFloat(pointTwoY));

            // An id of 0 means the curve is not stored yet. In that case both points are created
            // first, then the curve row; otherwise the points and then the curve row are updated.
            if (curve.getId() != 0) {
                DatabaseHelper.getInstance().getPointDao().updatePoints(curve);
                DatabaseHelper.getInstance().getCurveDao().getDao().update(curve);

                Toast.makeText(getActivity(), getString(R.string.toast_update_curve_success), Toast.LENGTH_SHORT).show();
            } else {
                DatabaseHelper.getInstance().getPointDao().getDao().create(curve.getPointOne());
                DatabaseHelper.getInstance().getPointDao().getDao().create(curve.getPointTwo());
                DatabaseHelper.getInstance().getCurveDao().getDao().create(curve);

                Toast.makeText(getActivity(), getString(R.string.toast_create_curve_success), Toast.LENGTH_SHORT).show();
            }

            // Other subscribers receive the saved curve through a ChartCurveHolder event.
            EventBus.getDefault().post(new ChartCurveHolder(curve));

            // The graph is redrawn from the new points, and every tracker is marked saved after
            // the write.
            updateGraphSeries();

            changeTrackerGroup.markAllSaved();
        }
    }

    public void openTranslation() {
        // Opens TranslationActivity for this curve through its createIntent factory.
        startActivity(TranslationActivity.createIntent(getActivity(), curve));
    }
}
