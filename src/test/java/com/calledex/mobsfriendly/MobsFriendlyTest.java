/*
 * Each case sets the entity and tag rule lists in an in-memory config, spawns the named entities
 * through StandInServer and compares the "mob attacks target" lines it returns. A goal takes the
 * first entity it accepts in spawn order, so a case can only show a mob sparing a player who is
 * listed before that mob's target.
 */
package com.calledex.mobsfriendly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calledex.mobsfriendly.event.EntityJoinHandler;
import com.electronwill.nightconfig.core.Config;

import host.StandInServer;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.junit.Test;

public class MobsFriendlyTest {

    /**
     * Returns one line per target goal of each spawned mob, in spawn order.
     */
    private static List<String> run(List<String> entityRules, List<String> tagRules, String... args) {
        Config config = Config.inMemory();
        config.set("entity_rules.entries", entityRules);
        config.set("tag_rules.entries", tagRules);
        return StandInServer.run(config, args);
    }

    @Test
    public void invalidOrMissingListsGetTheirOwnDefaults() {
        Config config = Config.inMemory();
        // One list holds an integer element and the tag list is absent. The expected lines hold
        // only if the spec's correction puts back both defaults.
        config.set("entity_rules.entries", List.of(1));
        assertEquals(List.of("minecraft:zombie attacks minecraft:player#skeleton_friend", "minecraft:skeleton#friendly_skeleton attacks minecraft:player#zombie_ally"),
                StandInServer.run(config, "minecraft:zombie", "minecraft:skeleton#friendly_skeleton", "minecraft:player#zombie_ally", "minecraft:player#skeleton_friend"));
    }

    /**
     * Player#x is listed first yet skipped, so rule x, not the later y, is the one applied.
     */
    @Test
    public void entityIdRuleReplacesThePlayerGoal() {
        // Skips an entry without '=', trims, and the first match wins.
        assertEquals(List.of("minecraft:zombie attacks minecraft:player"),
                run(List.of("minecraft:zombie", " minecraft:zombie=x ", "minecraft:zombie = y"), List.of(),
                        "minecraft:zombie", "minecraft:player#x", "minecraft:player"));
    }

    /**
     * Rule b spares player#y, so the goal passes it and takes player#x. Had rule a decided,
     * player#y would have been the target.
     */
    @Test
    public void mobTagRuleGoesByRuleOrder() {
        // The mob's tags come as a, b: rule b decides.
        assertEquals(List.of("minecraft:skeleton#a#b attacks minecraft:player#x"),
                run(List.of(), List.of("b = y", "a = x"), "minecraft:skeleton#a#b", "minecraft:player#y", "minecraft:player#x"));
    }

    @Test
    public void emptyRuleOrClientSideLeavesMobAlone() {
        // An empty player tag also stops the tag rules.
        assertEquals(List.of("minecraft:creeper#x attacks minecraft:player#x"),
                run(List.of("minecraft:creeper ="), List.of("x = x"), "minecraft:creeper#x", "minecraft:player#x"));
        // Second case: a mob on a client-side level whose type was never registered.
        Mob mob = new Mob(new EntityType());
        // Tag x matches rule x = x, which the shared ModLoadingContext still holds from the run
        // above.
        mob.m_19880_().add("x");
        var goal = new NearestAttackableTargetGoal<>(mob, Player.class, true, target -> true);
        mob.f_21346_.m_25352_(2, goal);
        EntityJoinHandler.onEntityJoin(new EntityJoinLevelEvent(mob, new Level(true)));
        // assertSame demands the very goal added above, not a replacement.
        assertSame(goal, mob.f_21346_.m_148105_().iterator().next().m_26015_());
    }
}
