package app.post;

import android.net.Uri;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.room.SuspendTaskLambda;

import app.singleton.ActionIdleState;
import app.singleton.CreatePostViewModel;
import app.singleton.CropTransform;
import app.singleton.ErrorEvent;
import app.singleton.ShowSnackbarEvent;
import app.singleton.UiEvent;

import app.social.ui3.ShowSnackbarAction;

import hc.r_2;

import java.util.List;

import kb.Unit;

import kc.c0_2;
import kc.f0_2;

import nc.FlowCollector;
import nc.p1_2;

import app.coroutine.context.Continuation;

import yb.Function1;

/**
 * Handles UI events from the view model. It shows snackbars, hands off the draft, and puts the
 * event state back to idle after submit and error events.
 */
public final class SnackbarEventCollector implements FlowCollector {
    public final c0_2 scope;
    public final SnackbarHostState snackbarHostState;
    public final List tags;
    public final MutableState text;
    public final MutableState imageUri;
    public final Function1 onSubmit;
    public final CreatePostViewModel viewModel;

    public SnackbarEventCollector(c0_2 coroutineScope, SnackbarHostState snackbarHostState, Function1 function1, List list, CreatePostViewModel createPostViewModel, MutableState mutableState, MutableState mutableState2) {
        this.scope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.onSubmit = function1;
        this.tags = list;
        this.viewModel = createPostViewModel;
        this.text = mutableState;
        this.imageUri = mutableState2;
    }

    @Override // nc.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiEvent uiEvent = (UiEvent) obj;
        p1_2 eventState = this.viewModel.eventState;
        boolean z = uiEvent instanceof ShowSnackbarEvent;
        c0_2 coroutineScope = this.scope;
        SnackbarHostState snackbarHostState = this.snackbarHostState;
        if (z) {
            // Launched in a new coroutine, so emit returns without waiting for the snackbar to
            // finish.
            f0_2.D(coroutineScope, null, null, new ShowSnackbarAction(snackbarHostState, null, 2), 3);
        } else {
            boolean z2 = uiEvent instanceof CropTransform;
            ActionIdleState actionIdleState = ActionIdleState.INSTANCE;
            if (z2) {
                // Any visible snackbar is dismissed before the draft is handed off, so it does not
                // stay up afterwards.
                SnackbarData currentSnackbarData = snackbarHostState.getCurrentSnackbarData();
                if (currentSnackbarData != null) {
                    currentSnackbarData.dismiss();
                }
                r_2 regexPattern = CreateThoughtPostScreenKt.hashtagPattern;
                String str = (String) this.text.getValue();
                Uri uri = (Uri) this.imageUri.getValue();
                List<String> list = this.tags;
                // Text and image are read at this moment. The tags list is passed as the same
                // instance, not copied here.
                this.onSubmit.invoke(new ThoughtPostDraft(str, uri, list));
                eventState.getClass();
                // Returns the event state to idle once the submit is handled. Show-snackbar events
                // leave the state untouched.
                eventState.l(null, actionIdleState);
            } else if (uiEvent instanceof ErrorEvent) {
                SnackbarData currentSnackbarData2 = snackbarHostState.getCurrentSnackbarData();
                if (currentSnackbarData2 != null) {
                    currentSnackbarData2.dismiss();
                }
                // The current snackbar is dismissed first, so the error message does not wait
                // behind it. It is shown in its own coroutine.
                f0_2.D(coroutineScope, null, null, new SuspendTaskLambda(snackbarHostState, uiEvent, null, 2), 3);
                eventState.getClass();
                eventState.l(null, actionIdleState);
            }
        }
        // Other event types are ignored. emit never suspends, because it always returns Unit
        // directly.
        return Unit.INSTANCE;
    }
}
