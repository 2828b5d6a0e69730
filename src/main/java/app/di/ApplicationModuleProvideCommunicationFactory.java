package app.di;

import de.qualaza.flprofichecktwo.communication.ProbeConnection;

/**
 * Provider for a ProbeConnection from the application module; null is rejected.
 */
public final class ApplicationModuleProvideCommunicationFactory implements d.c.b_2<ProbeConnection> {

    private final ApplicationModule module;

    public ApplicationModuleProvideCommunicationFactory(ApplicationModule module) {
        this.module = module;
    }

    public static d.c.b_2<ProbeConnection> create(ApplicationModule module) {
        return new ApplicationModuleProvideCommunicationFactory(module);
    }

    @Override
    public ProbeConnection get() {
        ProbeConnection object = module.provideCommunication();
        // Rejects a null connection with this message.
        d.c.d_2.a(object, "Cannot return null from a non-@Nullable @Provides method");
        return object;
    }
}
