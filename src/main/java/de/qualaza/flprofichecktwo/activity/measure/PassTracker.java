/*
 * Collects float samples in a fixed number of passes (six, 20 samples each) and reduces them to
 * one settled value. Each pass is a list keyed by its index. New values go to the first pass that
 * is not full, and the last pass keeps taking values beyond its length. The settled value is taken
 * from the maximum of each full pass. The static helpers convert temperatures for display and
 * limit values to a range that depends on the curve type.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import de.qualaza.flprofichecktwo.model.curve.CurveType;

import app.ui.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassTracker
{
	private Map<Integer, List<Float>> passes;
	private int passCount;
	private int samplesPerPass;

	public static final int DEFAULT_PASS_COUNT = 6;
	public static final int DEFAULT_PASS_LENGTH = 20;

	public PassTracker()
	{
		this(DEFAULT_PASS_COUNT, DEFAULT_PASS_LENGTH);
	}

	private PassTracker(int passCount, int samplesPerPass)
	{
		this.passCount = passCount;
		this.samplesPerPass = samplesPerPass;

		passes = new HashMap<Integer, List<Float>>();

		for (int i = 0; i < passCount; i++)
			passes.put(i, new ArrayList<Float>());
	}

	public void clearCurrentPass()
	{
		// Only the pass that receives new values is cleared; full earlier passes keep their
		// samples.
		List<Float> pass = passes.get(getCurrentPass());
		pass.clear();
	}

	private List<Float> getPassValues(int i)
	{
		return passes.get(i);
	}

	public void addValue(float value)
	{
		// getCurrentPass returns the first pass that is not full, else the last pass, which keeps
		// taking values.
		passes.get(getCurrentPass()).add(value);
	}

	private boolean hasValues(int pass)
	{
		return getPassValues(pass).size() != 0;
	}

	private boolean isPassFull(int pass)
	{
		return getPassValues(pass).size() >= samplesPerPass;
	}

	/**
	 * Example with 20 samples per pass: passes 0 and 1 full and pass 2 holding 5 values gives 2;
	 * with all six full it gives 5, the last pass.
	 */
	public int getCurrentPass()
	{
		for (int i = 0; i < passCount; i++)
		{
			if (!isPassFull(i) || i == (passCount - 1))
				return i;
		}

		throw new RuntimeException("Current pass could not be determined.");
	}

	/**
	 * Returns the index just before the first empty pass: values in passes 0 and 1 give 1, and an
	 * empty pass 0 also gives 0.
	 */
	public int findLastPassWithValues()
	{
		for (int i = 0; i < passCount; i++)
		{
			if (i == passCount - 1)
				return i;

			else if (!hasValues(i + 1))
				return i;
		}

		throw new RuntimeException("Last pass with values could not be determined.");
	}

	public float getPassMaximum(int i)
	{
		return maxOf(getPassValues(i));
	}

	private List<Float> collectPassMaxima()
	{
		List<Float> maximums = new ArrayList<>();

		for (int i = 0; i < passCount; i++)
		{
			// Partly filled passes are left out, so an interrupted or ongoing pass does not affect
			// the settled value.
			if (isPassFull(i))
				maximums.add(getPassMaximum(i));
		}

		return maximums;
	}

	private float averageOf(List<Float> values)
	{
		if (values.size() == 0)
			return 0f;

		float sum = 0f;
		for (float f : values)
			sum += f;

		return sum / values.size();
	}

	/**
	 * Starts from 0, so an empty list, or one where no value exceeds 0, gives 0.
	 */
	private float maxOf(List<Float> values)
	{
		float max = 0f;

		for (float value : values)
		{
			if (value > max)
				max = value;
		}

		return max;
	}

	public float getSettledValue()
	{
		List<Float> maximums = collectPassMaxima();

		// With three or fewer full passes the highest pass maximum is used.
		if (maximums.size() <= 3)
		{
			return maxOf(maximums);
		}
		else
		{
			List<Float> topValues = new ArrayList<>();

			float top1 = maxOf(maximums);
			// remove(Object) deletes one element equal to top1, so a tied maximum stays: [15, 15,
			// 14, 13] gives (15 + 15) / 2 = 15, while [12, 15, 14, 13] gives (15 + 14) / 2 = 14.5.
			maximums.remove(top1);

			float top2 = maxOf(maximums);

			topValues.add(top1);
			topValues.add(top2);

			return averageOf(topValues);
		}
	}

	/**
	 * Converts Celsius to Fahrenheit unless the preference selects Celsius: 20 becomes 68.
	 */
	public static float toDisplayTemperature(float value)
	{
		return !PreferenceUtils.isCelsius()
				? (1.8f * value) + 32f // is Fahrenheit
				: value; // is Celsius
	}

	/**
	 * Returns the value as given; the curve type has no effect here.
	 */
	public static float toCurveUnit(float value, CurveType type)
	{
		return value;
	}

	/**
	 * Keeps values from 0 up to 0.999 for W_Z_VALUE, 399.9 for L_PER_M3, and 99.9 for MOISTURE and
	 * every other type.
	 */
	public static float clampToRange(float value, CurveType type)
	{
		if (type == CurveType.W_Z_VALUE)
			return Math.min(0.999f, Math.max(0f, value));
		else if (type == CurveType.MOISTURE)
			return Math.min(99.9f, Math.max(0f, value));
		else if (type == CurveType.L_PER_M3)
			return Math.min(399.9f, Math.max(0f, value));
		else
			return Math.min(99.9f, Math.max(0f, value));
	}
}
