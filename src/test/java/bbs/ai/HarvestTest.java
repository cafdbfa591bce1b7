/*
 * Checks the mod's crop harvest handlers. Each check places a block state at one position in a
 * server-side level and posts a NeoForge break or right-click event on the global bus. It then
 * reads back the XP orbs and item entities the handlers spawned, the block left behind and the
 * inventory counts. The mod is loaded once for the class into a temp game dir, and each check sets
 * its config values through configure before acting. JUnit makes a new instance for every check,
 * so level and inventory start empty each time but carry over between the steps of one check.
 */
package bbs.ai;

import bbs.ai.util.GeneralUtils;

import com.electronwill.nightconfig.core.CommentedConfig;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class HarvestTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Age 7 counts as grown here; the immature case uses age 6 and expects nothing.
     */
    private static final BlockState GROWN_WHEAT = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);
    private static final BlockState GROWN_CARROTS = Blocks.CARROTS.defaultBlockState().setValue(CropBlock.AGE, 7);
    /**
     * Compared with the block state's text that harvestWith reads back; AIR is what remains when
     * no replant happened.
     */
    private static final String REPLANTED = "minecraft:wheat[age=0]";
    private static final String AIR = "minecraft:air";
    /**
     * The level's registry holds this enchantment under the namespace and path of its data file,
     * data/agrarian_insight/enchantment/agrarian_insight.json.
     */
    private static final ResourceLocation AGRARIAN_INSIGHT = ResourceLocation.fromNamespaceAndPath("agrarian_insight", "agrarian_insight");

    @TempDir
    static Path gameDir;

    private final Level level = new Level(false);
    private final Player player = new Player(level);
    private final Inventory inventory = player.getInventory();

    @BeforeAll
    static void loadMod() throws Exception {
        Launcher.loadMod(AgrarianInsight.class, gameDir);
    }

    // Hands the spec these values; the others take their defaults.
    private static void configure(Object... keysAndValues) {
        // Even positions are keys and odd positions their values; an odd number of arguments fails
        // at the last key with ArrayIndexOutOfBoundsException.
        CommentedConfig config = CommentedConfig.inMemory();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.set((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        AgrarianConfig.CONFIG_SPEC.acceptConfig(config);
    }

    private List<String> breakBlock(BlockState state) {
        level.setBlock(POS, state, 3);
        // Only the event is posted; nothing here removes the block or drops its items, so the list
        // holds just what the mod's handlers spawned.
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(POS, player));
        return spawned();
    }

    private PlayerInteractEvent.RightClickBlock rightClick(BlockState state) {
        level.setBlock(POS, state, 3);
        // The posted event is returned so callers can read whether it was canceled and with what
        // result; spawned entities stay for spawned() to collect.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, POS));
    }

    private List<String> spawned() {
        // toList makes a separate list, so clearing afterwards keeps the result and the next read
        // sees only newer entities.
        List<String> spawned = level.entities.stream().map(Object::toString).toList();
        level.entities.clear();
        return spawned;
    }

    private ItemStack hoe(int enchantmentLevel) {
        ItemStack hoe = new ItemStack(Blocks.WOODEN_HOE);
        // Level 0 still stores an entry, but getEnchantmentLevel gives 0 for it, the same as for
        // an unenchanted stack.
        hoe.enchant(GeneralUtils.getEnchantmentHolder(AGRARIAN_INSIGHT, level), enchantmentLevel);
        return hoe;
    }

    @Test
    void breakingGrownCropGivesBaseXpAndBonusByEnchantmentLevel() {
        configure("baseXpMin", 2, "baseXpMax", 2, "bonusXpMin", 5, "bonusXpMax", 5);
        // With min equal to max, every one of the 100 rounds must give exactly these orbs; level 0
        // gives the base orb only, level 4 adds one bonus orb of 5.
        for (int i = 0; i < 100; i++) {
            inventory.setItem(0, hoe(0));
            assertEquals(List.of("experience orb 2"), breakBlock(GROWN_WHEAT));
            inventory.setItem(0, hoe(4));
            assertEquals(List.of("experience orb 2", "experience orb 5"), breakBlock(GROWN_WHEAT));
        }
    }

    @Test
    void missingConfigFileWasWrittenWithDefaults() throws Exception {
        // The temp dir starts empty, so this file can only come from loading the mod.
        String written = Files.readString(gameDir.resolve("config/agrarian_insight-common.toml"));
        assertTrue(written.contains("#Is right-click harvesting enabled?\neasyHarvest = true\n"), written);
    }

    @Test
    void enchantmentIsLoadedFromData() {
        // The value comes from the JSON definition that RegistryAccess parsed.
        assertEquals(3, GeneralUtils.getEnchantmentHolder(AGRARIAN_INSIGHT, level).value().definition().<Integer>get("max_level"));
    }

    @Test
    void immatureCropOtherBlockAndClientSideGiveNothing() {
        configure();
        BlockState young = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6);
        assertEquals(List.of(), breakBlock(young));
        assertFalse(rightClick(young).isCanceled());
        assertEquals(List.of(), breakBlock(Blocks.DIRT.defaultBlockState()));

        // A separate client-side level and player: the right-click comes back canceled with
        // SUCCESS, yet nothing spawns and the wheat stays grown.
        Level client = new Level(true);
        client.setBlock(POS, GROWN_WHEAT, 3);
        Player clientPlayer = new Player(client);
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(POS, clientPlayer));
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(clientPlayer, POS));
        // The ternary gives null unless the event was canceled, so this one assert checks both
        // cancellation and the SUCCESS result.
        assertEquals(InteractionResult.SUCCESS, event.isCanceled() ? event.getCancellationResult() : null);
        assertEquals(List.of(), client.entities);
        assertEquals(GROWN_WHEAT, client.getBlockState(POS));
    }

    @Test
    void filterIsBlocklistOrAllowlist() {
        // The upper-case entry still matches wheat. With filterMode true, wheat gives nothing and
        // carrots give the default single orb of 1 (empty hand, no bonus), so true blocks the
        // listed crops.
        configure("filterMode", true, "filterCrops", List.of("minecraft:WHEAT"));
        assertEquals(List.of(), breakBlock(GROWN_WHEAT));
        assertFalse(rightClick(GROWN_WHEAT).isCanceled());
        assertEquals(List.of("experience orb 1"), breakBlock(GROWN_CARROTS));

        configure("filterMode", false, "filterCrops", List.of("minecraft:WHEAT"));
        assertEquals(List.of("experience orb 1"), breakBlock(GROWN_WHEAT));
        assertEquals(List.of(), breakBlock(GROWN_CARROTS));
        assertFalse(rightClick(GROWN_CARROTS).isCanceled());
    }

    @Test
    void overrideReplacesGlobalRangeForItsCropOnly() {
        // A global base of 0 shows where the override takes over. Wheat draws its base from 2..3
        // and a bonus fixed at 6, while carrots keep base 0 plus the default bonus of 1.
        configure("baseXpMin", 0, "baseXpMax", 0, "cropOverridesBaseXp", List.of("minecraft:wheat=2,3"), "cropOverridesBonusXp", List.of("minecraft:wheat=6,6"));
        inventory.setItem(0, hoe(4));
        Set<String> seen = new HashSet<>();
        // The set gathers 100 breaks, so the assert needs both 2 and 3 to appear and no other
        // value.
        for (int i = 0; i < 100; i++) {
            seen.addAll(breakBlock(GROWN_WHEAT));
        }
        // min to max inclusive
        assertEquals(Set.of("experience orb 2", "experience orb 3", "experience orb 6"), seen);
        assertEquals(List.of("experience orb 0", "experience orb 1"), breakBlock(GROWN_CARROTS));

        // an entry without its max fails the check, so the list is reset
        configure("cropOverridesBaseXp", List.of("minecraft:carrots=4,"));
        // This call also returns baseXp to its defaults, so carrots now give a base orb of 1
        // instead of 0, plus a bonus orb of 1 from the hoe still at level 4.
        assertEquals(List.of("experience orb 1", "experience orb 1"), breakBlock(GROWN_CARROTS));
    }

    @Test
    void rightClickHarvestsGrownCrop() {
        configure("baseXpMin", 2, "baseXpMax", 2, "bonusXpMin", 5, "bonusXpMax", 5);
        inventory.setItem(0, hoe(4));
        PlayerInteractEvent.RightClickBlock event = rightClick(GROWN_WHEAT);
        // Since rightClick only posts the event, the wheat and seed items below were spawned by
        // the mod's handler.
        assertEquals(InteractionResult.SUCCESS, event.isCanceled() ? event.getCancellationResult() : null);
        // allowEnchantmentWithEasyHarvest is off by default
        assertEquals(List.of("experience orb 2", "item 1 minecraft:wheat", "item 1 minecraft:wheat_seeds"), spawned());

        configure("allowEnchantmentWithEasyHarvest", true, "baseXpMin", 0, "baseXpMax", 0, "bonusXpMin", 5, "bonusXpMax", 5);
        inventory.setItem(0, hoe(1));
        inventory.setItem(Inventory.SLOT_OFFHAND, hoe(4));
        rightClick(GROWN_WHEAT);
        // With the bonus fixed at 5 and the base at 0, the single bonus orb shows that the
        // enchantment now counts on right-click, though both hands hold enchanted hoes.
        assertEquals(List.of("experience orb 0", "experience orb 5", "item 1 minecraft:wheat", "item 1 minecraft:wheat_seeds"), spawned());
    }

    // The block left, and the seeds in slots 0, 8, 9 and the off hand.
    private String harvestWith(String mode) {
        configure("autoReplantMode", mode);
        rightClick(GROWN_WHEAT);
        // The counts are joined with no separator, so "1002" means slot 0 = 1, slot 8 = 0, slot 9
        // = 0 and off hand = 2. This reads correctly because no count here exceeds 9.
        return level.getBlockState(POS) + " " + inventory.getItem(0).getCount() + inventory.getItem(8).getCount()
                + inventory.getItem(9).getCount() + inventory.getItem(Inventory.SLOT_OFFHAND).getCount();
    }

    private void seeds(int slot, int count) {
        // A count of 0 makes an empty stack, which getCount reads as 0.
        inventory.setItem(slot, new ItemStack(Blocks.WHEAT.asItem(), count));
    }

    @Test
    void replantTakesOneSeedAsTheModeSays() {
        seeds(0, 2);
        seeds(Inventory.SLOT_OFFHAND, 2);
        // REPLANT_FROM_HANDS takes from slot 0, the main hand, before the off hand. NO_REPLANT
        // leaves air and takes nothing.
        assertEquals(REPLANTED + " 1002", harvestWith("REPLANT_FROM_HANDS"));
        assertEquals(AIR + " 1002", harvestWith("NO_REPLANT"));
        seeds(0, 0);
        assertEquals(REPLANTED + " 0001", harvestWith("REPLANT_FROM_HANDS"));
        seeds(Inventory.SLOT_OFFHAND, 0);
        assertEquals(AIR + " 0000", harvestWith("REPLANT_FROM_HANDS"));
        assertEquals(REPLANTED + " 0000", harvestWith("REPLANT_WITHOUT_SEEDS"));
        seeds(9, 1);
        // Slot 9 lies outside hotbar slots 0-8, so REPLANT_FROM_HOTBAR leaves air until slot 8 has
        // a seed. REPLANT_FROM_INVENTORY then reaches slot 9, and after that no seed is left.
        assertEquals(AIR + " 0010", harvestWith("REPLANT_FROM_HOTBAR"));
        seeds(8, 1);
        assertEquals(REPLANTED + " 0010", harvestWith("REPLANT_FROM_HOTBAR"));
        assertEquals(REPLANTED + " 0000", harvestWith("REPLANT_FROM_INVENTORY"));
        assertEquals(AIR + " 0000", harvestWith("REPLANT_FROM_INVENTORY"));
    }
}
