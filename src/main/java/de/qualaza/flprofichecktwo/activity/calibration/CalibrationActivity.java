/*
 * Hosts a CalibrationFragment for one Curve, which arrives through the Parceler-wrapped intent
 * extra "curve" built by createIntent, and runs curve actions from the options menu. Save and
 * translate are handed to the fragment, while activate and discard go straight to the DAOs from
 * DatabaseHelper. Back first leaves the fragment's edit mode. The discard item is disabled for a
 * curve with id 0 or with measurements. Discarding the active curve first activates another curve:
 * an inactive favourite if there is one, else another inactive curve. onEventMainThread swaps in
 * a new curve and rebuilds the menu.
 */
package de.qualaza.flprofichecktwo.activity.calibration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.curve.ChartCurveHolder;
import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.util.List;

import org.parceler.Parcels;

public class CalibrationActivity extends ConnectRedirectActivity
{

	/**
	 * Assigned by tag lookup in onCreate, so after recreation it points at the fragment the
	 * fragment manager restored.
	 */
	private CalibrationFragment calibrationFragment;
	private Curve curve;

	@Override
	public void onBackPressed()
	{

		if ( calibrationFragment.getChangeTrackerGroup().hasChanges() )
		{
			calibrationFragment.showChangesDialog();
		}
		else
		{
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_calibration );

		// The fragment is added only on first creation. After recreation the manager restores it,
		// and adding it again would put a second fragment under the same tag.
		if ( savedInstanceState == null )
		{
			Curve intentCurve = Parcels.unwrap( getIntent().getExtras().getParcelable( "curve" ) );
			final CalibrationFragment calibrationFragment = CalibrationFragment.newInstance( intentCurve );
			final FragmentTransaction calibrationFragmentTransaction = getSupportFragmentManager().beginTransaction();
			calibrationFragmentTransaction.add( R.id.container, calibrationFragment, "calibration_fragment" );
			calibrationFragmentTransaction.commit();
			// Applies the committed add right away so the findFragmentByTag call below finds the
			// fragment.
			getSupportFragmentManager().executePendingTransactions();
		}

		this.calibrationFragment = (CalibrationFragment) getSupportFragmentManager().findFragmentByTag( "calibration_fragment" );
		// Read from the intent on every creation, so after recreation this is the intent's curve,
		// not one received later by onEventMainThread.
		this.curve = Parcels.unwrap( getIntent().getExtras().getParcelable( "curve" ) );

	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.menu_calibration, menu );

		MenuItem discardCurveMenuItem = menu.findItem( R.id.action_discard_curve );

		// An id of 0, or any measurement stored for this curve, disables discarding. The check
		// runs again whenever invalidateOptionsMenu rebuilds the menu.
		if ( curve.getId() == 0 )
		{
			discardCurveMenuItem.setEnabled( false );
		}
		else if ( !DatabaseHelper.getInstance().getMeasurementDao().findByCurve( curve ).isEmpty() )
		{
			discardCurveMenuItem.setEnabled( false );
		}

		return true;
	}

	/**
	 * Takes over the curve from the event and rebuilds the options menu.
	 */
	public void onEventMainThread( ChartCurveHolder chartCurveHolder )
	{

		this.curve = chartCurveHolder.getCurve();

		invalidateOptionsMenu();

	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch ( item.getItemId() )
		{
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_save_curve:
				calibrationFragment.saveCurve();
				return true;
			case R.id.action_translate_curve:
				calibrationFragment.openTranslation();
				return true;
			case R.id.action_activate_curve:
				DatabaseHelper.getInstance().getCurveDao().setActiveCurve( curve );
				Toast.makeText( this, getString( R.string.toast_activate_curve_success ), Toast.LENGTH_SHORT ).show();
				return true;
			case R.id.action_discard_curve:
				// Refuses only when this curve is active and the curve table holds exactly one
				// row. In every other case the confirmation dialog decides.
				if ( curve.isActive() && DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll().size() == 1 )
				{
					Toast.makeText( this, getString( R.string.toast_discard_curve_failure ), Toast.LENGTH_SHORT ).show();
				}
				else
				{
					showDiscardCurveDialog();
				}
				return true;
		}
		return super.onOptionsItemSelected( item );
	}

	private void showDiscardCurveDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setIcon( R.drawable.ic_action_warning )
				.setTitle( getString( R.string.dialog_discard_curve_title ) )
				.setMessage( getString( R.string.dialog_discard_curve_text ) );
		builder.setPositiveButton( getString( R.string.button_yes ), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick( DialogInterface dialogInterface, int i )
					{
						// If we have the active curve, we need to set an new active curve!
						if ( curve.isActive() )
						{
							// A replacement is activated before the delete below, so the active
							// curve is never the deleted one.
							List<Curve> inactiveFavorites = DatabaseHelper.getInstance().getCurveDao().findInactiveFavorites();
							if ( !inactiveFavorites.isEmpty() )
							{
								DatabaseHelper.getInstance().getCurveDao().setActiveCurve( inactiveFavorites.get( 0 ) );
							}
							else
							{
								List<Curve> inactiveUnfavorites = DatabaseHelper.getInstance().getCurveDao().findInactiveUnfavorites();
								if ( !inactiveUnfavorites.isEmpty() )
								{
									DatabaseHelper.getInstance().getCurveDao().setActiveCurve( inactiveUnfavorites.get( 0 ) );
								}
								else
								{
									// Both lists are empty, we should never get here.
									throw new RuntimeException( "Cannot delete the last curve!" );
								}
							}
						}
						DatabaseHelper.getInstance().getCurveDao().getDao().delete( curve );
						Toast.makeText( CalibrationActivity.this, getString( R.string.toast_discard_curve_success ), Toast.LENGTH_LONG ).show();
						// Calls the superclass handler directly, skipping this class's
						// onBackPressed, so an active edit mode cannot keep the activity open
						// after the delete.
						CalibrationActivity.super.onBackPressed();
					}
				}
		);
		// A null listener means "no" only dismisses the dialog and leaves the curve untouched.
		builder.setNegativeButton( getString( R.string.button_no ), null );
		builder.show();
	}

	public static Intent createIntent( Context context, Curve curve )
	{
		Intent calibrationActivityIntent = new Intent( context, CalibrationActivity.class );
		calibrationActivityIntent.putExtra( "curve", Parcels.wrap( curve ) );

		return calibrationActivityIntent;
	}

}
