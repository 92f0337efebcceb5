// Stand-in of the game's net.minecraft.network.syncher.EntityDataSerializers for running the mod here.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /**
     * Empty markers with no network encoding, unlike the game's serializers.
     */
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {
    };
}
