/*
 * One stateless type serves as both the view and the view-with-fragment component; it has no
 * fields or methods.
 */
package app.bootstrap;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
}
