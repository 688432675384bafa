/*
 * Holds one static Api descriptor, built when the class loads, that binds the name
 * "WorkAccount.API" to a WorkAccountClientBuilder and a new client key.
 */
package app.account;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class WorkAccountApi {
    public static final Api<Api.ApiOptions.NoOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        WorkAccountClientBuilder clientBuilder = new WorkAccountClientBuilder();
        API = new Api<>("WorkAccount.API", clientBuilder, clientKey);
        new zzal();
    }
}
