/*
 * Holds a chunk's place as a world name plus chunk X and Z, all changeable through setters, and
 * builds such a value from a Bukkit chunk.
 */
package com.pritero.fractions.Models.ChunkObject;

import org.bukkit.Chunk;

/**
 * A chunk held by world name and chunk X and Z, so a claim does not keep the Bukkit chunk itself.
 */
public class ChunkObject implements IChunkObject
{
    private String worldName;
    private int chunkX;
    private int chunkZ;

    public ChunkObject(String worldName, int chunkX, int chunkZ)
    {
        this.worldName = worldName;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    @Override
    public String getWorldName()
    {
        return worldName;
    }

    @Override
    public void setWorldName(String worldName)
    {
        this.worldName = worldName;
    }

    @Override
    public int getChunkX()
    {
        return chunkX;
    }

    @Override
    public void setChunkX(int chunkX)
    {
        this.chunkX = chunkX;
    }

    @Override
    public int getChunkZ()
    {
        return chunkZ;
    }

    @Override
    public void setChunkZ(int chunkZ)
    {
        this.chunkZ = chunkZ;
    }

    /**
     * Reads nothing from this object: a new ChunkObject is built from the given chunk's world name
     * and coordinates, so any instance can do the conversion.
     */
    @Override
    public IChunkObject chunkToChunkObject(Chunk chunk)
    {
        return new ChunkObject(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }
}
