/*
 * Fans media load events out to registered listeners, each paired with its own handler. The loadX
 * methods take raw load details, pass the two long times through usToMs, pack everything into a
 * FeedItemKeyFactory and hand it to the matching dispatchX method. Every dispatchX method walks
 * the shared copy-on-write listener list and builds one task per listener, giving each task this
 * dispatcher, so the window index and media source fixed at construction travel with every event.
 */
package drm;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.camera.core.m_2;

import g2.ApplicationComponent;

import j2.TabClickHandler;

import p2.OtpPalette;

import z2.ActionCallbackTwo;
import z2.FeedItemContent;
import z2.FeedItemKeyFactory;
import z2.MainActivityCompanion;
import z2.NavBackLambda;
import z2.NavigateWithStateLambda;

public final class MediaSourceEventDispatcher {
    /**
     * Copy-on-write iteration reads the snapshot taken when the iterator is created, so a
     * concurrent add or remove neither throws nor changes the pass in progress.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final NavBackLambda mediaSource;

    /**
     * The list is stored, not copied, so listeners added to it later also receive events from this
     * dispatcher.
     */
    public MediaSourceEventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, NavBackLambda navBackLambda) {
        this.listeners = copyOnWriteArrayList;
        this.windowIndex = i;
        this.mediaSource = navBackLambda;
    }

    public void dispatchDownstreamFormatChanged(FeedItemKeyFactory feedItemKeyFactory) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            // One task is built per listener and handed to that listener's own handler through
            // postOrRun.
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new androidx.camera.core.processing.c_2(this, obj, feedItemKeyFactory, 21));
        }
    }

    public void loadCanceled(NavigateWithStateLambda navigateWithStateLambda, int i, int i2, ApplicationComponent applicationComponent, int i3, Object obj, long j, long j2) {
        NavigateWithStateLambda navigateWithStateLambda2 = navigateWithStateLambda;
        // The two long arguments go through usToMs before being packed with the other load details
        // into one event object shared by every listener.
        dispatchLoadCanceled(navigateWithStateLambda2, new FeedItemKeyFactory(i, i2, applicationComponent, i3, obj, TabClickHandler.usToMs(j), TabClickHandler.usToMs(j2)));
    }

    public void dispatchLoadCanceled(NavigateWithStateLambda navigateWithStateLambda, FeedItemKeyFactory feedItemKeyFactory) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            // FeedItemContent serves the started, completed and canceled dispatches. Only its last
            // argument tells them apart: 0, 1 and 2 respectively.
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new FeedItemContent(this, (ActionCallbackTwo) obj, navigateWithStateLambda, feedItemKeyFactory, 2));
        }
    }

    public void loadCompleted(NavigateWithStateLambda navigateWithStateLambda, int i, int i2, ApplicationComponent applicationComponent, int i3, Object obj, long j, long j2) {
        NavigateWithStateLambda navigateWithStateLambda2 = navigateWithStateLambda;
        dispatchLoadCompleted(navigateWithStateLambda2, new FeedItemKeyFactory(i, i2, applicationComponent, i3, obj, TabClickHandler.usToMs(j), TabClickHandler.usToMs(j2)));
    }

    public void dispatchLoadCompleted(NavigateWithStateLambda navigateWithStateLambda, FeedItemKeyFactory feedItemKeyFactory) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new FeedItemContent(this, (ActionCallbackTwo) obj, navigateWithStateLambda, feedItemKeyFactory, 1));
        }
    }

    /**
     * Along with the load details, passes the IOException and the boolean flag unchanged to every
     * listener.
     */
    public void loadError(NavigateWithStateLambda navigateWithStateLambda, int i, int i2, ApplicationComponent applicationComponent, int i3, Object obj, long j, long j2, IOException iOException, boolean z) {
        NavigateWithStateLambda navigateWithStateLambda2 = navigateWithStateLambda;
        dispatchLoadError(navigateWithStateLambda2, new FeedItemKeyFactory(i, i2, applicationComponent, i3, obj, TabClickHandler.usToMs(j), TabClickHandler.usToMs(j2)), iOException, z);
    }

    public void dispatchLoadError(NavigateWithStateLambda navigateWithStateLambda, FeedItemKeyFactory feedItemKeyFactory, IOException iOException, boolean z) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            // Error events use OtpPalette instead of FeedItemContent, so each task can also carry
            // the exception and the flag.
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new OtpPalette(this, obj, navigateWithStateLambda, feedItemKeyFactory, iOException, z, 1));
        }
    }

    public void loadStarted(NavigateWithStateLambda navigateWithStateLambda, int i, int i2, ApplicationComponent applicationComponent, int i3, Object obj, long j, long j2) {
        NavigateWithStateLambda navigateWithStateLambda2 = navigateWithStateLambda;
        dispatchLoadStarted(navigateWithStateLambda2, new FeedItemKeyFactory(i, i2, applicationComponent, i3, obj, TabClickHandler.usToMs(j), TabClickHandler.usToMs(j2)));
    }

    public void dispatchLoadStarted(NavigateWithStateLambda navigateWithStateLambda, FeedItemKeyFactory feedItemKeyFactory) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new FeedItemContent(this, (ActionCallbackTwo) obj, navigateWithStateLambda, feedItemKeyFactory, 0));
        }
    }

    public void dispatchUpstreamDiscarded(FeedItemKeyFactory feedItemKeyFactory) {
        NavBackLambda navBackLambda = this.mediaSource;
        // getClass throws NullPointerException if no media source was given, before any listener
        // is reached.
        navBackLambda.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MainActivityCompanion mainActivityCompanion = (MainActivityCompanion) it.next();
            Object obj = mainActivityCompanion.listener;
            // The same media source, read once above, goes into every listener's task.
            TabClickHandler.postOrRun(mainActivityCompanion.handler, new m_2(this, obj, navBackLambda, feedItemKeyFactory, 7));
        }
    }
}
