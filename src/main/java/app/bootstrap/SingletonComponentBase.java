/*
 * Abstract root-scope type that joins Hilt's singleton component with the app entry point,
 * ComponentMarker, the fragment context flag entry point and the entry points for building
 * activity-retained and service components; it declares nothing, so a concrete subclass supplies
 * them all.
 */
package app.bootstrap;

import app.entrypoint.ComponentMarker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppSingletonEntryPoint, ComponentMarker, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

}
