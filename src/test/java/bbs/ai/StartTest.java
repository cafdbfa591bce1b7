/*
 * Loads the mod against a config file written beforehand, in which some values fail their checks.
 * It then verifies which settings fell back to defaults and that the file's XP and easyHarvest
 * values take effect on grown wheat.
 */
package bbs.ai;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class StartTest {

    @TempDir
    Path gameDir;

    @Test
    void loadsModWithItsConfigFile() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // baseXpMin and baseXpMax of 3 are valid; -1, the bare "wheat" and "SOMETIMES" are the
        // values expected to be replaced.
        Files.writeString(gameDir.resolve("config/agrarian_insight-common.toml"), String.join("\n",
                "easyHarvest = false", "baseXpMin = 3", "baseXpMax = 3", "bonusXpMax = -1", "filterCrops = [\"wheat\"]", "autoReplantMode = \"SOMETIMES\""));
        Launcher.loadMod(AgrarianInsight.class, gameDir);
        // values that fail their checks get their defaults
        assertEquals(List.of(), AgrarianConfig.CONFIG.filterCrops.get());
        assertEquals(1, AgrarianConfig.CONFIG.bonusXpMax.get());
        assertEquals(AgrarianConfig.autoReplantModeEnum.REPLANT_FROM_HANDS, AgrarianConfig.getAutoReplantMode());

        Level level = new Level(false);
        Player player = new Player(level);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player));
        // The hand is empty, so there is no bonus orb, and the bare break event spawns no item
        // drops.
        assertEquals("[experience orb 3]", level.entities.toString());
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos)).isCanceled());
    }
}
