/*
 * Casts its argument to SidecarDisplayFeature and returns DisplayFeatureMapper.featureOrientation;
 * any other argument type throws ClassCastException.
 */
package app.window.layout;

import androidx.window.sidecar.SidecarDisplayFeature;
import kotlin.jvm.functions.Function1;

public final class FeatureOrientationMapper implements Function1 {
    @Override
    public final Object invoke(Object sidecarFeature) {
        return DisplayFeatureMapper.featureOrientation((SidecarDisplayFeature) sidecarFeature);
    }
}
