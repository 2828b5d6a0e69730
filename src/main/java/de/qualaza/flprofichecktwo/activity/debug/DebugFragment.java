/*
 * Sends the typed command string to the probe held by the application's component and shows the
 * probe's reply. The call happens inside the click handler, so the screen waits until
 * sendCommand() returns.
 */
package de.qualaza.flprofichecktwo.activity.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

public class DebugFragment extends BaseFragment {

	@BindView(R.id.command)
	protected EditText command;

	@BindView(R.id.response)
	protected TextView response;

	public static DebugFragment newInstance() {
		DebugFragment fragment = new DebugFragment();
		Bundle args = new Bundle();
		// An empty Bundle is passed to setArguments(); no arguments are stored.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debug, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.button_send_command)
	public void onSendCommandClick() {
		// The text is sent exactly as typed, with no trimming or checks.
		String commandString = command.getText().toString();
		QualazaApplication application = QualazaApplication.getInstance();
		String responseString = application.getAppComponent().getCommunication().sendCommand(commandString);
		// Each reply replaces the previous response text.
		response.setText(responseString);
	}
}
