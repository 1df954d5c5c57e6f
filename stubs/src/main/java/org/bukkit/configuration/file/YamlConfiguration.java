// Paper/Spigot API stand-in; FileConfiguration does its work.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration{
}
