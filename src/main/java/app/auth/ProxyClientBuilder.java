/*
 * Client factory for the proxy Api. buildClient casts the options object to BundleOptions and
 * hands it, with the context, looper, settings and callbacks, to a new zzbe client.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type throw ClassCastException.
        return new zzbe(context, looper, clientSettings, (BundleOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
