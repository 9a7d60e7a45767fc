// Stand-in for NoCheatPlus's NoCheatPlusAPI.
package fr.neatmonster.nocheatplus.components;

public interface NoCheatPlusAPI {
}
