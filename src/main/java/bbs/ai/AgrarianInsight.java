package bbs.ai;

import bbs.ai.event.BlockHarvestHandler;
import bbs.ai.event.RightClickHarvestHandler;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

//The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(AgrarianInsight.MODID)
public class AgrarianInsight {
    public static final String MODID = "agrarian_insight";
    private static final Logger LOGGER = LogUtils.getLogger();
    private RightClickHarvestHandler rightClickHarvestHandler = new RightClickHarvestHandler();
    private BlockHarvestHandler blockHarvestHandler = new BlockHarvestHandler();

    //The constructor for the mod class is an ideal place to register configs as well as event handlers.
    public AgrarianInsight(IEventBus modEventBus, ModContainer container) {
        // Registered as COMMON, so both client and server read these values.
        container.registerConfig(ModConfig.Type.COMMON, AgrarianConfig.CONFIG_SPEC);
        NeoForge.EVENT_BUS.register(blockHarvestHandler);
        modEventBus.addListener(this::setup);
    }

    /**
     * The right-click handler is registered once, and only if easyHarvest is on at common setup.
     * Changing easyHarvest later has no effect until the game restarts.
     */
    public void setup(final FMLCommonSetupEvent event) {
        if (AgrarianConfig.CONFIG.easyHarvest.get()) {
            NeoForge.EVENT_BUS.register(rightClickHarvestHandler);
        }
    }
}
