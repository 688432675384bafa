/*
 * Reacts to create-post UI events by driving a snackbar and submitting the post. A loading event
 * launches a ShowSnackbarAction. A success event dismisses the current snackbar and hands a
 * ThoughtPostDraft built from the text, image URI and tags to onSubmit. An error event dismisses
 * the current snackbar and launches a snackbar showing the error message. After success or error,
 * the view model's event state is reset to ActionIdleState, and other events are ignored.
 */
package app.post;

import android.net.Uri;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;


import app.singleton.ActionIdleState;
import app.singleton.CreatePostLoading;
import app.singleton.CreatePostSuccess;
import app.singleton.CreatePostViewModel;
import app.singleton.ErrorEvent;
import app.singleton.UiEvent;

import app.social.ui3.ShowSnackbarAction;

import kotlin.text.Regex;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

public final class SnackbarEventCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final SnackbarHostState snackbarHostState;
    public final List tags;
    public final MutableState text;
    public final MutableState imageUri;
    public final Function1 onSubmit;
    public final CreatePostViewModel viewModel;

    public SnackbarEventCollector(CoroutineScope coroutineScope, SnackbarHostState snackbarHostState, Function1 function1, List list, CreatePostViewModel createPostViewModel, MutableState mutableState, MutableState mutableState2) {
        this.scope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.onSubmit = function1;
        this.tags = list;
        this.viewModel = createPostViewModel;
        this.text = mutableState;
        this.imageUri = mutableState2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiEvent uiEvent = (UiEvent) obj;
        MutableStateFlow<UiEvent> eventState = this.viewModel.getEventState();
        boolean z = uiEvent instanceof CreatePostLoading;
        CoroutineScope coroutineScope = this.scope;
        SnackbarHostState snackbarHostState = this.snackbarHostState;
        if (z) {
            // Launching the snackbar in the scope, instead of awaiting it, keeps emit from
            // suspending while the snackbar is shown.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSnackbarAction(snackbarHostState, 2));
        } else {
            boolean z2 = uiEvent instanceof CreatePostSuccess;
            ActionIdleState actionIdleState = ActionIdleState.INSTANCE;
            if (z2) {
                // Dismissing first removes a snackbar that is still showing, such as the loading
                // one, so it does not stay on screen after success.
                SnackbarData currentSnackbarData = snackbarHostState.getCurrentSnackbarData();
                if (currentSnackbarData != null) {
                    currentSnackbarData.dismiss();
                }
                Regex regexPattern = CreateThoughtPostScreenKt.hashtagPattern;
                String str = (String) this.text.getValue();
                Uri uri = (Uri) this.imageUri.getValue();
                List<String> list = this.tags;
                // The text and image URI are read from state at the moment the event arrives, so
                // later edits do not reach this draft.
                this.onSubmit.invoke(new ThoughtPostDraft(str, uri, list));
                eventState.getClass();
                // A StateFlow replays its current value to each new collector, so resetting it
                // keeps a later collector from handling this success again.
                eventState.setValue(actionIdleState);
            } else if (uiEvent instanceof ErrorEvent) {
                SnackbarData currentSnackbarData2 = snackbarHostState.getCurrentSnackbarData();
                if (currentSnackbarData2 != null) {
                    currentSnackbarData2.dismiss();
                }
                // The message shows for the short duration, with no action label and no dismiss
                // button.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> snackbarHostState.showSnackbar(((ErrorEvent) uiEvent).getMessage(), null, false, androidx.compose.material3.SnackbarDuration.Short, (Continuation) cont));
                eventState.getClass();
                eventState.setValue(actionIdleState);
            }
        }
        // A loading event leaves the event state unchanged, and any other UiEvent falls through to
        // here with no effect.
        return Unit.INSTANCE;
    }
}
