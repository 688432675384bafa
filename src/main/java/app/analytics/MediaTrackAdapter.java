/*
 * One adapter class plays many roles, chosen by kind at construction, with target holding the
 * object that role works on. The track-label methods need target to be Resources: buildTrackLabel
 * settles a track's type, then joins parts from buildRoleFlags and buildTrackName through
 * joinNonEmpty. Every other method casts target to the one type it needs, such as MediaCodec, a
 * WebView provider factory, a continuation, CountDownLatch or InstanceHolder. Calling a method on
 * an instance built for another role throws ClassCastException.
 */
package app.analytics;

import android.content.res.Resources;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import audio.EventDispatcher;

import bridge.FactoryBridge;

import codec.BufferEnqueuer;

import com.syterex.deshichain.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import components.ActivityComponentBuilderImpl;

import core.ChartColorsVariant2;
import core.ProviderAdapter;

import coroutines.ActionLambda3;
import coroutines.Job2;

import decoder.BufferCryptoInfo;
import decoder.CryptoConfig;

import di.CropTransform;
import di.InstanceHolder;

import drm.MediaSourceEventDispatcher;
import drm.SessionError;

import functions.ColumnScopeContent;

import interop.InteropUtils;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import media.ActionLambda;
import media.ActionLambda2;
import media.ApplicationComponent;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import playback.PlaybackConfig;

import provider.ActionIdleState;
import provider.CropMode;

import renderer.EffectHelper;
import renderer.ExploreConstants;

import session.Session;

import util.LogUtil;
import util.PlatformUtil;

import widget.WidgetHost;

import wrapper.HostWrapper;

public final class MediaTrackAdapter implements CropMode, FactoryBridge, Session, OnCompleteListener, BufferEnqueuer, ChartColorsVariant2 {
    // Selects which role this instance plays.
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind's methods cast it to.
     */
    public Object target;

