/*
 * Holds the two rule lists that map a mob to the player tag protecting players from it, and
 * answers lookups against them. The static block builds the spec and the Config holder in one
 * pass, keeping the spec for registration and the two list values for reading. Each lookup walks
 * its current list in order and returns the trimmed right side of the first matching entry, or
 * null.
 */
package com.calledex.mobsfriendly.config;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class MobsFriendlyConfig {

    public static final ForgeConfigSpec SPEC;

    private static class Config {
        final ForgeConfigSpec.ConfigValue<List<? extends String>> entityRules;
        final ForgeConfigSpec.ConfigValue<List<? extends String>> tagRules;

        Config(ForgeConfigSpec.Builder builder) {
            builder.comment("MobsFriendly 配置文件");

            builder.push("entity_rules");
            builder.comment("基于生物ID的规则，格式：\"生物ID = 玩家标签\"", "示例：\"minecraft:zombie = zombie_ally\"");
            // Both lists use the key entries, and the surrounding push and pop give them separate
            // paths; the validator only checks for String, so malformed lines still load and are
            // skipped at lookup.
            entityRules = builder.defineList("entries",
                    ImmutableList.of("minecraft:witch = witch_ally", "minecraft:zombie = zombie_ally"),
                    obj -> obj instanceof String);
            builder.pop();

            builder.push("tag_rules");
            builder.comment("基于生物自身标签的规则，格式：\"生物标签 = 玩家标签\"", "示例：\"pet_zombie = owner\"");
            tagRules = builder.defineList("entries",
                    ImmutableList.of("friendly_skeleton = skeleton_friend"),
                    obj -> obj instanceof String);
            builder.pop();
        }
    }

    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENTITY_RULES;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> TAG_RULES;

    static {
        Pair<Config, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Config::new);
        SPEC = pair.getRight();
        Config config = pair.getLeft();
        ENTITY_RULES = config.entityRules;
        TAG_RULES = config.tagRules;
    }

    /**
     * 根据生物 ID 获取免受该生物攻击所需的玩家标签，无匹配规则时返回 null
     */
    public static String getPlayerTagForEntityId(ResourceLocation entityId) {
        String idStr = entityId.toString();
        for (String entry : ENTITY_RULES.get()) {
            String[] parts = entry.split("=", 2);
            // Example: "minecraft:zombie = zombie_ally" splits at the first '=' into
            // "minecraft:zombie " and " zombie_ally"; trimmed, the left equals the ID and
            // "zombie_ally" is returned, while an entry without '=' gives one part and is skipped.
            if (parts.length == 2 && parts[0].trim().equals(idStr)) {
                return parts[1].trim();
            }
        }
        return null;
    }

    /**
     * 根据生物自身标签获取免受该生物攻击所需的玩家标签，无匹配规则时返回 null
     */
    public static String getPlayerTagForMobTag(Set<String> mobTags) {
        for (String entry : TAG_RULES.get()) {
            String[] parts = entry.split("=", 2);
            // List order decides ties: the first rule whose left side is any of the mob's tags
            // wins.
            if (parts.length == 2 && mobTags.contains(parts[0].trim())) {
                return parts[1].trim();
            }
        }
        return null;
    }
}
