/*
 * Creates the Google sign-in Api in a static initializer, pairing each client builder with its own
 * ClientKey. The credentials Api is also constructed, but only SIGN_IN_API is kept in a field.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth_api.zbd;

public abstract class AuthApi {
    public static final Api SIGN_IN_API;

    static {
        Api.ClientKey credentialsKey = new Api.ClientKey<>();
        Api.ClientKey signInKey = new Api.ClientKey<>();
        CredentialsClientBuilder credentialsBuilder = new CredentialsClientBuilder();
        SignInClientBuilder signInBuilder = new SignInClientBuilder();
        // Makes sure the proxy API is initialized first.
        Api proxyApi = ProxyApi.PROXY_API;
        new Api<>("Auth.CREDENTIALS_API", credentialsBuilder, credentialsKey);
        SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
        new zbd();
    }
}
