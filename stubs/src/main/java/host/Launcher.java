// Stand-in for the game's part: loads the mod as NeoForge does, builds a server level with the mod's
// data and one player, then reads the player's actions from standard input and prints what came of them.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class Launcher {

    public static void main(String[] args) throws Exception {
        loadMod(Class.forName("bbs.ai.AgrarianInsight"), Path.of(""));
        Level level = new Level(false);
        Player player = new Player(level);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank() && !line.strip().startsWith("#")) {
                try {
                    System.out.println(act(level, player, line.strip().split("\\s+")));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e.getMessage());
                }
            }
        }
    }

    // Builds the mod as NeoForge does: its @Mod id must be listed in META-INF/neoforge.mods.toml, its
    // constructor gets the mod bus and its container, then common setup is posted on the mod bus.
    public static void loadMod(Class<?> modClass, Path gameDir) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        List<Config> mods = new TomlParser().parse(Launcher.class.getResource("/META-INF/neoforge.mods.toml")).get("mods");
        if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
            throw new IllegalStateException("mod " + modId + " is not listed in META-INF/neoforge.mods.toml");
        }
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId, gameDir));
        // Only common setup is posted here; NeoForge also posts other lifecycle events on the mod
        // bus, such as load complete, which a mod listening for them would not get in this stub.
        modBus.post(new FMLCommonSetupEvent());
    }

    private static String act(Level level, Player player, String[] action) {
        Inventory inventory = player.getInventory();
        int spawned = level.entities.size();
        String result = "";
        switch (action[0]) {
            case "give" -> {
                Item item = Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(action[2])), "unknown item");
                inventory.setItem(slot(action[1]), new ItemStack(item, action.length > 3 ? Integer.parseInt(action[3]) : 1));
                return "ok";
            }
            case "enchant" -> {
                Holder<Enchantment> enchantment = level.registryAccess().registry(Registries.ENCHANTMENT).get().getHolder(ResourceLocation.parse(action[2])).orElseThrow(() -> new IllegalArgumentException("unknown enchantment"));
                inventory.getItem(slot(action[1])).enchant(enchantment, Integer.parseInt(action[3]));
                return "ok";
            }
            case "set" -> {
                BlockState state = Objects.requireNonNull(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(action[4])), "unknown block").defaultBlockState();
                level.setBlock(pos(action), action.length > 5 ? state.setValue(CropBlock.AGE, Integer.parseInt(action[5])) : state, 3);
                return "ok";
            }
            case "break" -> {
                BlockPos pos = pos(action);
                BlockState state = level.getBlockState(pos);
                if (!NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player)).isCanceled()) {
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    Block.dropResources(state, level, pos, null, player, player.getMainHandItem());
                }
            }
            case "use" -> {
                PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos(action)));
                result = event.isCanceled() ? "handled: " + event.getCancellationResult() + "\n" : "not handled\n";
            }
            case "inventory" -> {
                for (int i = 0; i <= Inventory.SLOT_OFFHAND; i++) {
                    result += inventory.getItem(i).isEmpty() ? "" : (i == Inventory.SLOT_OFFHAND ? "off hand" : "slot " + i) + ": " + inventory.getItem(i) + "\n";
                }
                return result;
            }
            default -> {
                return "actions: give <slot|offhand> <item> [count], enchant <slot|offhand> <enchantment> <level>,"
                        + " set <x> <y> <z> <block> [age], break <x> <y> <z>, use <x> <y> <z>, inventory";
            }
        }
        // After break and use: each entity spawned, and the block now at that place.
        for (Object entity : level.entities.subList(spawned, level.entities.size())) {
            result += "spawned " + entity + "\n";
        }
        return result + "block: " + level.getBlockState(pos(action));
    }

    private static int slot(String slot) {
        return slot.equals("offhand") ? Inventory.SLOT_OFFHAND : Integer.parseInt(slot);
    }

    private static BlockPos pos(String[] action) {
        return new BlockPos(Integer.parseInt(action[1]), Integer.parseInt(action[2]), Integer.parseInt(action[3]));
    }
}
