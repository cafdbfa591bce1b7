/*
 * Resolves registry ids for blocks and items, picks per-crop experience bounds from config
 * overrides or global defaults, decides whether a crop passes the configured filter list, and
 * looks up enchantment holders in a level's registry. The experience and filter helpers key every
 * config lookup on the block's registry id string, so each of them goes through getRegistryName
 * first.
 */
package bbs.ai.util;

import bbs.ai.AgrarianConfig;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class GeneralUtils {

    public static ResourceLocation getRegistryName(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    public static ResourceLocation getRegistryName(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }

    public static int getBaseXpMinForCrop(Block block) {

        // An override entry is found by the block's full id string; when present, element 1 is
        // parsed as the minimum and element 2 (used in the max method) as the maximum, and a
        // non-numeric string makes parseInt throw NumberFormatException.
        if (AgrarianConfig.CONFIG.getOverrideBaseXp(getRegistryName(block).toString()) != null) {
            return Integer.parseInt((String) AgrarianConfig.CONFIG.getOverrideBaseXp(getRegistryName(block).toString())[1]);
        } else {
            return AgrarianConfig.CONFIG.baseXpMin.get();
        }

    }

    public static int getBaseXpMaxForCrop(Block block) {

        if (AgrarianConfig.CONFIG.getOverrideBaseXp(getRegistryName(block).toString()) != null) {
            return Integer.parseInt((String) AgrarianConfig.CONFIG.getOverrideBaseXp(getRegistryName(block).toString())[2]);
        } else {
            return AgrarianConfig.CONFIG.baseXpMax.get();
        }
    }

    public static int getBonusXpMinForCrop(Block block) {

        // Bonus overrides follow the same layout as base overrides: index 1 holds the minimum,
        // index 2 the maximum, otherwise the global bonus bounds apply.
        if (AgrarianConfig.CONFIG.getOverrideBonusXp(getRegistryName(block).toString()) != null) {
            return Integer.parseInt((String) AgrarianConfig.CONFIG.getOverrideBonusXp(getRegistryName(block).toString())[1]);
        } else {
            return AgrarianConfig.CONFIG.bonusXpMin.get();
        }
    }

    public static int getBonusXpMaxForCrop(Block block) {

        if (AgrarianConfig.CONFIG.getOverrideBonusXp(getRegistryName(block).toString()) != null) {
            return Integer.parseInt((String) AgrarianConfig.CONFIG.getOverrideBonusXp(getRegistryName(block).toString())[2]);
        } else {
            return AgrarianConfig.CONFIG.bonusXpMax.get();
        }
    }

    public static boolean isCropAllowed(Block block) {

        // Entries are compared to the full id string ignoring case.
        boolean inFilterList = AgrarianConfig.CONFIG.filterCrops.get().stream().anyMatch((string) -> {
            return string.equalsIgnoreCase(Objects.requireNonNull(getRegistryName(block)).toString());
        });

        // With filterMode true the list acts as a blacklist and listed crops are rejected; with it
        // false the list is a whitelist, so an empty list rejects every crop.
        if (AgrarianConfig.CONFIG.filterMode.get() && inFilterList) {
            return false;
        } else if (!AgrarianConfig.CONFIG.filterMode.get() && !inFilterList) {
            return false;
        } else return true;
    }

    public static Holder<Enchantment> getEnchantmentHolder(ResourceLocation enchantmentRL, Level level) {
        // Returns null when the id is not registered, while Optional.get throws
        // NoSuchElementException if the level exposes no enchantment registry.
        return level.registryAccess().registry(Registries.ENCHANTMENT).get().getHolder(enchantmentRL).orElse(null);
    }

    public static Holder<Enchantment> getEnchantmentHolder(ResourceKey<Enchantment> enchantmentKey, Level level) {
        return level.registryAccess().registry(Registries.ENCHANTMENT).get().getHolder(enchantmentKey).orElse(null);
    }
}
