/*
 * Dagger members injector that fills the package-private connection field of a ConnectActivity
 * from the provider given at creation, which is why it sits in the activity's package; create and
 * the constructor are interchangeable.
 */
package de.qualaza.flprofichecktwo.activity.connect;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import de.qualaza.flprofichecktwo.communication.ProbeConnection;

import javax.inject.Provider;

/**
 * Hands the connect activity the probe connection of the given provider.
 */
public final class ConnectActivityMembersInjector implements MembersInjector<ConnectActivity> {

    private final Provider<ProbeConnection> connectionProvider;

    public ConnectActivityMembersInjector(Provider<ProbeConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public static MembersInjector<ConnectActivity> create(Provider<ProbeConnection> connectionProvider) {
        return new ConnectActivityMembersInjector(connectionProvider);
    }

    @Override
    public void injectMembers(ConnectActivity instance) {
        // A null activity fails here with NullPointerException before the provider is asked.
        Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
        instance.connection = connectionProvider.get();
    }
}
