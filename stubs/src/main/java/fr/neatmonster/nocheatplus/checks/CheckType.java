// Stand-in for NoCheatPlus's CheckType.
package fr.neatmonster.nocheatplus.checks;

public enum CheckType {
	FIGHT
}
