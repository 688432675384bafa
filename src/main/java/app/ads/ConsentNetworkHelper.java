/*
 * Serves several roles, chosen by kind and by which interface it is called through; target holds
 * the one object each role acts on. These roles are a consent-update failure listener that logs
 * and refreshes a ConsentManager, a per-call EventListener factory, a matcher that scores
 * candidates against an expected p_2, a bridge from a Deferred to a listenable future, a notifier
 * that applies target to a listener, and a sender that POSTs a gzipped JSON body and turns the
 * HTTP outcome into an f_2. None of the constructors store their origin argument or their extra
 * arguments.
 */
package app.ads;

import android.util.Log;

import bb.q2_2;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.encoders.EncodingException;

import g2.d0;
import g2.f0_2;
import g2.i0;
import g2.m0;
import g2.p_2;
import g2.y0_2;

import j1.CompletionCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kc.Deferred;
import kc.Job;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import p2.b0_2;

import w2.x;
import w2.y;

import x7.v_2;

import z2.q_2;

public final class ConsentNetworkHelper implements ConsentInformation.OnConsentInfoUpdateFailureListener, j2.i_2, EventListener.Factory, x, androidx.concurrent.futures.l_2 {
    /**
     * Chooses the branch taken by invoke. The long-taking constructor always sets 10 and the
     * five-argument constructor always sets 9.
     */
    public final int kind;
    /**
     * Its runtime type must match the role being used, or the cast in that role throws
     * ClassCastException.
     */
    public final Object target;

    public ConsentNetworkHelper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns 1 only when the candidate's b equals the expected m, or equals y.b of the expected,
     * and c(expected, false) is true. If b matches neither, the result is 0 and c is never called.
     */
    @Override // w2.x
    public int a(Object obj) {
        p_2 expected = (p_2) this.target;
        w2.l_2 candidate = (w2.l_2) obj;
        String str = candidate.b;
        if (str.equals(expected.m) || str.equals(y.b(expected))) {
            return candidate.c(expected, false) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Registers a CompletionCallback of kind 5, holding the completer and the job, to run when the
     * Deferred in target completes. The returned string serves as the future's debug description.
     */
    @Override // androidx.concurrent.futures.l_2
    public Object attachCompleter(androidx.concurrent.futures.k completer) {
        Job job = (Deferred) this.target;
        job.invokeOnCompletion(new CompletionCallback(5, completer, job));
        return "Deferred.asListenableFuture";
    }

    /**
     * Sends a POST to the URL in request.b with the body from request.c, and returns an f_2
     * holding the status, an optional redirect URL and a long taken from the response body.
     */
    public v2.f_2 send(q2_2 request) throws IOException {
        w7.b_2 backend = (w7.b_2) this.target;
        URL url = (URL) request.b;
        String str = "TRuntime.".concat("CctTransportBackend");
        // Logging happens only when the tag is loggable at INFO level, which is 4.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's g field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. Status 301, 302 or 307 is returned with its Location so
        // the caller can decide what to do.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = (String) request.d;
        // The API key header is added only when request.d is non-null.
        if (str2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        // Failures while writing the body are answered with 500 (no connection) or 400 (encoding)
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backend.a.encode((x7.n_2) request.c, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            ac.a_2.t(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new v2.f_2(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            ac.a_2.t(e2, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new v2.f_2(400, null, 0L);
        }
        // The body stream was already closed by the try block, and reading the response code then
        // waits for the server's status.
        int responseCode = httpURLConnection.getResponseCode();
        String str3 = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        ac.a_2.n("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ac.a_2.n("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // If the Location header is missing or malformed, new URL throws a
            // MalformedURLException, which leaves send as an IOException.
            return new v2.f_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            // Every other non-200 status, such as 404 or 503, returns with no URL and 0.
            return new v2.f_2(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The reader goes to v_2.a, and the a field of the value it returns becomes the third
            // value of the result.
            return new v2.f_2(responseCode, null, v_2.a(new BufferedReader(new InputStreamReader(stream))).a);
        }
    }

    /**
     * Passes the shared EventListener in target and the call to _UtilJvmKt.b, and returns whatever
     * that produces.
     */
    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    /**
     * Applies target to the received listener according to kind. Kinds 1 to 5 call a method on an
     * m0, and kind 4 passes the O field of the target's a. Kinds 7 to 9 write fields of a q2.h_2.
     * Any other kind only null-checks the listener.
     */
    @Override // j2.i_2
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((m0) obj).l((d0) this.target);
                return;
            case 2:
                ((m0) obj).g((y0_2) this.target);
                return;
            case 3:
                ((m0) obj).B((i2.c_2) this.target);
                return;
            case 4:
                ((m0) obj).l(((b0_2) this.target).a.O);
                return;
            case 5:
                ((m0) obj).x((f0_2) this.target);
                return;
            case 7:
                ((q2.h_2) obj).n = (i0) this.target;
                return;
            case 8:
                p2.g_2 delta = (p2.g_2) this.target;
                q2.h_2 listener = (q2.h_2) obj;
                // Kind 8 adds to the fields instead of replacing them: if x_2 is 10 and delta.g is
                // 3, x_2 becomes 13, and y grows by delta.e in the same way.
                listener.x_2 += delta.g;
                listener.y += delta.e;
                return;
            case 9:
                z2.v_2 value = (z2.v_2) this.target;
                q2.h_2 listener2 = (q2.h_2) obj;
                listener2.getClass();
                // Copies the a field of the z2.v_2, which the five-argument constructor stored,
                // into the listener's v.
                listener2.v = value.a;
                return;
            default:
                ((q2.h_2) obj).getClass();
                return;
        }
    }

    /**
     * Expects a non-null formError, since its code and message are read directly. The
     * ConsentManager is refreshed even when the update fails.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) this.target;
        android.util.Log.w("AdConsent", "Consent info update failed " + formError.getErrorCode() + ": " + formError.getMessage());
        consentManager.refresh();
    }

    /**
     * Stores kind and target only, and the origin argument is dropped.
     */
    public ConsentNetworkHelper(q2.a_2 origin, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Always sets kind 10, which invoke handles in its default branch. The origin and the long are
     * not kept.
     */
    public ConsentNetworkHelper(q2.a_2 origin, Object obj, long j) {
        this.kind = 10;
        this.target = obj;
    }

    /**
     * Always sets kind 9 and keeps only the z2.v_2 value. The origin, info, error and flag are
     * dropped.
     */
    public ConsentNetworkHelper(q2.a_2 origin, q_2 info, z2.v_2 value, IOException error, boolean flag) {
        this.kind = 9;
        this.target = value;
    }
}
