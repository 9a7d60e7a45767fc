// Stand-in for the NoCheatPlus plugin.
package fr.neatmonster.nocheatplus;

import org.bukkit.plugin.Plugin;

import fr.neatmonster.nocheatplus.components.NoCheatPlusAPI;

public class NoCheatPlus extends Plugin implements NoCheatPlusAPI {
}
