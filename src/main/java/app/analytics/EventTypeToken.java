/*
 * Gson type token that carries the generic type PostHogEvent for deserialization.
 */
package app.analytics;

import com.google.gson.reflect.TypeToken;
import com.posthog.PostHogEvent;

public final class EventTypeToken extends TypeToken<PostHogEvent> {}
