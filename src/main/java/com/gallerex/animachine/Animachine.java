/*
 * Pays each online player on a fixed timer for income-producing entities found near the centers of
 * their PlotSquared plots in one configured world, and shields those entity types from damage,
 * mounting and teleporting. onEnable prepares data.yml, registers this class as a listener, hooks
 * the Vault economy and loads config into the fields and the static money map. It then schedules
 * the payout task only when both a world and an economy were found. Each payout messages a
 * per-type breakdown, deposits double the summed configured income and appends one line per type
 * to the player's log file.
 */
package com.gallerex.animachine;

import com.github.intellectualsites.plotsquared.plot.PlotSquared;
import com.github.intellectualsites.plotsquared.plot.object.Location;
import com.github.intellectualsites.plotsquared.plot.object.Plot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.spigotmc.event.entity.EntityMountEvent;

public class Animachine extends JavaPlugin implements Listener{
    
    /**
     * Maps an entity type to its configured income per entity per cycle. It is filled only by
     * setupPrice, which stores positive amounts only, and is read by the payout task and every
     * listener.
     */
    public static HashMap<EntityType,Integer> money = new HashMap<>();
    
    @Override
    public void onEnable(){
        // The folder must exist first, or createNewFile below fails on a fresh install.
        this.getDataFolder().mkdirs();
        File f = new File(this.getDataFolder(), "data.yml");
        if(!f.exists()){
            //create the file
            try {
                f.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            //change .players to empty list
            YamlConfiguration yml = YamlConfiguration.loadConfiguration(new File(this.getDataFolder(), "data.yml"));
            // Runs only when data.yml was just created, so an existing file's contents are never
            // overwritten.
            yml.set("players", new ArrayList<String>());
            try {
                yml.save(f);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        this.getServer().getPluginManager().registerEvents(this, this);
        // These two calls set econ and w, so they must run before the check below that decides
        // whether to schedule payouts.
        this.setupEconomy();
        this.setupPrice();
        // With no valid world or economy, no payout timer is scheduled, though the listeners
        // registered above stay active.
        if(w==null||econ==null)return;
        // Runs on the main thread, first after 100 ticks and then every 20*300 = 6000 ticks, which
        // is five minutes at 20 ticks per second and matches the wording of the total message.
        new BukkitRunnable(){

            @Override
            public void run() {
                //loop all players and reward profits
                for(Player p:Bukkit.getOnlinePlayers()){
                    
                    // Looks up plots by the player's name, and only in the configured world.
                    Set<Plot> plots = PlotSquared.get().getPlots(worldname, p.getName());
                    int total = 0;
                    HashMap<EntityType,Integer> totals = new HashMap<>();
                    HashMap<EntityType,Integer> qty = new HashMap<>();
                    for(Plot plot:plots){
                        Location center = plot.getCenter();
                        // The scan box spans DETECTION_RAD blocks horizontally and half that
                        // vertically around each center, e.g. 10 and 5. An entity that lies inside
                        // the boxes of two plots is counted once for each.
                        org.bukkit.Location loc = new org.bukkit.Location(w, center.getX(), center.getY(), center.getZ());
                        //count the income-producing entities around the plot center
                        for(Entity e:loc.getNearbyEntities(DETECTION_RAD, DETECTION_RAD/2, DETECTION_RAD)){
                            if(!money.containsKey(e.getType())) continue;
                            int mo = money.get(e.getType());
                            // setupPrice never stores a non-positive amount, so this only matters
                            // if the map is changed elsewhere.
                            if(mo <= 0) continue;
                            total += mo;
                            // totals and qty share keys. For example, three COWs at 5 each give
                            // qty 3 and totals 15, shown as $30.
                            if(totals.containsKey(e.getType())){
                                totals.put(e.getType(), totals.get(e.getType()) + mo);
                                qty.put(e.getType(), qty.get(e.getType()) + 1);
                            }else{
                                totals.put(e.getType(), mo);
                                qty.put(e.getType(), 1);
                            }
                        }
                    }
                    // When no income entity was found, the player gets no message, deposit or log
                    // line.
                    if(total > 0){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l  -"));
                        for(EntityType et:totals.keySet()){
                            // Each line shows twice the configured sum. Because total is the sum
                            // of all totals, the per-type lines add up to the grand total.
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b" + qty.get(et) + "x " + et.toString().replaceAll("_", " ") + ": &7" + "&a$" + totals.get(et)*2 + "&7."));
                            log(p,qty.get(et) + "x " + et.toString() + ":" + totals.get(et)*2);
                        }
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lTOTAL: &7We earned a total of &a&l$" + total*2 + "&7 in the past 5 minutes."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l  -"));
                        // The returned transaction response is not checked.
                        econ.depositPlayer(p, total*2);
                    }
                    
               }
            }
            
        }.runTaskTimer(this, 100, 20*300l);
        
    }
    
    /**
     * Appends a timestamped line to "<player name>.log" in the data folder, opening and closing a
     * writer on each call. The timestamp has no year.
     */
    public void log(Player p,String msg){
        File f= new File(this.getDataFolder(), p.getName() + ".log");
        if(!f.exists()){
            try {
                f.createNewFile();
                f= new File(this.getDataFolder(), p.getName() + ".log");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        DateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm:ss");
        String date = dateFormat.format(new Date());
        String finalMessage = date + " - " + msg + "\n";
        try {
            // Append mode keeps earlier entries, and FileWriter creates the file if it is still
            // missing.
            BufferedWriter bw = new BufferedWriter(new FileWriter(f, true));
            bw.append(finalMessage);
            bw.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        // This flag also gates the GIANT rule on the next line.
        if(!this.DISABLE_DAMAGE)return;
        // GIANT damage is cancelled in every world, while income types are protected only in the
        // configured world.
        if(e.getEntity().getType() == EntityType.GIANT) e.setCancelled(true);
        if(!this.money.containsKey(e.getEntityType()))return;
        World w = e.getEntity().getWorld();
        // Compares World references, so only the exact instance found at setup matches.
        if(w != this.w)return;
        e.setCancelled(true);
    }
   
    @EventHandler
    public void onEggThrow(PlayerEggThrowEvent e){
        if(!DISABLE_HATCH)return;
        // Stops thrown eggs from hatching chickens in all worlds, not only the configured one.
        e.setHatching(false);
    }
    
    @EventHandler
    public void onRide(EntityMountEvent e){
        if(!this.DISABLE_MOUNT)return;
        // Cancels the mount when either the rider or the mount is an income type, in any world.
        if(this.money.containsKey(e.getEntityType())) e.setCancelled(true);
        if(this.money.containsKey(e.getMount().getType())) e.setCancelled(true);
    }
    
    @EventHandler
    public void onTeleport(EntityTeleportEvent e){
        if(!this.DISABLE_TELEPORT)return;
        // Applies in any world.
        if(this.money.containsKey(e.getEntityType())) e.setCancelled(true);
    }
    
    /**
     * Returns whether a provider was found, but onEnable checks econ instead of this result.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    
    private static Economy econ;
    String worldname = "";
    private World w = null;
    private boolean DISABLE_HATCH = true;
    private boolean DISABLE_TELEPORT = true;
    private boolean DISABLE_DAMAGE = true;
    private boolean DISABLE_MOUNT = true;
    /**
     * These defaults stay in effect when setupPrice returns early because the world is invalid.
     */
    private int DETECTION_RAD = 10;
    private void setupPrice(){
        // Writes the bundled default keys into config.yml on disk before any value is read.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        // If the world lookup fails, money stays empty and w stays null, so onEnable schedules no
        // payout task.
        FileConfiguration cfg = this.getConfig();
        //get world
        if(Bukkit.getWorld(cfg.getString("world")) == null){
            Bukkit.getConsoleSender().sendMessage("[Animachine] Invalid world, please reconfigure plugin and restart this plugin.");
            w = null;
            return;
        }
        w = Bukkit.getWorld(cfg.getString("world"));
        worldname = w.getName();
        DISABLE_HATCH = cfg.getBoolean("disable_hatch");
        DISABLE_TELEPORT = cfg.getBoolean("disable_teleport");
        DETECTION_RAD = cfg.getInt("detection_radius");
        DISABLE_DAMAGE = cfg.getBoolean("disable_damage");
        DISABLE_MOUNT = cfg.getBoolean("disable_mount");
        //load type:income
        for(String str:cfg.getStringList("income")){
            // Entries take the form TYPE:amount, e.g. COW:5. Without a colon, parts[1] throws and the
            // catch below skips the entry with an empty income.
            String[] parts = str.split(":");
            String ani = parts[0];
            EntityType type = null;
            try{
                // Names must match an EntityType constant exactly, e.g. COW. Unknown names throw
                // an exception and are skipped.
                type = EntityType.valueOf(ani);
            }catch(Exception e){
                Bukkit.getConsoleSender().sendMessage("[Animachine] Invalid entity: " + ani);
                continue;
            }
            if(type == null){
                Bukkit.getConsoleSender().sendMessage("[Animachine] Invalid entity: " + ani);
                continue;
            }
            int money = 0;
            try{
                // "COW:5" yields 5, while "COW:abc" throws and the entry is skipped.
                money = Integer.valueOf(parts[1]);
            }catch(Exception e){
                Bukkit.getConsoleSender().sendMessage("[Animachine] Invalid income: "+(parts.length > 1 ? parts[1] : ""));
                continue;
            }
            // Zero and negative incomes are rejected, so the map holds positive amounts only.
            if(money <=0){
                Bukkit.getConsoleSender().sendMessage("[Animachine] Invalid income: "+parts[1]);
                continue;
            }
            // A later entry for the same type overwrites an earlier one.
            this.money.put(type, money);
        }
    }
    
}
