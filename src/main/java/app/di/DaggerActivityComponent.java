/*
 * Builds an ActivityComponent through a nested builder that must receive both an ActivityModule
 * and a ConnectComponent before build succeeds. The setters reject null at once, and build reports
 * whichever part is still unset with an IllegalStateException naming its type. The constructor is
 * private, so builder(), the two setters and then build() is the only way to get an instance.
 */
package app.di;

import app.provider.ScopedProvider;
import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Reached only from the builder's build, after both parts have been checked.
     */
    private DaggerActivityComponent(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(final ActivityComponentBuilder builder) {
        // the scoped provider is created but not kept
        ScopedProvider.wrap(ActivityModuleProvideActivityFactory.create(builder.activityModule));
    }

    public static final class ActivityComponentBuilder {
        private ActivityModule activityModule;

        private ConnectComponent connectComponent;

        private ActivityComponentBuilder() {
        }

        public ActivityComponent build() {
            // The module is checked first, so when neither part is set the message names
            // ActivityModule.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (connectComponent == null) {
                throw new IllegalStateException(ConnectComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;
            return this;
        }

        public ActivityComponentBuilder setConnectComponent(ConnectComponent connectComponent) {
            Preconditions.checkNotNull(connectComponent);
            this.connectComponent = connectComponent;
            return this;
        }
    }
}
