/*
 * Interface whose only member exposes the WindowFeatureCompanion singleton as Companion.
 */
package window.layout;

public interface WindowFeature {

    public static final WindowFeatureCompanion Companion = WindowFeatureCompanion.INSTANCE;
}
