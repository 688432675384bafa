/*
 * Builds the FIDO2 Google Play services API descriptor once, when the class loads, and provides an
 * activity-bound GoogleApi client for it; the constructor only forwards its arguments to
 * GoogleApi.
 */
package app.fido;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.internal.fido.zzo;

public final class FidoClient extends GoogleApi {
    public static final Api FIDO2_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        FIDO2_API = new Api("Fido.FIDO2_API", new zzo(), clientKey);
    }

    public FidoClient(Activity activity, Api api, Api.ApiOptions apiOptions, StatusExceptionMapper statusExceptionMapper) {
        super(activity, api, apiOptions, statusExceptionMapper);
    }
}
