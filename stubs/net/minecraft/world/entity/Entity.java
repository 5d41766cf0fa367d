// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

public class Entity {
    private final EntityType type;
    private final Set<String> tags = new HashSet<>();

    /**
     * Takes no Level, unlike Minecraft's Entity, whose constructor also takes the level.
     */
    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType m_6095_() {
        return type;
    }

    public Set<String> m_19880_() {
        return tags;
    }
}
