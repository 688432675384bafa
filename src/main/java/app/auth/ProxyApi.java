/*
 * Creates the proxy auth Api once, in a static initializer, pairing ProxyClientBuilder with a new
 * ClientKey.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzbt;

public abstract class ProxyApi {
    public static final Api PROXY_API;

    static {
        Api.ClientKey key = new Api.ClientKey<>();
        ProxyClientBuilder builder = new ProxyClientBuilder();
        PROXY_API = new Api<>("Auth.PROXY_API", builder, key);
        new zzbt();
    }
}
