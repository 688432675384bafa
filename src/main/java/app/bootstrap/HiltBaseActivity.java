/*
 * Creates the activity's Hilt component lazily and sends default view model creation through
 * Hilt's activity factory. It also keeps a SavedStateHandleHolder from onCreate until onDestroy.
 * Field injection is handed to the MainActivityContextListener registered in the constructor.
 */
package app.bootstrap;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syterex.deshichain.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt base for MainActivity: owns the activity component and its saved-state holder. */
public abstract class HiltBaseActivity extends ComponentActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Marked volatile so the double-checked creation in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Set by MainActivityContextListener so that a repeated context-available callback does not
     * inject a second time.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        // Because of the cast, any subclass other than MainActivity fails with a
        // ClassCastException while it is being constructed.
        addOnContextAvailableListener(new MainActivityContextListener((MainActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedStateHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only while the holder is invalid, so a holder that is already valid
        // keeps the extras it has.
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate never reached the assignment, and this check skips clear() in
        // that case.
        if (savedStateHolder != null) savedStateHolder.clear();
    }
}
