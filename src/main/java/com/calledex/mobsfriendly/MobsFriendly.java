/*
 * Mod entry point: its constructor registers MobsFriendlyConfig.SPEC as a COMMON config, and
 * MOD_ID and the shared LOGGER are reused by the entity-join event handler.
 */
package com.calledex.mobsfriendly;

import com.calledex.mobsfriendly.config.MobsFriendlyConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MobsFriendly.MOD_ID)
public class MobsFriendly {
    public static final String MOD_ID = "mobs_friendly";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public MobsFriendly() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MobsFriendlyConfig.SPEC);
    }
}
