// Stand-in for the game server: loads the mod and its config, spawns entities and fires their join event.
package host;

import com.calledex.mobsfriendly.MobsFriendly;
import com.calledex.mobsfriendly.event.EntityJoinHandler;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Files.createDirectories(Path.of("config"));
        try (FileConfig config = FileConfig.of("config/mobs_friendly-common.toml", TomlFormat.instance())) {
            config.load();
            run(config, args).forEach(System.out::println);
            config.save();
        }
    }

    // Arguments: entity ids with optional "#tag" pieces.
    public static List<String> run(Config config, String... args) {
        new MobsFriendly();
        ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).setConfig(config);
        Map<Entity, String> spawned = new LinkedHashMap<>();
        for (String arg : args) {
            String[] pieces = arg.split("#");
            String[] id = pieces[0].split(":", 2);
            EntityType type = new EntityType();
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id[0], id[1]), type);
            Entity entity;
            if (pieces[0].equals("minecraft:player")) {
                entity = new Player(type);
            } else {
                Mob mob = new Mob(type);
                mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(mob, Player.class, true, target -> true));
                entity = mob;
            }
            entity.m_19880_().addAll(List.of(pieces).subList(1, pieces.length));
            spawned.put(entity, arg);
            // The handler is called directly with a new Level, whereas a Forge server posts
            // EntityJoinLevelEvent on its event bus when an entity is added to a level.
            EntityJoinHandler.onEntityJoin(new EntityJoinLevelEvent(entity, new Level(false)));
        }
        List<String> lines = new ArrayList<>();
        spawned.forEach((entity, name) -> {
            if (entity instanceof Mob mob) {
                for (var wrapped : mob.f_21346_.m_148105_()) {
                    // Targets are sought only among the entities spawned here, unlike Minecraft's
                    // NearestAttackableTargetGoal, which searches the level near the mob.
                    Entity target = ((NearestAttackableTargetGoal<?>) wrapped.m_26015_()).findTarget(spawned.keySet());
                    lines.add(name + " attacks " + (target == null ? "nobody" : spawned.get(target)));
                }
            }
        });
        return lines;
    }
}
