/*
 * A Bukkit plugin that makes a craftable blaze-rod staff which, on right-click, launches the
 * holder along their look direction and uses one unit of a fuel material named in the config, with
 * no fuel needed in creative mode. A fuelled launch puts the player in pf. While they are in pf,
 * toggle-flight attempts are cancelled, and their next fall damage is cancelled, which also takes
 * them out of pf and revokes flight. onEnable registers either this class or the compatibility
 * listener as the event handler, then builds the staff item and its recipe. The elecsfly,
 * elecsgive and elecsreset commands edit pf and flight directly.
 */
package me.Daldaro.ElectricStaff;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class ElectricStaff extends JavaPlugin implements Listener {
	
	public static ElectricStaff plugin;
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Keys are players who launched with fuel and have not yet taken fall damage or been reset;
     * only membership is checked, and the value put is always true.
     */
    public final HashMap<Player, Boolean> pf = new HashMap<Player, Boolean>();
    /**
     * Built during field initialisation with this instance, so it shares pf and reads the same
     * config.
     */
    public final ElectricStaffCompatability els = new ElectricStaffCompatability(this);

	public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled");
        // saveDefaultConfig writes the bundled config.yml only when no config file exists, so an
        // edited file is kept.
        saveDefaultConfig();
    }

    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Enabled");
        // Runs before any getConfig call, so the fuel and crafting keys fall back to the bundled
        // defaults on first start.
        saveDefaultConfig();
        
        // Only one listener set is registered, never both. Both use the pf map in this class, which
        // the commands below edit.
        if (Bukkit.getPluginManager().isPluginEnabled("NoCheatPlus")) {
			getServer().getPluginManager().registerEvents(els, this);
		} else {
			getServer().getPluginManager().registerEvents(this, this);
		}
        
        ItemStack lstaff = new ItemStack(Material.BLAZE_ROD);
        ItemMeta lstaffim = lstaff.getItemMeta();
        lstaffim.setDisplayName(ChatColor.RESET + "In Progress");
        // This call replaces the name set on the line above, so the item is named aqua "Electric
        // Staff", the exact string the interact handlers compare against.
        lstaffim.setDisplayName(ChatColor.AQUA + "Electric Staff");
        lstaff.setItemMeta(lstaffim);
        // addUnsafeEnchantment allows Feather Falling 10, above the normal level cap.
        lstaff.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 10);
        
        // Rows from top to bottom: emerald, diamond block, emerald; feather, blaze rod, feather;
        // feather, obsidian, feather.
        ShapedRecipe lstaffr = new ShapedRecipe(lstaff).shape("EDE", "FBF", "FOF")
			.setIngredient('E', Material.EMERALD).setIngredient('D', Material.DIAMOND_BLOCK).setIngredient('F', Material.FEATHER)
			.setIngredient('B', Material.BLAZE_ROD).setIngredient('O', Material.OBSIDIAN);
        // Any crafting value that contains "false" turns the recipe off; a missing key still
        // registers it after logging a warning.
        if (getConfig() != null && getConfig().getString("crafting") != null) {
	        	if (!getConfig().getString("crafting").contains("false")) {
	        		getServer().addRecipe(lstaffr);
	        	}
		} else {
			Bukkit.getLogger().info("Unable to control crafting recipe from config file... Is it missing???");
			getServer().addRecipe(lstaffr);
		}
    }
    @EventHandler
    public void playerClickBlock(PlayerInteractEvent event) {
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            Player p = event.getPlayer();
            ItemStack i = p.getItemInHand();
            // Looked up by name on every click, so a change to the config takes effect without a
            // restart once the config is reloaded.
            Material f = Material.getMaterial(getConfig().getString("fuel"));
            // Only a blaze rod whose display name matches the aqua "Electric Staff" string,
            // ignoring case, counts as the staff.
            if (i.getType().equals(Material.BLAZE_ROD)
				&& (ChatColor.AQUA + "Electric Staff").equalsIgnoreCase(i.getItemMeta().getDisplayName())) {
		//Creative players get the velocity boost without using fuel.
                if (!p.getGameMode().equals(GameMode.CREATIVE)) {
                    if (p.getInventory().contains(f)) {
            					pf.put(p, true);
                    			// Takes away exactly one unit of fuel from anywhere in the
                    			// inventory.
                    			p.getInventory().removeItem(new ItemStack(f, 1));
                    			// Flight is allowed so that the client sends toggle-flight events,
                    			// but flying stays off; stickFly then cancels those events while
                    			// the player is in pf.
                    			p.setAllowFlight(true);
            					p.setFlying(false);	
            					double mult = 2D;
            					Vector v = p.getEyeLocation().getDirection();
            					// The look direction is a unit vector, so the launch speed is 2;
            					// looking straight up gives a velocity of (0, 2, 0).
            					p.setVelocity(v.multiply(mult));
                    	}else{
                    		if (!p.getInventory().contains(f)) {
                    			// Taking away allowFlight when the player is out of fuel stops any
                    			// flight left over from an earlier launch.
                    			p.setAllowFlight(false);
                    			p.sendMessage(ChatColor.GOLD + "You are out of fuel!");
                    		}
                    	}
                    }else{
        					// A creative launch does not add the player to pf, so none of the
        					// pf-based handlers react to it.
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
        // For players in pf, a double-jump toggle is cancelled and flying is forced off, so being
        // allowed to fly never lets them hover.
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
          // Only fall damage to a player in pf is cancelled, and it closes the session: flight is
          // revoked and the entry is removed, so a second fall hurts as usual.
          if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL) && pf.containsKey(p)) {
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
            	// Standing over a non-air block revokes allowFlight but leaves the player in pf,
            	// so their next fall damage is still cancelled.
            	if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
            		if (pf.containsKey(p)) {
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

    @SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
    	// Null for console senders; elecsfly and elecsgive need a player, while elecsreset also
    	// works from the console.
    	Player player = sender instanceof Player ? (Player) sender : null;
    	
    	//elecsfly
    	if(commandLable.equalsIgnoreCase("elecsfly") && player != null && sender.hasPermission("ElectricStaff.elecsfly")) {
			// Leaving pf first matters, because stickFly would otherwise cancel the flight turned
			// on below.
			pf.remove(player);
			player.setAllowFlight(true);
			player.setFlying(true);
			
			if (!pf.containsKey(player)) {
				player.sendMessage(ChatColor.RED + player.getName() + " was removed from the electric staff hashmap!");
				player.sendMessage(ChatColor.RED + player.getName() + " has been granted fly permission!");
				player.sendMessage(ChatColor.RED + player.getName() + " can now use /fly again!");
			}
    	}
    	
    	//elecsgive
    	if(commandLable.equalsIgnoreCase("elecsgive") && player != null && sender.hasPermission("ElectricStaff.elecsgive")) {
    		 if (args.length < 1) {
    			 player.sendMessage(ChatColor.RED + "Please enter a valid item name to give!");
    		 }else if(args[0].equals("electric_staff")) {	 
    				ItemStack lstaff = new ItemStack(Material.BLAZE_ROD);
    		        ItemMeta lstaffim = lstaff.getItemMeta();
    		        lstaffim.setDisplayName(ChatColor.RESET + "In Progress");
    		        lstaffim.setDisplayName(ChatColor.AQUA + "Electric Staff");
    		        lstaff.setItemMeta(lstaffim);
    		        lstaff.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 10);
    				player.getInventory().addItem(lstaff);
    		 }else if(args[0].equals("fuel")) {
    			 // Gives a full stack of 64 of the fuel material named in the config.
    			 ItemStack fuel = new ItemStack(Material.getMaterial(getConfig().getString("fuel")), 64);
    			 player.getInventory().addItem(fuel);
    		 }
    	}
    	
    	//elecsreset
    	if(commandLable.equalsIgnoreCase("elecsreset") && sender.hasPermission("ElectricStaff.elecsreset")) {
    		if (args.length == 0) {
    			sender.sendMessage(ChatColor.RED + "Please use like this: /elecsreset player!");
    		}else if (args.length == 1) {
    			// A target that cannot be found or is offline gets no message and nothing changes.
    			Player targetPlayer = getServer().getPlayer(args[0]);
    				if (targetPlayer != null && targetPlayer.isOnline()) {
    					pf.remove(targetPlayer);
    					if (!pf.containsKey(targetPlayer)) {
    						sender.sendMessage(ChatColor.RED + targetPlayer.getName() + " was removed from the electric staff hashmap!");
    						sender.sendMessage(ChatColor.RED + targetPlayer.getName() + " no longer has fly permission!");
    						sender.sendMessage(ChatColor.RED + targetPlayer.getName() + " can no longer use /fly! (unless they're an op)");
    					}
    					// Flight is turned off even for a target who was not in pf.
    					targetPlayer.setFlying(false);
    					targetPlayer.setAllowFlight(false);
    				}
    		}
    	}
    	// Returns true in every case, so Bukkit never shows the command's usage text, even when no
    	// branch matched.
    	return true;
	}
  }
