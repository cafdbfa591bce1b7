/*
 * Defines the mod's common config and builds both the value holder and the spec from one builder
 * pass in the static initializer, so CONFIG and CONFIG_SPEC always come from the same
 * construction. Some values are read on each event, such as allowEnchantmentWithEasyHarvest and
 * the replant mode, while easyHarvest is read once at common setup. The two override lists hold
 * entries of the form modid:block=min,max, which getOverrideBaseXp and getOverrideBonusXp split
 * and match by crop name. The replant mode is read through a static accessor that casts the stored
 * enum back to autoReplantModeEnum.
 */
package bbs.ai;

import java.util.List;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class AgrarianConfig {
    public static final IConfigSpec CONFIG_SPEC;
    public static final AgrarianConfig CONFIG;

    // LISTS & OVERRIDES
    public final ModConfigSpec.ConfigValue<List<? extends String>> filterCrops;
    /**
     * Entries are only required to contain ':', '=' and ',' and not end with ','; the numbers
     * themselves are not checked here.
     */
    public final ModConfigSpec.ConfigValue<List<? extends String>> cropOverridesBaseXp;
    /**
     * Uses the same entry check and format as cropOverridesBaseXp, and getOverrideBonusXp parses
     * it the same way.
     */
    public final ModConfigSpec.ConfigValue<List<? extends String>> cropOverridesBonusXp;
    // CONFIGURATION VARIABLES (INTS + BOOLEANS)
    public final ModConfigSpec.ConfigValue<Integer> baseXpMin;
    /**
     * Each XP bound is range-checked on its own, from 0 to Integer.MAX_VALUE, and nothing in this
     * spec compares a min with its max; the handlers pass max - min + 1 to Random.nextInt, which
     * needs a positive bound.
     */
    public final ModConfigSpec.ConfigValue<Integer> baseXpMax;
    public final ModConfigSpec.ConfigValue<Integer> bonusXpMin;
    public final ModConfigSpec.ConfigValue<Integer> bonusXpMax;
    /**
     * Typed with a wildcard enum, so reads go through getAutoReplantMode, which casts the value;
     * it is defined with REPLANT_FROM_HANDS as its default and no comment text.
     */
    public final ModConfigSpec.EnumValue<? extends Enum<?>> autoReplantMode;
    public final ModConfigSpec.BooleanValue easyHarvest;
    public final ModConfigSpec.BooleanValue allowEnchantmentWithEasyHarvest;
    public final ModConfigSpec.BooleanValue filterMode;

    //This initializes the config class by instantiating a new instance of the AgrarianConfig object
    //We get a pair of both the config class and the config spec, which is why we use .getRight() and .getLeft() to ensure they are properly mapped
    static {
        Pair<AgrarianConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(AgrarianConfig::new);
        CONFIG_SPEC = specPair.getRight();
        CONFIG = specPair.getLeft();
    }

    /**
     * Called only through configure in the static block; each define call registers one key and
     * returns its holder, so every final field is assigned exactly once here. The filterCrops
     * check only needs a ':' in each entry, so a bare "minecraft:" also passes.
     */
    AgrarianConfig(ModConfigSpec.Builder builder) {
        //FILTER MODE
        filterMode = builder
                .comment("Use the filterCrops list as a blacklist (true) or a whitelist (false). When set to whitelist, only crops in the list will drop experience. Conversely, when set to blacklist, crops in the list will not drop experience.")
                .define("filterMode", true);

        //FILTER LIST
        filterCrops = builder
                .comment("List of crops receiving special treatment. Refer to filterMode for more details. Format: \"modid:block\"")
                .defineListAllowEmpty(
                    "filterCrops", List.of(), e -> e instanceof String && ((String) e).contains(":")
                );

        //BASE XP LIST
        cropOverridesBaseXp = builder
                .comment("A list of crops that provide a predetermined amount of XP before being influenced by the Agrarian Insight enchantment. Format: \"modid:block=min,max\"")
                .defineListAllowEmpty(
                        "cropOverridesBaseXp", List.of(), e -> e instanceof String && ((String) e).contains(":") && ((String) e).contains("=") && ((String) e).contains(",") && !((String) e).endsWith(",")
                );

        //BONUS XP LIST
        cropOverridesBonusXp = builder
                .comment("A list of crops that provide an additional amount of XP after being influenced by the Agrarian Insight enchantment. Format: \"modid:block=min,max\"")
                .defineListAllowEmpty(
                        "cropOverridesBonusXp", List.of(), e -> e instanceof String && ((String) e).contains(":") && ((String) e).contains("=") && ((String) e).contains(",") && !((String) e).endsWith(",")
                );

        //MIN BASE XP
        baseXpMin = builder
                .comment("The min base XP that a crop yields before being affected by the Agrarian Insight enchantment, provided it hasn’t been modified.")
                .defineInRange("baseXpMin", 1, 0, Integer.MAX_VALUE);

        //MAX BASE XP
        baseXpMax = builder
                .comment("The max base XP that a crop yields before being affected by the Agrarian Insight enchantment, provided it hasn’t been modified.")
                .defineInRange("baseXpMax", 1, 0, Integer.MAX_VALUE);

        //MIN BONUS XP
        bonusXpMin = builder
                .comment("The min bonus XP that a crop yields after being affected by the Agrarian Insight enchantment, provided it hasn’t been modified.")
                .defineInRange("bonusXpMin", 1, 0, Integer.MAX_VALUE);

        //MAX BONUS XP
        bonusXpMax = builder
                .comment("The max bonus XP that a crop yields after being affected by the Agrarian Insight enchantment, provided it hasn’t been modified.")
                .defineInRange("bonusXpMax", 1, 0, Integer.MAX_VALUE);

        //EASY HARVEST
        easyHarvest = builder
                .comment("Is right-click harvesting enabled?")
                .define("easyHarvest", true);

        //ALLOW ENCHANTMENT WITH EASY HARVEST
        allowEnchantmentWithEasyHarvest = builder
                .comment("Determine if the Agrarian Insight enchantment can be used in easyHarvest mode. By default, you must hit the crop with the enchanted tool for it to take effect.")
                .define("allowEnchantmentWithEasyHarvest", false);

        //REPLANT CROP AFTER HARVEST
        autoReplantMode = builder
                .defineEnum("autoReplantMode",
                        autoReplantModeEnum.REPLANT_FROM_HANDS
                );
}

    //returns the base XP override for the provided registry name
    public Object[] getOverrideBaseXp(String registryName) {
        // Splits each entry on '=' or ',', so "minecraft:wheat=2,5" becomes ["minecraft:wheat",
        // "2", "5"]. It keeps the first entry whose name equals registryName ignoring case and
        // returns those three parts as strings, not numbers. Later duplicates of the same crop are
        // ignored, and null comes back when no entry matches or the list is empty.
        return cropOverridesBaseXp.get().stream()
                .map(s -> s.split("[=,]"))
                .filter(parts -> parts[0].equalsIgnoreCase(registryName))
                .findFirst()
                .<Object[]>map(parts -> new Object[] {parts[0], parts[1], parts[2]})
                .orElse(null);
    }

    //returns the bonus XP override for the provided registry name
    public Object[] getOverrideBonusXp(String registryName) {
        // Same split and first-match lookup as getOverrideBaseXp, but over cropOverridesBonusXp;
        // it returns null when no entry names the crop.
        return cropOverridesBonusXp.get().stream()
                .map(s -> s.split("[=,]"))
                .filter(parts -> parts[0].equalsIgnoreCase(registryName))
                .findFirst()
                .<Object[]>map(parts -> new Object[]{parts[0], parts[1], parts[2]})
                .orElse(null);
    }

    /**
     * Reads the live value from the shared CONFIG instance; the cast is needed because the field
     * only knows that it holds some enum.
     */
    public static autoReplantModeEnum getAutoReplantMode() {
        return (autoReplantModeEnum) CONFIG.autoReplantMode.get();
    }

    /**
     * seedReplantMode in RightClickHarvestHandler handles each of these five modes in its switch.
     */
    public enum autoReplantModeEnum {
        REPLANT_WITHOUT_SEEDS,
        REPLANT_FROM_HANDS,
        REPLANT_FROM_HOTBAR,
        REPLANT_FROM_INVENTORY,
        NO_REPLANT
    }
}
