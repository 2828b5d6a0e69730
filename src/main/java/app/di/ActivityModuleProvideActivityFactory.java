/*
 * Supplies the module's Activity through Dagger's Factory interface: each get asks the module
 * again and throws instead of returning null.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideActivityFactory implements Factory<Activity> {

    private final ActivityModule module;

    public ActivityModuleProvideActivityFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Static creation point, equivalent to calling the constructor.
     */
    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModuleProvideActivityFactory(module);
    }

    @Override
    public Activity get() {
        Activity result = module.getActivity();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
