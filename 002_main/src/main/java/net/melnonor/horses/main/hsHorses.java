/*
 * Bukkit plugin entry point that logs on enable and disable, builds the two listener objects on
 * enable, and answers the /hs command. onCommand routes by argument count: no arguments shows
 * help, one argument picks reload or help, and two or more enter the spawn tree, which checks a
 * type word and, for normal horses, a colour and a style word. Every reply starts with the text
 * from getColouredPrefix. A check near the top of onCommand decides whether the player variable
 * can be null in the branches below it.
 */
package net.melnonor.horses.main;

import java.util.logging.Logger;

import net.melnonor.horses.main.listeners.BoatBreak;
import net.melnonor.horses.main.listeners.HorseJump;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class hsHorses extends JavaPlugin {
	/**
	 * Initialised while the plugin object is constructed, so the same logger serves both lifecycle
	 * messages.
	 */
	Logger log = getLogger();
	public hsHorses(){
	}
	public void onEnable(){
		log.info("hsHorses enabled!");
		// Each listener gets this plugin instance in its constructor, and no reference to either
		// object is kept here.
		new HorseJump(this);
		new BoatBreak(this);
	}
	public void onDisable(){
		log.info("hsHorses disabled!");
	}
	/**
	 * Builds a gray bracketed tag with the name in dark aqua and a trailing space, so callers can
	 * append message text directly.
	 */
	public String getColouredPrefix(){
		return ChatColor.GRAY+"["+ChatColor.DARK_AQUA+"hsHorses"+ChatColor.GRAY+"] ";
	}
	/**
	 * Bukkit calls this for commands this plugin owns. Returning true means the command was
	 * handled; returning false for any name other than hs lets Bukkit treat it as unhandled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("hs")){
			// The console and command blocks may only reload; the rest needs a player.
			if(!(sender instanceof Player)&&!(args.length==1&&args[0].equalsIgnoreCase("reload"))){
				sender.sendMessage(getColouredPrefix()+"Only players can use this command!");
				return true;
			}
			// Null only for a non-player sender, and the earlier check lets such a sender reach
			// only the single-argument reload branch, which uses sender instead of p. Any new
			// branch that calls p must stay player-only, or it will throw a NullPointerException
			// from the console.
			Player p = sender instanceof Player ? (Player) sender : null;
			// With no arguments, help text is gated on hshorses.help. This listing includes the
			// colour, style and params placeholders for spawn, while the help subcommand below
			// prints a shorter spawn line.
			if(args.length==0){
				if(p.hasPermission("hshorses.help")){
					// Plays at full volume (1F) and the lowest pitch (0F), at the player's own
					// location.
					p.playSound(p.getLocation(), Sound.HORSE_BREATHE, 1F, 0F);
					p.sendMessage(getColouredPrefix()+"Commands:");
					p.sendMessage(ChatColor.GRAY+"- /hs reload");
					p.sendMessage(ChatColor.GRAY+"- /hs spawn <type> <colour> <style> <params>");
				}else{
					p.sendMessage(getColouredPrefix()+"Access denied.");
				}
			}else{
				if(args.length==1){
					if(args[0].equalsIgnoreCase("reload")){
						// The permission is checked on sender instead of p, which keeps this
						// branch usable from the console, where p is null.
						if(sender.hasPermission("hshorses.reload")){
							this.reloadConfig();
							sender.sendMessage(getColouredPrefix()+"Reloaded!");
						}else{
							sender.sendMessage(getColouredPrefix()+"Access denied!");
						}
					}else if(args[0].equalsIgnoreCase("help")){
						// Uses the same permission, sound and header as the no-argument case.
						if(p.hasPermission("hshorses.help")){
							p.playSound(p.getLocation(), Sound.HORSE_BREATHE, 1F, 0F);
							p.sendMessage(getColouredPrefix()+"Commands:");
							p.sendMessage(ChatColor.GRAY+"- /hs reload");
							p.sendMessage(ChatColor.GRAY+"- /hs spawn <type>");
						}else{
							p.sendMessage(getColouredPrefix()+"Access denied.");
						}
					}else{
						// Covers every other single word, including spawn on its own. For example,
						// /hs spawn with one argument ends here, not at the spawn usage.
						p.sendMessage(getColouredPrefix()+"This is not a registered command!");
					}
				}else{
					// This test always passes here, because lengths 0 and 1 are handled above. Any
					// two-argument form other than spawn, for example /hs reload now, gets the
					// unregistered message at the end.
					if(args.length>1){
						if(args[0].equalsIgnoreCase("spawn")){
							// Type words are matched in this order: normal, zombie or undead,
							// skeleton, mule, donkey. Arguments after the ones a branch reads are
							// ignored.
							if(args[1].equalsIgnoreCase("normal")){
								// colour and style arguments are both required
								if(args.length<4){
									p.sendMessage(getColouredPrefix()+"Usage: /hs spawn normal <colour> <style>");
								}else if(args[2].equalsIgnoreCase("white")){
									// Each of the seven colour branches accepts the same style
									// words: plain and none as one choice, then paint, sooty,
									// blaze and snowflake. Any other word gets Invalid pattern.
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("buckskin")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("darkbay")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("bay")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("gray")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("chestnut")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else if(args[2].equalsIgnoreCase("black")){
									if(args[3].equalsIgnoreCase("plain")||
											args[3].equalsIgnoreCase("none")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("paint")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("sooty")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("blaze")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else if(args[3].equalsIgnoreCase("snowflake")){
										p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
									}else{
										p.sendMessage(getColouredPrefix()+"Invalid pattern!");
									}
								}else{
									// An unknown colour is reported before the style is examined,
									// so /hs spawn normal pink foo names only the colour.
									p.sendMessage(getColouredPrefix()+"Invalid colour!");
								}
							}else if(args[1].equalsIgnoreCase("zombie")||
									args[1].equals("undead")){
								// zombie matches in any letter case, but undead matches only when
								// typed exactly in lowercase, because it uses equals. Each animal
								// type has its own permission node under hshorses.spawn.
								if(p.hasPermission("hshorses.spawn.undead")){
									p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
								}else{
									p.sendMessage(getColouredPrefix()+"Access denied!");
								}
							}else if(args[1].equalsIgnoreCase("skeleton")){
								if(p.hasPermission("hshorses.spawn.skeleton")){
									p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
								}else{
									p.sendMessage(getColouredPrefix()+"Access denied!");
								}
							}else if(args[1].equalsIgnoreCase("mule")){
								if(p.hasPermission("hshorses.spawn.mule")){
									p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
								}else{
									p.sendMessage(getColouredPrefix()+"Access denied!");
								}
							}else if(args[1].equalsIgnoreCase("donkey")){
								if(p.hasPermission("hshorses.spawn.donkey")){
									p.sendMessage(getColouredPrefix()+"This is not yet implemented!");
								}else{
									p.sendMessage(getColouredPrefix()+"Access denied!");
								}
							}else{
								// Reached for any second word outside the five type choices.
								p.sendMessage(getColouredPrefix()+"Invalid type!");
							}
						}else{
							// Any first word other than spawn with two or more arguments lands
							// here.
							p.sendMessage(getColouredPrefix()+"This is not a registered command!");
						}
					}
				}
			}
			// Every path into the hs branch returns true, so Bukkit does not print a usage message
			// even when the input was rejected.
			return true;
		}
		// Only reached when the command name is not hs, so another handler or Bukkit's default can
		// deal with it.
		return false;
	}
}
