/*
 * Describes a chunk by world name and chunk X and Z, with setters and conversion from a Bukkit
 * chunk.
 */
package com.pritero.fractions.Models.ChunkObject;

import org.bukkit.Chunk;

public interface IChunkObject
{
    String getWorldName();

    void setWorldName(String worldName);

    int getChunkX();

    void setChunkX(int chunkX);

    int getChunkZ();

    void setChunkZ(int chunkZ);

    IChunkObject chunkToChunkObject(Chunk chunk);
}