    /**
     * Only kinds 10 and 11 get a target here; kind 8 and every other kind leave it null.
     */
    public MediaTrackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = null;
                return;
            case 10:
                this.target = new PlaybackConfig(5, 1.0f, false);
                return;
            case 11:
                this.target = new SparseArray();
                return;
            default:
                return;
        }
    }

    /**
     * Adds a role label for each handled bit of roleFlags, in the order alternate, supplementary,
     * commentary, closed captions. Example: roleFlags 10 (bits 2 and 8) joins the alternate and
     * commentary labels. Either bit 64 or bit 1024 (mask 1088) adds closed captions. With no
     * handled bit set, the result is empty.
     */
    public String buildRoleFlags(ApplicationComponent track) {
        Resources resources = (Resources) this.target;
        int roleFlags = track.roleFlags;
        String roles = (roleFlags & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
        if ((roleFlags & 4) != 0) {
            roles = this.joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            roles = this.joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        return (roleFlags & 1088) != 0 ? this.joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions)) : roles;
    }


    /**
     * Builds a display label by taking the type from the MIME type, or from codecs and dimensions
     * when that is unknown, then joining type-specific parts. If every part is empty, it falls
     * back to an unknown-track string that names the language when one is set.
     */
    public String buildTrackLabel(ApplicationComponent track) {
        String text;
        Resources resources = (Resources) this.target;
        String sampleMimeType = track.sampleMimeType;
        int bitrate = track.bitrate;
        int channelCount = track.channelCount;
        int height = track.height;
        int width = track.width;
        int trackStatus = ActionLambda.getTrackType(sampleMimeType);
        String codecs = track.codecs;
        if (trackStatus == -1) {
            // Derive the track type from the codecs when the MIME type is not known.
            String videoMediaMimeType = null;
            if (codecs != null) {
                for (String codec : PlatformUtil.splitCodecs(codecs)) {
                    String mediaMimeType = ActionLambda.getMediaMimeType(codec);
                    if (mediaMimeType != null && ActionLambda.isVideo(mediaMimeType)) {
                        videoMediaMimeType = mediaMimeType;
                        break;
                    }
                }
            }
            if (videoMediaMimeType != null) {
                trackStatus = 2;
            } else {
                // With no video codec, a codec with an audio MIME type makes the type 1. A null
                // codecs string skips both scans.
                if (codecs != null) {
                    String[] codecList = PlatformUtil.splitCodecs(codecs);
                    int length = codecList.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            videoMediaMimeType = null;
                            break;
                        }
                        videoMediaMimeType = ActionLambda.getMediaMimeType(codecList[index]);
                        if (videoMediaMimeType != null && ActionLambda.isAudio(videoMediaMimeType)) {
                            break;
                        }
                        index++;
                    }
                }
                if (videoMediaMimeType != null) {
                    trackStatus = 1;
                } else if (width != -1 || height != -1) {
                    trackStatus = 2;
                } else if (channelCount != -1 || track.sampleRate != -1) {
                    trackStatus = 1;
                }
            }
        }
        String bitrateText = "";
        if (trackStatus == 2) {
            String videoRoleFlags = this.buildRoleFlags(track);
            // The resolution is shown only when both width and height are known, that is, not -1.
            String videoResolution = (width == -1 || height == -1) ? "" : resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height));
            if (bitrate != -1) {
                // The bitrate is shown in millions: 2500000 becomes 2.5f for the format string.
                bitrateText = resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f));
            }
            text = this.joinNonEmpty(videoRoleFlags, videoResolution, bitrateText);
        } else if (trackStatus == 1) {
            String audioTrackDisplayName = this.buildTrackName(track);
            String channels;
            // Count 1 is mono, 2 is stereo, 6 or 7 is 5.1, and 8 is 7.1. Other counts of 3 or more
            // show plain surround. Unknown or non-positive counts add nothing.
            if (channelCount == -1 || channelCount < 1) {
                channels = "";
            } else if (channelCount == 1) {
                channels = resources.getString(R.string.exo_track_mono);
            } else if (channelCount == 2) {
                channels = resources.getString(R.string.exo_track_stereo);
            } else if (channelCount == 6 || channelCount == 7) {
                channels = resources.getString(R.string.exo_track_surround_5_point_1);
            } else if (channelCount != 8) {
                channels = resources.getString(R.string.exo_track_surround);
            } else {
                channels = resources.getString(R.string.exo_track_surround_7_point_1);
            }
            if (bitrate != -1) {
                bitrateText = resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f));
            }
            text = this.joinNonEmpty(audioTrackDisplayName, channels, bitrateText);
        } else {
            text = this.buildTrackName(track);
        }
        if (text.length() != 0) {
            return text;
        }
        String language = track.language;
        // A null, empty or whitespace-only language gives the generic unknown label. Otherwise the
        // language code goes into the named variant.
        if (language == null || language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown);
        }
        return resources.getString(R.string.exo_track_unknown_name, language);
    }

    /**
     * Joins the language's display name with the role labels. When both are empty, it falls back
     * to the track label, or to an empty string.
     */
    public String buildTrackName(ApplicationComponent track) {
        String language = track.language;
        String trackId = track.label;
        String trackName;
        // An empty language or "und" adds no language name.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            trackName = "";
        } else {
            // From SDK 21 the language is parsed as a full tag; before that, the whole string
            // becomes the language code.
            Locale locale = PlatformUtil.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale defaultLocale = PlatformUtil.SDK_INT >= 24
                    ? Locale.getDefault(Locale.Category.DISPLAY)
                    : Locale.getDefault();
            trackName = locale.getDisplayName(defaultLocale);
            if (!TextUtils.isEmpty(trackName)) {
                try {
                    // Only the first code point is uppercased, so a surrogate pair stays whole. If
                    // the step throws, the name is kept unchanged.
                    int charCount = trackName.offsetByCodePoints(0, 1);
                    String template = trackName.substring(0, charCount);
                    trackName = template.toUpperCase(defaultLocale) + trackName.substring(charCount);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }
        String tempName = joinNonEmpty(trackName, buildRoleFlags(track));
        if (TextUtils.isEmpty(tempName)) {
            if (TextUtils.isEmpty(trackId)) {
                tempName = "";
            } else {
                tempName = trackId;
            }
        }
        return tempName;
    }

    /**
     * Skips empty items and nests each new item with the result so far through the exo_item_list
     * format. For example, ("English", "", "Stereo") formats "English" with "Stereo". A null item
     * throws NullPointerException, and an all-empty input gives "".
     */
    public String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    Resources resources = (Resources) this.target;
                    result = resources.getString(R.string.exo_item_list, result, item);
                }
            }
        }
        return result;
    }

    /**
     * Logs the error, then posts a kind-4 ExploreConstants task carrying it to the dispatcher's
     * handler. With no handler, nothing is posted. The target must be an EffectHelper.
     */
    public void onSinkError(Exception exception) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", exception);
        EventDispatcher eventDispatcher = ((EffectHelper) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new ExploreConstants(eventDispatcher, exception, 4));
        }
    }

    @Override
    public final void maybeThrowException() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final String[] getSupportedFeatures2() {
        // Forwards to the WebView provider factory held in target.
        return((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * The session methods return fixed values: the empty UUID constant, state 1, and target as the
     * error. So target must be a SessionError when getError runs.
     */
    public final UUID getUuid() {
        return ActionLambda2.EMPTY_UUID;
    }

    public final int getState() {
        return 1;
    }

    public final SessionError getError()
    {
        return (SessionError) this.target;
    }

    public final void acquire(MediaSourceEventDispatcher eventDispatcher) {
    }

    public final void release(MediaSourceEventDispatcher eventDispatcher) {
    }

    public final CryptoConfig getCryptoConfig() {
        return null;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // InteropUtils.castTo wraps the factory's raw result as the boundary interface; getStatics
        // does the same for the statics object.
        return (WebViewProviderBoundaryInterface) InteropUtils.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) InteropUtils.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }


    public final boolean isSupported(String mimeType) {
        return false;
    }

    /**
     * Passes the bundle straight to the MediaCodec held in target.
     */
    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public final void flush() {
    }

    /**
     * Always queues from offset 0, using the framework CryptoInfo wrapped by cryptoInfo.
     */
    @Override
    public final void queueSecureInputBuffer2(int index, BufferCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Reorders the arguments into MediaCodec's (index, offset, size, presentationTimeUs, flags)
     * order, with offset fixed at 0.
     */
    @Override
    public final void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Reads the handler's state under its lock. An active handler counts as ready; otherwise it is
     * ready only if startedAt is positive and it is not stopped. Example: inactive with startedAt
     * 0 gives false, while inactive with startedAt 1500 and not stopped gives true.
     */
    public final boolean isPlaybackReady() {
        PointerEventHandler pointerEventHandler = (PointerEventHandler) this.target;
        synchronized (pointerEventHandler.lock) {
            if (!pointerEventHandler.active) {
                Long startedAt = pointerEventHandler.startedAt;
                if (startedAt != null && startedAt > 0L) {
                    return !pointerEventHandler.stopped;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 12 resumes a continuation with the task's outcome. Every other kind counts down a
        // latch, which releases threads waiting for completion.
        switch (this.kind) {
            case 12:
                ActionLambda3 continuation = (ActionLambda3) this.target;
                Exception e = task.getException();
                // An exception is checked first, so it resumes with a failure even if the task is
                // also cancelled. A cancelled task with no exception cancels the continuation with
                // no cause.
                if (e == null) {
                    if (task.isCanceled()) {
                        continuation.cancel(null);
                    } else {
                        continuation.resumeWith(task.getResult());
                    }
                } else {
                    continuation.resumeWith(InteropUtils.createFailure(e));
                }
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    @Override
    public final Object get() {
        // Reads the holder's current value on each call.
        InstanceHolder holder = (InstanceHolder) this.target;
        Object t = holder.value;
        return t;
    }

    /**
     * Builds a provider chain over holder, where a kind-2 adapter exposes the holder's value and
     * ActionIdleState.memoize wraps each stage. The order matters because later stages take
     * earlier providers as inputs. The last provider becomes target.
     */
    public MediaTrackAdapter(InstanceHolder holder) {
        this.kind = 3;
        MediaTrackAdapter holderAdapter = new MediaTrackAdapter(holder, 2);
        CropMode firstProvider = ActionIdleState.memoize(new CropTransform(holderAdapter, 1));
        CropMode roomProvider = ActionIdleState.memoize(new androidx.room.b_2(26, holderAdapter, firstProvider));
        CropMode secondProvider = ActionIdleState.memoize(new CropTransform(holderAdapter, 0));
        CropMode componentProvider = ActionIdleState.memoize(new ActivityComponentBuilderImpl(roomProvider, secondProvider, holderAdapter, 11));
        target = ActionIdleState.memoize(new ProviderAdapter(componentProvider, 25));
    }

    public MediaTrackAdapter(Job2 Job, ColumnScopeContent localKt) {
        kind = 9;
        target = localKt;
    }

    public MediaTrackAdapter(Resources resources) {
        kind = 4;
        // getClass() throws NullPointerException on null, so a null Resources fails here instead
        // of in the label methods.
        resources.getClass();
        target = resources;
    }

    public MediaTrackAdapter(WidgetHost host) {
        kind = 5;
        // Kind 5 stores the host inside a HostWrapper, not the host itself.
        target = new HostWrapper(host);
    }

    /**
     * The caller must pair kind with a target of the type that kind's methods cast to.
     */
    public MediaTrackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
