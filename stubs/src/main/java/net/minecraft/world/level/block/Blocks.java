// Stand-in for Minecraft's Blocks: air, dirt and two crops, with their items, and a hoe.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Blocks {
    public static final Block AIR = register("air", new Block(item("air")));
    public static final Block DIRT = register("dirt", new Block(item("dirt")));
    public static final Block WHEAT = register("wheat", new CropBlock(item("wheat_seeds"), item("wheat")));
    public static final Block CARROTS = register("carrots", new CropBlock(item("carrot"), item("carrot")));
    // A tool to carry an enchantment.
    public static final Item WOODEN_HOE = item("wooden_hoe");

    // Called by BuiltInRegistries before any lookup.
    public static void bootstrap() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), block);
    }

    private static Item item(String path) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        Item item = BuiltInRegistries.ITEM.get(id);
        return item != null ? item : BuiltInRegistries.ITEM.register(id, new Item());
    }
}
