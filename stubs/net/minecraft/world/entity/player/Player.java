// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Concrete here, unlike Minecraft's abstract Player.
 */
public class Player extends LivingEntity {
    public Player(EntityType type) {
        super(type);
    }
}
