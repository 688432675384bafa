/*
 * Client factory for the credentials Api. buildClient casts the options object to
 * CredentialOptions and passes it, with the context, looper, settings and callbacks, to a new zbe
 * client.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbe;

public final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type throw ClassCastException here.
        return new zbe(context, looper, clientSettings, (CredentialOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
