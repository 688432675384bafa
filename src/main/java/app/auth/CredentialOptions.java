/*
 * Options for the credentials Api, copied from a builder's b field as the enabled flag and its c
 * field as the name. DEFAULT comes from a builder whose b is set to false.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class CredentialOptions implements Api.ApiOptions.Optional {
    public static final CredentialOptions DEFAULT;
    public final boolean enabled;
    public final String name;

    static {
        androidx.room.b_2 builder = new androidx.room.b_2(25, false);
        builder.b = Boolean.FALSE;
        DEFAULT = new CredentialOptions(builder);
    }

    public CredentialOptions(androidx.room.b_2 builder) {
        // Unboxing throws NullPointerException if b is null, so a builder must set b.
        this.enabled = (Boolean) builder.b;
        this.name = (String) builder.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CredentialOptions)) {
            return false;
        }
        CredentialOptions credentialsOptions = (CredentialOptions) obj;
        // Objects.equal(null, null) is always true, so equality rests on enabled and name.
        return Objects.equal(null, null) && this.enabled == credentialsOptions.enabled && Objects.equal(this.name, credentialsOptions.name);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, plus a constant null.
        return Objects.hashCode(null, Boolean.valueOf(this.enabled), this.name);
    }
}
