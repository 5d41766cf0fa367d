/*
 * When a Mob joins a level, replaces its player-targeting goals with one that skips players
 * carrying a configured tag. The required tag comes from entity-ID rules first and mob-tag rules
 * second, and without a non-empty tag the mob is left untouched. Otherwise the old
 * player-targeting goals are removed, using the mixin accessor to read their target type, before
 * one conditional goal is added, so the old goals cannot still select protected players.
 */
package com.calledex.mobsfriendly.event;

import com.calledex.mobsfriendly.MobsFriendly;
import com.calledex.mobsfriendly.config.MobsFriendlyConfig;
import com.calledex.mobsfriendly.mixin.NearestAttackableTargetGoalAccessor;

import java.util.Iterator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MobsFriendly.MOD_ID)
public class EntityJoinHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Stops here when the level's m_5776_() is true, so no lookup or goal change happens
        // there.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        // 1. 确定免受攻击所需的玩家标签
        String playerTag = null;
        // 首选规则：基于实体ID（使用注册键）
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (entityId != null) {
            playerTag = MobsFriendlyConfig.getPlayerTagForEntityId(entityId);
        }
        // 次选规则：基于生物自身标签
        if (playerTag == null) {
            playerTag = MobsFriendlyConfig.getPlayerTagForMobTag(mob.m_19880_());
        }

        // 若无有效玩家标签，不处理（仍正常攻击所有玩家）
        if (playerTag == null || playerTag.isEmpty()) {
            return;
        }

        MobsFriendly.LOGGER.info("Applying friendly rule to {}: player tag required = '{}'", mob, playerTag);

        // 2. 移除原有攻击玩家的目标选择器
        removePlayerAttackGoals(mob);

        // 3. 添加条件性敌对目标：仅攻击没有指定标签的玩家
        final String finalPlayerTag = playerTag;
        mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(mob, Player.class, true,
                target -> {
                    if (target instanceof Player player) {
                        return !player.m_19880_().contains(finalPlayerTag);
                    }
                    // Non-Player targets are accepted, so only the tag check can reject a
                    // candidate.
                    return true;
                }));
    }

    /**
     * 移除已添加的、目标类型为 Player 的 NearestAttackableTargetGoal
     */
    private static void removePlayerAttackGoals(Mob mob) {
        Iterator<WrappedGoal> iterator = mob.f_21346_.m_148105_().iterator();
        while (iterator.hasNext()) {
            WrappedGoal wrappedGoal = iterator.next();
            Goal goal = wrappedGoal.m_26015_();
            if (goal instanceof NearestAttackableTargetGoal<?> attackGoal) {
                // 通过 Mixin 访问器获取私有字段 targetType
                Class<?> targetType = ((NearestAttackableTargetGoalAccessor) attackGoal).getTargetType();
                // Compares class identity, so a goal whose target type is a Player subclass or a
                // broader type stays in place.
                if (targetType == Player.class) {
                    // Removes through the iterator so the ongoing traversal of m_148105_() is not
                    // disturbed.
                    iterator.remove();
                    MobsFriendly.LOGGER.debug("Removed player-targeting AI from {}", mob);
                }
            }
        }
    }
}
