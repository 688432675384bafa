/*
 * A no-argument factory whose classId picks one fixed result. Several ids forward a call to a
 * library or app function and return its value, several return Unit or a constant, and id 19
 * builds a window layout adapter. Nothing is cached, so each invoke repeats its work; for id 19
 * that means building the component loader and adapter again on every call.
 */
package app.social.ui;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.window.extensions.layout.WindowLayoutComponent;

import app.auth.ui.AccountVerifyScreenKt;
import app.core.DispatchHolder;
import app.lifecycle.ViewModelStoreProvider;
import app.social.ui2.AccountDeleteScreen;
import app.social.ui2.DeactivateDurationScreenKt;
import app.social.ui2.PasswordAndSecurityScreen;
import app.social.ui2.PasswordChangeOtpScreenKt;
import window.BaseLayoutAdapter;
import window.BaseWindowAdapter;
import window.CompatWindowAdapter;
import window.ExtensionsCompanion;
import window.ExtensionsHolder;
import window.LayoutAdapter;
import window.LegacyWindowAdapter;
import window.layout.LayoutComponentLoader;
import window.layout.WindowFeature;
import window.util.SdkVersion;

import coil.ImageLoader;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class LibraryDefaultsProvider implements Function0 {
    /**
     * Any value outside 0 to 28, including a negative one, takes the default branch and returns
     * Unit.
     */
    public final int classId;

    public LibraryDefaultsProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        LayoutComponentLoader componentLoader;
        BaseWindowAdapter baseWindowAdapter;
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        // Stays null unless every step of id 19 succeeds, so that id returns null on any failure.
        Object obj = null;
        switch (i) {
            case 0:
                Regex regexPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                // Returns Unit. Reading the pattern field only initializes its owning class if
                // needed.
                return unit;
            case 1:
                // Ids 1 to 16 each return the result of one static library call unchanged, with no
                // argument and no check on the value.
                return ReceiveContentConfigurationKt.a();
            case 2:
                return ContextMenuAreaKt.a();
            case 3:
                return TextContextMenuProviderKt.a();
            case 4:
                return TextContextMenuProviderKt.b();
            case 5:
                return PlatformSelectionBehaviors_androidKt.a();
            case 6:
                return SelectionContainerKt.e();
            case 7:
                return SelectionRegistrarKt.a();
            case 8:
                return TextSelectionColorsKt.a();
            case 9:
                return RippleThemeKt.a();
            case 10:
                return PullToRefreshKt.b();
            case 11:
                return LocalRetainedValuesStoreKt.b();
            case 12:
                return ManagedRetainedValuesStoreKt.a();
            case 13:
                return RetainedValuesStoreRegistryKt.a();
            case 14:
                return CompositionErrorContextKt.a();
            case 15:
                return InspectionTablesKt.a();
            case 16:
                return SpanStyleKt.a();
            case 17:
                // Id 17 returns a constant true. Id 18 always returns null after reading the view
                // model store local.
                return Boolean.TRUE;
            case 18:
                ProvidableCompositionLocal providableCompositionLocal = ViewModelStoreProvider.localViewModelStore;
                return null;
            case 19:
                // Picks the window layout adapter that fits the available extensions API level
                try {
                    // A null class loader leaves componentLoader null, so no adapter is built and
                    // the result is null.
                    ClassLoader classLoader = WindowFeature.class.getClassLoader();
                    if (classLoader != null) {
                        DispatchHolder dispatchHolder = new DispatchHolder(classLoader);
                        LayoutComponentLoader layoutComponentLoader = new LayoutComponentLoader(classLoader, dispatchHolder);
                        componentLoader = layoutComponentLoader;
                    } else {
                        componentLoader = null;
                    }
                    if (componentLoader != null) {
                        // A null component skips adapter creation, so the result stays null.
                        WindowLayoutComponent createComponent = componentLoader.createComponent();
                        if (createComponent != null) {
                            ExtensionsCompanion extensionsCompanion2 = ExtensionsHolder.Companion;
                            DispatchHolder dispatchHolder2 = new DispatchHolder(classLoader);
                            // Calling getClass throws a NullPointerException if the companion is
                            // null, and the catch turns that into a null result.
                            extensionsCompanion2.getClass();
                            // Adapter choice by level: 9 or more gives LayoutAdapter, 6 to 8 gives
                            // BaseLayoutAdapter, 2 to 5 gives CompatWindowAdapter, exactly 1 gives
                            // LegacyWindowAdapter, and 0 or below gives a BaseWindowAdapter built
                            // without the component. For example, level 7 yields a
                            // BaseLayoutAdapter.
                            int apiLevel = SdkVersion.getApiLevel();
                            if (apiLevel >= 9) {
                                baseWindowAdapter = new LayoutAdapter(createComponent, dispatchHolder2);
                            } else if (apiLevel < 6) {
                                if (apiLevel >= 2) {
                                    baseWindowAdapter = new CompatWindowAdapter(createComponent, dispatchHolder2);
                                } else if (apiLevel == 1) {
                                    baseWindowAdapter = new LegacyWindowAdapter(createComponent, dispatchHolder2);
                                } else {
                                    baseWindowAdapter = new BaseWindowAdapter();
                                }
                            } else {
                                baseWindowAdapter = new BaseLayoutAdapter(createComponent, dispatchHolder2);
                            }
                            obj = baseWindowAdapter;
                        }
                    }
                } catch (Throwable unused) {
                }
                // Catching Throwable covers exceptions and errors such as a missing class, so id
                // 19 does not throw and yields null instead.
                return obj;
            case 20:
                // Ids 20 to 23 and the default read an int field and return Unit; the value read
                // is not returned.
                int i2 = AccountDeleteScreen.ZERO_FLAGS;
                return unit;
            case 21:
                int i3 = DeactivateDurationScreenKt.NoFlags;
                return unit;
            case 22:
                int i4 = PasswordAndSecurityScreen.defaultIndex;
                return unit;
            case 23:
                int i5 = PasswordChangeOtpScreenKt.NoFlags;
                return unit;
            case 24:
                // Ids 24 to 27 return the result of one static call on a library builder or
                // companion, unchanged.
                return ImageLoader.Builder.a();
            case 25:
                return CrashlyticsWorkers.Companion.c();
            case 26:
                return CrashlyticsWorkers.Companion.a();
            case 27:
                return CrashlyticsWorkers.Companion.b();
            case 28:
                // Id 28 returns Unit with no other effect.
                return unit;
            default:
                int i6 = AccountVerifyScreenKt.Zero;
                return unit;
        }
    }
}
