package app.entrypoint;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the singleton component. It declares no members.
 */
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface ComponentMarker {
}
