// Stand-in of the game's net.minecraft.sounds.SoundEvents for running the mod here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only ten sounds, created without being registered; the game's SoundEvents registers each of its
 * many sounds.
 */
public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = create("block.amethyst_block.chime");
    public static final SoundEvent BEACON_AMBIENT = create("block.beacon.ambient");
    public static final SoundEvent BEACON_POWER_SELECT = create("block.beacon.power_select");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = create("entity.elder_guardian.curse");
    public static final SoundEvent END_PORTAL_SPAWN = create("block.end_portal.spawn");
    public static final SoundEvent PORTAL_TRAVEL = create("block.portal.travel");
    public static final SoundEvent PORTAL_TRIGGER = create("block.portal.trigger");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = create("block.respawn_anchor.charge");
    public static final SoundEvent SCULK_CATALYST_BLOOM = create("block.sculk_catalyst.bloom");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = create("block.sculk_shrieker.shriek");

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
