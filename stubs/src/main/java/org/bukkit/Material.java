// Stand-in for org.bukkit.Material (Bukkit API 1.18): the blocks and items the stand-in server uses.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    DIRT,
    GRASS_BLOCK,
    OAK_PLANKS,
    SAND,
    TNT,
    PISTON,
    STICKY_PISTON,
    STONE_PRESSURE_PLATE,
    OAK_DOOR,
    CHEST,
    ENDER_CHEST,
    DIAMOND,
    BOW,
    ARROW,
    ELYTRA,
    ENDER_PEARL,
    CHORUS_FRUIT
}
