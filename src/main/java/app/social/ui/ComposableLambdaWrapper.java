/*
 * Packs many composable restart callbacks into one Function2: each instance stores a kind tag, up
 * to three object arguments and two ints, and invoke(composer, changed) uses kind to choose which
 * composable function to call again with those saved values. The constructors differ only in
 * parameter order and in whether kind is passed in or fixed, so one field can hold a different
 * argument type for each kind. Callers of invoke must pass a Composer first and a non-null Integer
 * second.
 */
package app.social.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import app.components.ProfileTabRowKt;
import app.social.navigation.SocialNavigationKt;
import core.Unit;
import functions.ColumnScopeContent;
import functions.ComposeAction;
import functions.Function2;
import functions.OneArgCallback;

import java.util.List;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 16 have their own cases, and any other value, such as 17,
     * runs the DrawerChip branch.
     */
    public final int kind;
    /**
     * The type and meaning of arg0 to arg2 depend on kind, and invoke casts each of them, so a
     * constructor call with mismatched arguments fails only at invoke time, with
     * ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * The changed bitmask saved from the original call: library cases forward it unchanged, and
     * the app composables get it ORed with 1 and passed through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * The int argument saved from the original call; its position in the forwarded argument list
     * depends on kind, for example first for reelRepostOptionRow and second for ProfileTabRow.
     */
    public final int groupIndex;

    /**
     * Kind comes last; arg0 to arg2 keep their parameter order, followed by groupIndex and
     * changedFlags.
     */
    public ComposableLambdaWrapper(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.groupIndex = i;
        this.changedFlags = i2;
    }

    /**
     * Always produces kind 3, storing the provider, the two extra objects and both ints in the
     * order case 3 forwards them.
     */
    public ComposableLambdaWrapper(LazyLayoutItemProvider lazyLayoutItemProvider, Object obj, int i, Object obj2, int i2) {
        this.kind = 3;
        this.arg0 = lazyLayoutItemProvider;
        this.arg1 = obj;
        this.groupIndex = i;
        this.arg2 = obj2;
        this.changedFlags = i2;
    }

    public ComposableLambdaWrapper(Object obj, int i, Object obj2, Object obj3, int i2, int i3) {
        this.kind = i3;
        this.arg0 = obj;
        this.groupIndex = i;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.changedFlags = i2;
    }

    /**
     * The int comes first and the String goes into arg0; kind is again the last parameter.
     */
    public ComposableLambdaWrapper(int i, String str, Object obj, ComposeAction composeAction, int i2, int i3) {
        this.kind = i3;
        this.groupIndex = i;
        this.arg0 = str;
        this.arg1 = obj;
        this.arg2 = composeAction;
        this.changedFlags = i2;
    }

    /**
     * Always produces kind 9; composeAction is stored in arg2, but case 9 passes it as the first
     * argument, ahead of arg0 and arg1.
     */
    public ComposableLambdaWrapper(ComposeAction composeAction, PopupPositionProvider popupPositionProvider, Function2 function2, int i, int i2) {
        this.kind = 9;
        this.arg2 = composeAction;
        this.arg0 = popupPositionProvider;
        this.arg1 = function2;
        this.groupIndex = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p11, Object p2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.arg0;
                String str2 = (String) this.arg1;
                ComposeAction composeAction = (ComposeAction) this.arg2;
                Composer composer = (Composer) p11;
                ((Integer) p2).getClass();
                // ORing in 1 sets the lowest bit before updateChangedFlags remaps the mask; for
                // example, saved flags of 6 become 7.
                SocialReelScreenKt.reelRepostOptionRow(this.groupIndex, str, str2, composeAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Library cases pass the caller's Integer through unchanged along with the saved
                // groupIndex and changedFlags, and return whatever that function returns.
                return ContextMenuUiKt.f((ContextMenuColors) this.arg0, (Modifier) this.arg1, (ColumnScopeContent) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 2:
                return ContextMenuUiKt.c((Modifier) this.arg0, (ContextMenuColors) this.arg1, (OneArgCallback) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 3:
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.arg0, this.arg1, this.groupIndex, this.arg2, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 4:
                return LazyLayoutPinnableItemKt.b(this.arg0, this.groupIndex, (LazyLayoutPinnedItemList) this.arg1, (Function2) this.arg2, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 5:
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.arg0, (OneArgCallback) this.arg1, (Function2) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 6:
                return ListItemKt.c((List) this.arg0, (Modifier) this.arg1, (Function2) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 7:
                return SnackbarHostKt.c((SnackbarData) this.arg0, (Modifier) this.arg1, (ColumnScopeContent) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 8:
                return SnackbarHostKt.a((SnackbarHostState) this.arg0, (Modifier) this.arg1, (ColumnScopeContent) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 9:
                return ExposedDropdownMenuPopup_androidKt.c((ComposeAction) this.arg2, (PopupPositionProvider) this.arg0, (Function2) this.arg1, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 10:
                return DatePickerKt.i((Modifier) this.arg0, this.groupIndex, (OneArgCallback) this.arg1, (DatePickerColors) this.arg2, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 11:
                return NavigationDrawerKt.A((Function2) this.arg0, (Modifier) this.arg1, (Function2) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 12:
                return androidx.compose.material3.SnackbarHostKt.c((androidx.compose.material3.SnackbarHostState) this.arg0, (Modifier) this.arg1, (ColumnScopeContent) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 13:
                return androidx.compose.material3.SnackbarHostKt.a((androidx.compose.material3.SnackbarData) this.arg0, (Modifier) this.arg1, (ColumnScopeContent) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 14:
                return TimePickerKt.r((TimePickerState) this.arg0, (Modifier) this.arg1, (TimePickerColors) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 15:
                return AccessibilityServiceStateProvider_androidKt.a((androidx.lifecycle.d0) this.arg0, (OneArgCallback) this.arg1, (ComposeAction) this.arg2, this.groupIndex, this.changedFlags, (Composer) p11, ((Integer) p2).intValue());
            case 16:
                List list = (List) this.arg0;
                OneArgCallback oneArgCallback = (OneArgCallback) this.arg1;
                Modifier modifier = (Modifier) this.arg2;
                Composer composer2 = (Composer) p11;
                ((Integer) p2).getClass();
                // Follows the same pattern as case 0, but groupIndex is the second argument and
                // arg2 is read as the Modifier.
                ProfileTabRowKt.ProfileTabRow(list, this.groupIndex, oneArgCallback, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for kind 17 and for any other value without a case of its own.
            default:
                String str3 = (String) this.arg0;
                Modifier modifier2 = (Modifier) this.arg1;
                ComposeAction composeAction2 = (ComposeAction) this.arg2;
                Composer composer3 = (Composer) p11;
                ((Integer) p2).getClass();
                SocialNavigationKt.DrawerChip(this.groupIndex, str3, modifier2, composeAction2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
