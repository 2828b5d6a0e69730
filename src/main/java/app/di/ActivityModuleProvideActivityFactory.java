package app.di;

import android.app.Activity;

/**
 * Provider for the module's Activity; fails instead of returning null.
 */
public final class ActivityModuleProvideActivityFactory implements d.c.b_2<Activity> {

    private final ActivityModule module;

    public ActivityModuleProvideActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static d.c.b_2<Activity> create(ActivityModule module) {
        return new ActivityModuleProvideActivityFactory(module);
    }

    @Override
    public Activity get() {
        Activity result = module.getActivity();
        // A null Activity from the module is reported with this message rather than passed on.
        d.c.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
