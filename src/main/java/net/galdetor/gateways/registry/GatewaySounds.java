/*
 * Maps each gateway and Dweller event to a vanilla sound event through static getters. Callers ask
 * for a sound by its role, so the mapping can change here without touching them. Each getter
 * returns an existing SoundEvents constant, so this class registers nothing.
 */
package net.galdetor.gateways.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Sounds used by the gateways and the Dweller, all taken from vanilla.
 */
public final class GatewaySounds {
    private GatewaySounds() {}

    public static SoundEvent feed()       { return SoundEvents.RESPAWN_ANCHOR_CHARGE; }
    public static SoundEvent charge()     { return SoundEvents.BEACON_POWER_SELECT; }
    /**
     * This is separate from charge(), although both reuse beacon sounds.
     */
    public static SoundEvent chargeBed()  { return SoundEvents.BEACON_AMBIENT; }
    public static SoundEvent open()       { return SoundEvents.END_PORTAL_SPAWN; }
    public static SoundEvent returnOpen() { return SoundEvents.SCULK_CATALYST_BLOOM; }
    public static SoundEvent arrival()    { return SoundEvents.AMETHYST_BLOCK_CHIME; }
    public static SoundEvent travel()     { return SoundEvents.PORTAL_TRAVEL; }
    /**
     * The three Dweller getters borrow sounds from sculk, elder guardian and portal sources.
     */
    public static SoundEvent dwellerAmbient() { return SoundEvents.SCULK_SHRIEKER_SHRIEK; }
    public static SoundEvent dwellerSpot()    { return SoundEvents.ELDER_GUARDIAN_CURSE; }
    public static SoundEvent dwellerChase()   { return SoundEvents.PORTAL_TRIGGER; }
}
