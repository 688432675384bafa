/*
 * Service-scope component that keeps a reference to the singleton component and declares no
 * methods of its own.
 */
package app.bootstrap;

import app.service.ServiceComponentEntry;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements ServiceComponentEntry, ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
