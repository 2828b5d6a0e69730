/*
 * Builds a ConnectComponent from an ApplicationModule through a nested builder whose build throws
 * an IllegalStateException when no module is set. Construction wraps the module's connection
 * factory in a ScopedProvider, then hands that same provider to the members injector. As a result,
 * ConnectActivity injection and getCommunication both read from one provider.
 */
package app.di;

import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;
import de.qualaza.flprofichecktwo.activity.connect.ConnectActivityMembersInjector;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;

import app.provider.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerConnectComponent implements ConnectComponent {

    public static ConnectComponentBuilder builder() {
        return new ConnectComponentBuilder();
    }

    private DaggerConnectComponent(ConnectComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(final ConnectComponentBuilder builder) {

        // Must run before the injector is created on the next line, which receives this field and
        // would get null if the order were swapped.
        this.communicationProvider = ScopedProvider.wrap(ApplicationModuleProvideCommunicationFactory.create(builder.applicationModule));

        this.connectInjector = ConnectActivityMembersInjector.create(communicationProvider);
    }

    private MembersInjector<ConnectActivity> connectInjector;

    @Override
    public void inject(ConnectActivity activity) {
        connectInjector.injectMembers(activity);
    }

    private Provider<ProbeConnection> communicationProvider;

    @Override
    public ProbeConnection getCommunication() {
        // Goes through the scoped wrapper around the module factory on every call.
        return communicationProvider.get();
    }

    public static final class ConnectComponentBuilder {
        private ApplicationModule applicationModule;

        private ConnectComponentBuilder() {
        }

        public ConnectComponent build() {
            // Checking here reports the missing module by name at build time rather than leaving a
            // null module inside the factory.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerConnectComponent(this);
        }

        public ConnectComponentBuilder setApplicationModule(ApplicationModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
