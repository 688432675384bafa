/*
 * Empty entry-point marker installed in the singleton component and tied to BaseApplication
 * through OriginatingElement; SingletonComponentBase implements it without adding methods.
 */
package app.bootstrap;

import com.syterex.deshichain.BaseApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseApplication.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface AppSingletonEntryPoint {
}
