package app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the service component. It declares no members.
 */
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface ServiceComponentEntry {
}
