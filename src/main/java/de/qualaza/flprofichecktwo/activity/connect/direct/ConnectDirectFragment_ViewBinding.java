/*
 * Binds the views in ConnectDirectFragment's layout to its annotated fields and routes clicks on
 * the connect button to onConnectClick; unbind clears all of it again. The constructor needs the
 * inflated layout, because every lookup is required and fails when a view is absent. unbind may be
 * called only once.
 */
package de.qualaza.flprofichecktwo.activity.connect.direct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.util.view.PossiblyEmptyRecyclerView;

public class ConnectDirectFragment_ViewBinding implements Unbinder {
    private ConnectDirectFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View connectDirectView;

    public ConnectDirectFragment_ViewBinding(ConnectDirectFragment target, View source) {
        this.target = target;

        target.probesList = Utils.findRequiredViewAsType(source, R.id.all_probes_list, "field 'probesList'", PossiblyEmptyRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_connect_direct, "field 'connectDirectButton' and method 'onConnectClick'");
        target.connectDirectButton = Utils.castView(view, R.id.button_connect_direct, "field 'connectDirectButton'", Button.class);
        connectDirectView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // start two ConnectProbeTasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConnectClick();
            }
        });
        target.connectedProbeName = Utils.findRequiredViewAsType(source, R.id.connected_probe_name, "field 'connectedProbeName'", TextView.class);
        target.connectedGroup = Utils.findRequiredViewAsType(source, R.id.group_probe_connected, "field 'connectedGroup'", ViewGroup.class);
        target.notConnectedGroup = Utils.findRequiredViewAsType(source, R.id.group_probe_not_connected, "field 'notConnectedGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ConnectDirectFragment target = this.target;
        // target is set to null below, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.probesList = null;
        target.connectDirectButton = null;
        target.connectedProbeName = null;
        target.connectedGroup = null;
        target.notConnectedGroup = null;

        // Removing the listener drops the anonymous listener's reference back to the fragment.
        connectDirectView.setOnClickListener(null);
        connectDirectView = null;
    }
}
