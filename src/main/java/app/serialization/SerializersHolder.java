/*
 * Holds one shared instance that exposes the serializers module taken from FollowListItemKt, along
 * with a fixed version number of 2.
 */
package app.serialization;

import kotlinx.serialization.modules.SerializersModule;

public final class SerializersHolder {
    public static final CropTransform Companion = new CropTransform();
    public static final SerializersHolder instance = new SerializersHolder();
    public final SerializersModule serializersModule;
    public final int version;

    public SerializersHolder() {
        SerializersModule serializersModule;
        // Reading this static field initializes FollowListItemKt first, so that class's setup runs
        // inside this constructor, which itself runs when SerializersHolder is initialized.
        serializersModule = FollowListItemKt.serializersModule;
        this.serializersModule = serializersModule;
        this.version = 2;
    }
}
