/*
 * Contract for recording and querying faction ownership of chunks, where each chunk is identified
 * by its world and chunk coordinates.
 */
package com.pritero.fractions.FactionUtils.Maps;

import com.pritero.fractions.Models.ChunkObject.IChunkObject;
import com.pritero.fractions.Models.Factions.FactionObject;

import java.util.Map;

import org.bukkit.Chunk;

public interface IChunkToFactionMap
{
    Map<IChunkObject, FactionObject> getAllChunks();

    FactionObject getFactionThatOwnsChunk(Chunk chunkToCheck);

    void setChunkOwner(Chunk chunk, FactionObject owner);

    IChunkObject getChunkObjectAt(Chunk chunk);

    void removeChunk(Chunk chunk);
}
