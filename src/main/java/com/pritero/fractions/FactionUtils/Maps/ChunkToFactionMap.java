/*
 * Tracks which faction owns each claimed chunk with two maps: world name plus chunk X and Z lead
 * to a chunk object, and that chunk object leads to the owning faction. Lookups by Bukkit chunk
 * always go through the coordinate map first, so both maps must be changed together.
 */
package com.pritero.fractions.FactionUtils.Maps;

import com.pritero.fractions.Models.ChunkObject.ChunkObject;
import com.pritero.fractions.Models.ChunkObject.IChunkObject;
import com.pritero.fractions.Models.Factions.FactionObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.javatuples.Triplet;

public class ChunkToFactionMap implements IChunkToFactionMap
{
    Map<IChunkObject, FactionObject> chunkObjectToFactionMap = new HashMap<>();
    Map<Triplet<String, Integer, Integer>, IChunkObject> worldAndCoordsToChunkObject = new HashMap<>();

    @Override
    public Map<IChunkObject, FactionObject> getAllChunks()
    {
        return Collections.unmodifiableMap(chunkObjectToFactionMap);
    }

    @Override
    public FactionObject getFactionThatOwnsChunk(Chunk chunkToCheck) {
        // A chunk that was never claimed gives a null chunk object, and the faction lookup then
        // returns null.
        return chunkObjectToFactionMap.get(getChunkObjectAt(chunkToCheck));
    }

    @Override
    public void setChunkOwner(Chunk chunk, FactionObject newOwner) {
        // Each call builds a fresh chunk object and replaces the coordinate entry, so later
        // lookups return this newest object.
        IChunkObject chunkObject = new ChunkObject(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
        worldAndCoordsToChunkObject.put(Triplet.with(chunk.getWorld().getName(), chunk.getX(), chunk.getZ()), chunkObject);
        chunkObjectToFactionMap.put(chunkObject, newOwner);
    }

    @Override
    public IChunkObject getChunkObjectAt(Chunk chunk)
    {
        return worldAndCoordsToChunkObject.get(Triplet.with(chunk.getWorld().getName(), chunk.getX(), chunk.getZ()));
    }

    @Override
    public void removeChunk(Chunk chunk) {
        // The chunk object is looked up before the next line deletes its coordinate entry;
        // reversing the two steps would leave the faction entry behind.
        chunkObjectToFactionMap.remove(getChunkObjectAt(chunk));
        worldAndCoordsToChunkObject.remove(Triplet.with(chunk.getWorld().getName(), chunk.getX(), chunk.getZ()));
    }
}
