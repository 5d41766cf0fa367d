// Stand-in for Minecraft's NearestAttackableTargetGoal, as the host's Mixin leaves it.
package net.minecraft.world.entity.ai.goal.target;

import com.calledex.mobsfriendly.mixin.NearestAttackableTargetGoalAccessor;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal implements NearestAttackableTargetGoalAccessor {
    private final Class<T> targetType;
    private final Predicate<LivingEntity> predicate;

    /**
     * Ignores mob and mustSee, which Minecraft keeps.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> predicate) {
        this.targetType = targetType;
        this.predicate = predicate;
    }

    @Override
    public Class<?> getTargetType() {
        return targetType;
    }

    // The first of the entities that this goal would attack, or null.
    public Entity findTarget(Iterable<Entity> entities) {
        // Order alone decides here; Minecraft's findTarget picks the nearest candidate in the
        // level.
        for (Entity entity : entities) {
            if (targetType.isInstance(entity) && predicate.test(targetType.cast(entity))) {
                return entity;
            }
        }
        return null;
    }
}
