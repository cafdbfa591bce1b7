// Stand-in for NeoForge's IConfigSpec: a spec corrects a loaded config, then takes its values.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {

    void acceptConfig(CommentedConfig config);
}
