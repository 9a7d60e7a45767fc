/*
 * Gives the same staff behaviour as ElectricStaff's own handlers and is registered instead of them
 * when NoCheatPlus is enabled. A fuelled launch also exempts the player from NoCheatPlus FIGHT
 * checks, without a time limit. The exemption is lifted when groundCheck finds a player in pf
 * standing over a solid block, or when fallDamageTest ends their session. The class shares pf and
 * the config with the plugin instance passed to its constructor, so the plugin's commands act on
 * the same state.
 */
package me.Daldaro.ElectricStaff;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.components.NoCheatPlusAPI;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class ElectricStaffCompatability implements Listener {

	/**
	 * Static, and set again by each construction; the handlers read the fuel key from the config
	 * through it.
	 */
	public static ElectricStaff plugin;

	public ElectricStaffCompatability(ElectricStaff instance) {
		plugin = instance;
		// Aliases the plugin's map rather than copying it, so adding or removing a player here is
		// seen by ElectricStaff's commands.
		pf = instance.pf;
	}

	/**
	 * This is the plugin's own ElectricStaff.pf, so the plugin's commands edit it too.
	 */
	public final HashMap<Player, Boolean> pf;

	public NoCheatPlusAPI getNoCheatPlus() {
		 Plugin ncp = Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus");
		 // Returns null when the plugin is absent or does not implement the API.
		 if (ncp instanceof NoCheatPlusAPI) {
		     return (NoCheatPlusAPI) ncp;
		 }else{
			 return null;
		 }
	}
	
    @EventHandler
    public void playerClickBlock(PlayerInteractEvent event) {
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            Player p = event.getPlayer();
            ItemStack i = p.getItemInHand();
            // Resolved from the config on each click; an unknown name yields no material.
            Material f = Material.getMaterial(plugin.getConfig().getString("fuel"));
            if (i.getType().equals(Material.BLAZE_ROD)
				&& (ChatColor.AQUA + "Electric Staff").equalsIgnoreCase(i.getItemMeta().getDisplayName())) {
                if (!p.getGameMode().equals(GameMode.CREATIVE)) {
                    if (p.getInventory().contains(f)) {
            					pf.put(p, true);
                    			p.getInventory().removeItem(new ItemStack(f, 1));
                			    // Checked again on every click, so the exemption is applied only
                			    // while NoCheatPlus is still enabled.
                			    if (Bukkit.getPluginManager().isPluginEnabled("NoCheatPlus")) {
                			    	// The exemption lasts until groundCheck or fallDamageTest
                			    	// lifts it.
                			    	NCPExemptionManager.exemptPermanently(p, CheckType.FIGHT);
                			    }
            					p.setAllowFlight(true);
            					p.setFlying(false);	
            					double mult = 2D;
            					Vector v = p.getEyeLocation().getDirection();
            					p.setVelocity(v.multiply(mult));
                    	}else{
                    		// Out of fuel: flight permission is removed and the player is told.
                    		if (!p.getInventory().contains(f) && !p.getGameMode().equals(GameMode.CREATIVE)) {
                    			p.setAllowFlight(false);
                    			p.sendMessage(ChatColor.GOLD + "You are out of fuel!");
                    		}
                    	}
                    }else{
        					// Creative players get the same speed-2 launch, but with no pf entry
        					// and no exemption.
        					double mult = 2D;
        					Vector v = p.getEyeLocation().getDirection();
        					p.setVelocity(v.multiply(mult));
                    }
            }
        }
    }
    
    @EventHandler
    public void stickFly(PlayerToggleFlightEvent event) {
        Player p = event.getPlayer();
        // Stops double-jump flight for players in pf, as in ElectricStaff.
        if (pf.containsKey(p)) {
			event.setCancelled(true);
			p.setFlying(false);
        }
    }

    @EventHandler
    public void fallDamageTest(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
          }
          Player p = (Player)e.getEntity();
          // groundCheck lifts the FIGHT exemption only for players in pf, so it is lifted here as
          // the player leaves pf.
          if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL) && pf.containsKey(p)) {
        		// Lifted before the player is removed from pf, because later move events only lift
        		// it for players still in pf.
        		NCPExemptionManager.unexempt(p, CheckType.FIGHT);
        		p.setAllowFlight(false);
        		pf.remove(p);
        		e.setCancelled(true);
          }
    }
    
    @EventHandler
    public void groundCheck(PlayerMoveEvent event) {
    	if (!event.isCancelled()) {
            if (event.getFrom().getBlock().getLocation() != event.getFrom().getBlock().getLocation()) {
            	Player p = event.getPlayer();
            	if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
            		if (pf.containsKey(p)) {
    		    	    // The exemption is checked by player name, then lifted by player.
    		    	    if(NCPExemptionManager.isExempted(p.getName(), CheckType.FIGHT)){
    		    	    	NCPExemptionManager.unexempt(p, CheckType.FIGHT);
    		    	      }
            			// Flight is revoked on the ground, but the pf entry stays until fall
            			// damage or elecsreset removes it.
            			p.setAllowFlight(false);
            		}else{
            			return;
            		}
            	}else{
            		return;
            	}
            }else{
            	return;
            }
        }else{
        	return;
        }
    }
}
