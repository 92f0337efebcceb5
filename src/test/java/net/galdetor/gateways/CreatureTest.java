/*
 * Tests modular creatures and the Hollow Dweller on a server started through Console. It covers
 * spawning in a rolled inhabited dimension, the attributes, goals, flight and names a profile
 * gives, death effects (loot, splitting, an explosion), despawn rules and the Dweller's phases.
 * The helpers create a creature from a profile, list every creature in a large box and reduce goal
 * sets to their classes. Most checks advance time with tick step and read what the console
 * printed.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.entity.DwellerEntity;
import net.galdetor.gateways.entity.DwellerEntity.Phase;
import net.galdetor.gateways.entity.ModularCreature;
import net.galdetor.gateways.registry.ModEntities;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreatureTest {
    @TempDir Path world;

    /**
     * The profile's chassis picks the entity type. The position and profile are set before the
     * entity is added, so it enters the level already configured.
     */
    static ModularCreature creature(ServerLevel level, String profile, double x, double y, double z) {
        ModularCreature creature = ModEntities.CHASSIS.get(ProfileRegistry.creature(profile).chassis()).get().create(level);
        creature.moveTo(x, y, z);
        creature.setProfileId(profile);
        level.addFreshEntity(creature);
        return creature;
    }

    static List<ModularCreature> all(ServerLevel level) {
        // Spans -999 to 999 across and -99 to 999 up, which covers every position these tests use.
        return level.getEntitiesOfClass(ModularCreature.class, new AABB(-999, -99, -999, 999, 999, 999));
    }

    static Set<Class<?>> goals(Set<WrappedGoal> goals) {
        // Only the goal classes are kept, so duplicate goals collapse and tests check presence
        // alone.
        return goals.stream().map(w -> w.getGoal().getClass()).collect(Collectors.toSet());
    }

    @Test
    void anInhabitedDimensionFillsTheRingUpToTheCapsAndGetsOneDweller() {
        try (Console console = new Console(world)) {
            ServerPlayer player = console.session.player;
            // With false as the second argument, 80 ticks in the rolled dimension spawn no
            // creature.
            console.run("prismatic travel earthlike false 1", "tick step 80");
            assertTrue(all((ServerLevel) player.level()).isEmpty());
            console.run("prismatic travel earthlike true 7");
            // The player is in the second rolled dimension now, so its level and recipe are read
            // after the travel.
            ServerLevel level = (ServerLevel) player.level();
            DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
            // Each creature is checked once, on the tick it first appears.
            Set<ModularCreature> seen = new HashSet<>();
            int most = 0;
            for (int tick = 0; tick < 800; tick++) {
                console.run("tick step 1");
                // Spawned at the end of the tick, so still where the spawner put them.
                for (ModularCreature c : all(level)) {
                    if (!seen.add(c)) continue;
                    assertTrue(recipe.creatures().contains(c.profileId()), c.profileId());
                    double d = Math.hypot(c.getX() - player.getX(), c.getZ() - player.getZ());
                    // Spawns land in a ring more than 16 and less than 72 blocks from the player,
                    // horizontally.
                    assertTrue(d > 16 && d < 72, d + " " + c);
                    // Max health comes straight from the creature's profile.
                    assertEquals(ProfileRegistry.creature(c.profileId()).attributes().maxHealth(), c.getMaxHealth(), 1e-6);
                }
                int nearby = level.getEntitiesOfClass(ModularCreature.class, player.getBoundingBox().inflate(64)).size();
                // The count near the player must never pass 17 + 6, on any of the 800 ticks.
                assertTrue(nearby <= 17 + 6, "" + nearby);
                most = Math.max(most, nearby);
            }
            // The peak must reach 18, so spawning has to fill the area well beyond a handful
            // within the 800 ticks.
            assertTrue(most >= 18, "at most " + most + " creatures near the player");
            // One Dweller arrives with the inhabited dimension, and only one.
            assertEquals(1, level.getEntities(ModEntities.HOLLOW_DWELLER.get(), e -> true).size(), "Hollow Dwellers");
        }
    }

    @Test
    void aProfileGivesAttributesGoalsFlightAndANameOnlyWithTheRule() {
        try (Console console = new Console(world)) {
            ServerLevel level = console.session.server.overworld();
            // Placed at y -60, the height every ground test in this class uses.
            ModularCreature stalker = creature(level, "pale_stalker", 5, -60, 5);
            assertEquals(24.0, stalker.getMaxHealth(), 1e-6);
            // Health starts at the profile's maximum, not at a default.
            assertEquals(24.0, stalker.getHealth(), 1e-6);
            assertEquals(5.0, stalker.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
            assertEquals(32.0, stalker.getAttributeValue(Attributes.FOLLOW_RANGE), 1e-6);
            assertTrue(goals(stalker.getGoalSelector().getAvailableGoals()).contains(MeleeAttackGoal.class));
            assertTrue(goals(stalker.getTargetSelector().getAvailableGoals()).contains(NearestAttackableTargetGoal.class));
            // Without flight the creature keeps a ground move control.
            assertFalse(stalker.getMoveControl() instanceof FlyingMoveControl);
            // Names are off until the game rule is set.
            assertNull(stalker.getCustomName());
            ModularCreature grazer = creature(level, "teal_grazer", -5, -60, 5);
            assertFalse(goals(grazer.getGoalSelector().getAvailableGoals()).contains(MeleeAttackGoal.class));
            // A passive profile gets no target goals at all.
            assertTrue(grazer.getTargetSelector().getAvailableGoals().isEmpty());
            // The rule is set before the ray is created, and the ray carries a name while the
            // stalker made earlier had none.
            console.run("gamerule prismaticShowCreatureNames true");
            ModularCreature ray = creature(level, "nebula_ray", 0, -50, 20);
            assertInstanceOf(FlyingMoveControl.class, ray.getMoveControl());
            assertInstanceOf(FlyingPathNavigation.class, ray.getNavigation());
            assertTrue(ray.isNoGravity());
            assertEquals("Nebula Ray", ray.getCustomName().getString());
            // The grazer avoids the player only below its flee fraction (0.4) of its health.
            var avoid = grazer.getGoalSelector().getAvailableGoals().stream().map(WrappedGoal::getGoal)
                .filter(g -> g instanceof AvoidEntityGoal).findFirst().orElseThrow();
            // At full health the avoid goal cannot start.
            assertFalse(avoid.canUse());
            // A player attack gives the avoid goal a player to flee from.
            grazer.hurt(level.damageSources().playerAttack(console.session.player), 9);
            // The hostile stalker takes the player for its target, walks up and hits him; the grazer runs off.
            String hits = console.run("tick step 40");
            assertEquals(console.session.player, stalker.getTarget());
            // The printed damage matches the stalker's attack damage of 5.0 set from its profile.
            assertTrue(hits.contains("[damage] 5.0 (mob)"), hits);
            // The grazer ends more than 8 blocks from the player.
            assertTrue(grazer.distanceTo(console.session.player) > 8.0F);
            // With no gravity, the ray holds its spawn height of -50 through the 40 ticks.
            assertEquals(-50.0, ray.getY(), 1e-6);
        }
    }

    @Test
    void deathDropsLootSplitsAndExplodes() {
        try (Console console = new Console(world)) {
            ServerLevel level = console.session.server.overworld();
            ServerPlayer player = console.session.player;
            // One tick first, before any creature is spawned.
            console.run("tick step 1");
            List<ItemEntity> drops = List.of();
            // Loot is not dropped on every death, so fresh moths are killed one by one, at x 20,
            // 21 and on, until some drop appears; 50 tries fail the test.
            for (int i = 0; drops.isEmpty(); i++) {
                assertTrue(i < 50, "no moth dropped its loot");
                ModularCreature moth = creature(level, "dusk_moth", 20 + i, -60, 20);
                moth.hurt(level.damageSources().playerAttack(player), 100);
                drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(-99, -99, -99, 99, 99, 99));
                for (ItemEntity drop : drops) {
                    assertTrue(ProfileRegistry.creature("dusk_moth").loot()
                        .contains(BuiltInRegistries.ITEM.getKey(drop.getItem().getItem()).toString()));
                    // Drops appear at the position where the moth died.
                    assertEquals(moth.position(), drop.position());
                }
            }

            ModularCreature gloop = creature(level, "gloop", 40, -60, 40);
            gloop.hurt(level.damageSources().playerAttack(player), 100);
            List<ModularCreature> children = all(level);
            // The dead gloop leaves exactly two children.
            assertEquals(2, children.size());
            for (ModularCreature child : children) {
                // Each child is 0.6 of the parent's scale and starts at half its max health.
                assertEquals(gloop.getScale() * 0.6F, child.getScale(), 1e-6);
                assertEquals(child.getMaxHealth() / 2, child.getHealth(), 1e-6);
            }
            // Saved and loaded back, as its chunk is, a child keeps its scale and health when the profile is reapplied.
            CompoundTag saved = new CompoundTag();
            // Saving and reading into a new entity imitates a chunk unload and reload.
            children.get(0).addAdditionalSaveData(saved);
            ModularCreature loaded = (ModularCreature) children.get(0).getType().create(level);
            loaded.readAdditionalSaveData(saved);
            // Three ticks let the loaded child reapply its profile before it is checked.
            for (int i = 0; i < 3; i++) loaded.tick();
            // Max health stays the profile's value, while scale and current health carry over from
            // the save.
            assertEquals(ProfileRegistry.creature("gloop").attributes().maxHealth(), loaded.getMaxHealth(), 1e-6);
            assertEquals(children.get(0).getScale(), loaded.getScale(), 1e-6);
            assertEquals(children.get(0).getHealth(), loaded.getHealth(), 1e-6);
            children.get(0).hurt(level.damageSources().playerAttack(player), 100);
            List<ModularCreature> grandchildren = all(level);
            // Removing the other child leaves only what the first child's death produced.
            grandchildren.remove(children.get(1));
            assertEquals(2, grandchildren.size());
            // Two splits give 0.6 times 0.6, which is 0.36 of the gloop's scale.
            assertTrue(grandchildren.get(0).getScale() < 0.45F);
            grandchildren.get(0).hurt(level.damageSources().playerAttack(player), 100);
            // The other child and the surviving grandchild remain, so a grandchild's death adds no
            // new creatures.
            assertEquals(2, all(level).size());

            // Spawned close to the player so the blast on its death reaches him.
            ModularCreature mite = creature(level, "brimstone_mite", 1.5, -60, 0.5);
            mite.hurt(level.damageSources().playerAttack(player), 100);
            // The player is hurt, and the damage is put down to the mite.
            assertTrue(player.getHealth() < 20.0F && player.getLastHurtByMob() == mite);
        }
    }

    @Test
    void creaturesDespawnByTheRulesAndTheDwellerKeepsItsVigil() {
        try (Console console = new Console(world)) {
            ServerLevel level = console.session.server.overworld();
            ServerPlayer player = console.session.player;
            // These three sit at different heights and distances to test the despawn rules: y -81,
            // x 300 and y 60.
            ModularCreature deep = creature(level, "teal_grazer", 5, -81, 5);
            ModularCreature far = creature(level, "teal_grazer", 300, 100, 0);
            ModularCreature near = creature(level, "nebula_ray", 5, 60, 5);
            DwellerEntity vigil = ModEntities.HOLLOW_DWELLER.get().create(level);
            vigil.moveTo(200, -60, 0);
            level.addFreshEntity(vigil);
            console.run("tick step 1");
            // One tick removes the deep grazer and the far grazer.
            assertTrue(deep.isRemoved() && far.isRemoved());
            // The ray near the player stays, and so does the Dweller 200 blocks out.
            assertFalse(near.isRemoved() || vigil.isRemoved());

            // Far away the Dweller only stalks or lies dormant; near, it may rush, never lies dormant.
            EnumSet<Phase> farPhases = EnumSet.noneOf(Phase.class);
            EnumSet<Phase> nearPhases = EnumSet.noneOf(Phase.class);
            // Each round creates fresh Dwellers at x 100 and x 10, ticks them once without adding
            // them to the level, and records the phase each picked.
            for (int i = 0; i < 100; i++) {
                for (double x : new double[] {100, 10}) {
                    DwellerEntity dweller = ModEntities.HOLLOW_DWELLER.get().create(level);
                    dweller.moveTo(x, -60, 0);
                    dweller.tick();
                    (x > 64 ? farPhases : nearPhases).add(dweller.phase());
                }
            }
            // Over 100 tries at distance 100, only these two phases appear, and both do.
            assertEquals(EnumSet.of(Phase.STALKING, Phase.DORMANT), farPhases);
            // At distance 10 every phase but DORMANT appears.
            assertEquals(EnumSet.complementOf(EnumSet.of(Phase.DORMANT)), nearPhases);
            // A single point of player damage is enough to switch the Dweller to rushing.
            vigil.hurt(level.damageSources().playerAttack(player), 1);
            assertEquals(Phase.RUSHING, vigil.phase());
        }
    }
}
