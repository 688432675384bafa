/*
 * A UiEvent subtype adding no fields, shared through one static instance.
 */
package app.singleton;

public final class Singleton2 extends UiEvent {
    public static final Singleton2 instance = new Singleton2();
}
