/*
 * Mixin accessor exposing NearestAttackableTargetGoal's targetType field, so EntityJoinHandler can
 * cast a goal to it and read the class it targets.
 */
package com.calledex.mobsfriendly.mixin;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NearestAttackableTargetGoal.class)
public interface NearestAttackableTargetGoalAccessor {
    @Accessor("targetType")
    Class<?> getTargetType();
}
