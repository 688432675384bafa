/*
 * Empty entry-point marker installed in the activity component and tied to MainActivity through
 * OriginatingElement; MainActivityComponentBase implements it.
 */
package app.bootstrap;

import com.syterex.deshichain.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MainActivityEntryPoint {
}
