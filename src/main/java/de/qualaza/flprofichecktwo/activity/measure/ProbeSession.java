/*
 * Abstract PeriodicViewTask whose constructor passes null to its parent.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import app.support.PeriodicViewTask;

public abstract class ProbeSession extends PeriodicViewTask
{
	protected ProbeSession()
	{
		super(null);
	}
}
