/*
 * Runs the Animachine plug-in on the example server: each test writes config.yml to a fresh
 * folder, loads the plug-in, spawns animals, advances ticks or fires events, then checks console
 * text, chat, deposits in paid, saved files and cancellation. Field order matters, since world and
 * alice are read from the server built just above them.
 */
package com.gallerex.animachine;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.junit.Test;
import org.spigotmc.event.entity.EntityMountEvent;

public class AnimachineTest{
    /**
     * A random folder per test keeps each run's data.yml, config.yml and logs apart.
     */
    File plugins = new File("target/test-plugins/" + UUID.randomUUID()), folder = new File(plugins, "Animachine");
    Map<String,Double> paid = new HashMap<>();
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    Server server = example.Example.server(paid);
    World world = Bukkit.getWorld("world");
    Player alice = Bukkit.getOnlinePlayers().get(0);

    Entity spawn(EntityType type, double x, double y){ return world.spawnEntity(new Location(world, x, 64 + y, 0), type); }
    boolean cancelled(EntityEvent event){ return server.callEvent(event).isCancelled(); }
    String read(String name) throws IOException{ return new String(Files.readAllBytes(new File(folder, name).toPath())); }

    void enable(String config) throws Exception{
        // money is static, so entries from an earlier test would carry into this one without the
        // clear.
        Animachine.money.clear();
        // The server's console writes go to System.out, so this captures them for the assertions.
        System.setOut(new PrintStream(console));
        folder.mkdirs();
        Files.write(new File(folder, "config.yml").toPath(), config.getBytes());
        server.loadPlugins(plugins);
    }

    @Test
    public void enableWritesDataAndConfigAndRejectsUnknownWorld() throws Exception{
        enable("world: mars");
        assertEquals("players: []\n", read("data.yml"));
        assertTrue(read("config.yml").contains("detection_radius: 10"));
        assertEquals("[Animachine] Invalid world, please reconfigure plugin and restart this plugin.\n", console.toString());
    }

    @Test
    public void badPricesAreSkippedAndLaterOnesReplace() throws Exception{
        enable("income: [COW:5, DRAGON:3, PIG, SHEEP:0, COW:7]");
        // Only COW:7 survives: DRAGON is no listed type, PIG has no price and 0 is rejected, while
        // the later COW entry overwrites the 5.
        assertEquals("Invalid entity: DRAGON|Invalid income: |Invalid income: 0|", console.toString().replace("[Animachine] ", "").replace('\n', '|'));
        assertEquals(Collections.singletonMap(COW, 7), Animachine.money);
    }

    @Test
    public void payoutPaysTwiceTheTotalInTheBoxEveryFiveMinutes() throws Exception{
        enable("{income: [MUSHROOM_COW:5], detection_radius: 5}");
        spawn(MUSHROOM_COW, 5, 2);
        spawn(MUSHROOM_COW, -5, -2);
        spawn(MUSHROOM_COW, 0, 2.5);
        // The payout falls on tick 100, not 99; 6000 more ticks (five minutes at 20 a second)
        // bring a second one, doubling alice's total to 40.
        server.tick(99);
        assertNull(paid.get("alice"));
        server.tick(1);
        assertEquals("&b&l  -|&b2x MUSHROOM COW: &7&a$20&7.|&b&lTOTAL: &7We earned a total of &a&l$20&7 in the past 5 minutes.|&b&l  -",
                String.join("|", alice.getMessages()).replace('\u00a7', '&'));
        server.tick(6000);
        assertEquals(40, paid.get("alice"), 0);
    }

    @Test
    public void payoutLinesAreLogged() throws Exception{
        enable("");
        spawn(COW, 0, 0);
        server.tick(100);
        // An empty config leaves the defaults in force; the line holds a two-part date, a time,
        // then count, type and amount.
        assertTrue(read("alice.log").matches("\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d - 1x COW:10\n"));
    }

    @Test
    public void damageGuardCoversGiantsEverywhereAndPricedTypesInTheWorld() throws Exception{
        enable("");
        assertTrue(cancelled(new EntityDamageEvent(spawn(COW, 0, 0))));
        // A new World registers by name, so later spawns land in the nether, where a cow goes
        // unguarded but a giant does not.
        world = new World("nether");
        assertFalse(cancelled(new EntityDamageEvent(spawn(COW, 0, 0))));
        assertTrue(cancelled(new EntityDamageEvent(spawn(GIANT, 0, 0))));
    }

    @Test
    public void eggMountAndTeleportGuardsCoverPricedTypes() throws Exception{
        enable("");
        assertFalse(server.callEvent(new PlayerEggThrowEvent()).isHatching());
        assertTrue(cancelled(new EntityMountEvent(spawn(COW, 0, 0), alice)));
        assertTrue(cancelled(new EntityMountEvent(alice, spawn(PIG, 0, 0))));
        assertTrue(cancelled(new EntityTeleportEvent(spawn(COW, 0, 0))));
    }
}
