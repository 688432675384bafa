/*
 * Routes incoming Parcel transactions by code. Code 1 reads an Account through Account.CREATOR and
 * hands it to zzb. Code 2 reads an int and hands zzc whether it is nonzero. Every other code
 * returns false, meaning not handled.
 */
package app.account;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.internal.auth.zzb;
import com.google.android.gms.internal.auth.zzc;

public abstract class AccountServiceStub extends zzb implements CropMode {
    public AccountServiceStub(String str) {
        super(str);
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            Account account = (Account) zzc.zza(parcel, Account.CREATOR);
            zzc.zzb(parcel);
            zzb(account);
        } else if (i != 2) {
            return false;
        } else {
            int i3 = zzc.zza;
            int readInt = parcel.readInt();
            zzc.zzb(parcel);
            // Any nonzero int counts as true, for example 1 or -5; only 0 gives false.
            zzc(readInt != 0);
        }
        return true;
    }
}
