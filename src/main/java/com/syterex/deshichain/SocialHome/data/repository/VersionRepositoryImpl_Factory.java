/*
 * Dagger factory that builds a VersionRepositoryImpl from a FirebaseFirestore provider. The static
 * create method keeps the provider; each get call reads one Firestore instance from it and passes
 * it to newInstance, which calls the constructor.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VersionRepositoryImpl_Factory implements Factory<VersionRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private VersionRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * Direct calls always build a new repository, because sharing under the singleton scope is
   * handled by the generated component.
   */
  @Override
  public VersionRepositoryImpl get() {
    return newInstance(firestoreProvider.get());
  }

  public static VersionRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new VersionRepositoryImpl_Factory(firestoreProvider);
  }

  public static VersionRepositoryImpl newInstance(FirebaseFirestore firestore) {
    return new VersionRepositoryImpl(firestore);
  }
}
