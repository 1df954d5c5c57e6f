// Example: plays the server's part for Animachine, which it loads from plugin.yml.
package example;

import com.github.intellectualsites.plotsquared.plot.PlotSquared;
import java.io.File;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.spigotmc.event.entity.EntityMountEvent;

public class Example{
    // The example's server, which the tests use too.
    public static Server server(Map<String,Double> balances){
        Server server = new Server();
        World world = new World("world");
        new PlotSquared().claim("alice", "world", 0, 0);
        new Player("alice", new Location(world, 0, 64, 0));
        new Player("bob", new Location(world, 50, 64, 0));
        server.register(Economy.class, (player, amount) -> balances.merge(player.getName(), amount, Double::sum));
        server.addPlugin(() -> "Vault");
        server.addPlugin(() -> "PlotSquared");
        return server;
    }

    public static void main(String[] args) throws Exception{
        Map<String,Double> balances = new HashMap<>();
        Server server = server(balances);
        World world = Bukkit.getWorld("world");
        Entity cow = world.spawnEntity(new Location(world, 3, 64, 2), EntityType.COW);
        world.spawnEntity(new Location(world, -4, 65, 6), EntityType.COW);
        world.spawnEntity(new Location(world, 1, 63, -8), EntityType.PIG);
        world.spawnEntity(new Location(world, 0, 64, 20), EntityType.SHEEP);
        server.loadPlugins(new File("target/plugins"));
        server.tick(100);
        for(Player player : Bukkit.getOnlinePlayers())
            System.out.println(player.getName() + " has $" + balances.getOrDefault(player.getName(), 0.0) + " and read " + player.getMessages().toString().replaceAll("\u00a7.", ""));
        System.out.println("egg hatches: " + server.callEvent(new PlayerEggThrowEvent()).isHatching()
                + "; cancelled: damage " + server.callEvent(new EntityDamageEvent(cow)).isCancelled()
                + ", mount " + server.callEvent(new EntityMountEvent(Bukkit.getOnlinePlayers().get(0), cow)).isCancelled()
                + ", teleport " + server.callEvent(new EntityTeleportEvent(cow)).isCancelled());
    }
}
