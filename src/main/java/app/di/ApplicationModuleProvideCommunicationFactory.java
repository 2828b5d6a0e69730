/*
 * Wraps the module's provideCommunication in the Factory interface, so each get builds a
 * ProbeConnection through the module and throws if the result is null.
 */
package app.di;

import de.qualaza.flprofichecktwo.communication.ProbeConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleProvideCommunicationFactory implements Factory<ProbeConnection> {

    private final ApplicationModule module;

    public ApplicationModuleProvideCommunicationFactory(ApplicationModule module) {
        this.module = module;
    }

    public static Factory<ProbeConnection> create(ApplicationModule module) {
        return new ApplicationModuleProvideCommunicationFactory(module);
    }

    @Override
    public ProbeConnection get() {
        // Each call reaches the module again, so any sharing of one connection must come from
        // whatever provider wraps this factory.
        ProbeConnection object = module.provideCommunication();
        Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
        return object;
    }
}
