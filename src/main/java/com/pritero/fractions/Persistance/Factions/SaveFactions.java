/*
 * Writes factions into the faction configuration and then saves it. Only factions flagged as
 * needing a save are rewritten. Each flagged faction's section is erased and written again with
 * owner, balance, tax state, rank permissions, claims and members, in the layout LoadFactions
 * reads back. Unflagged factions keep whatever section they already had.
 */
package com.pritero.fractions.Persistance.Factions;

import com.pritero.fractions.Models.ChunkObject.IChunkObject;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Permissions.IRank;
import com.pritero.fractions.Permissions.PermissionsEnum;
import com.pritero.fractions.Persistance.Config.IConfig;

import java.util.Map;
import java.util.UUID;

public class SaveFactions implements ISaveFactions {
    @Override
    public boolean save(IFactions factions, IConfig factionsConfig){
        for(Map.Entry<String,FactionObject> faction : factions.getFactions().entrySet()) {
            if(faction.getValue().getNeedsToBeSaved()) {
                // Erasing the section first means members, claims or permissions removed in memory
                // do not linger in the file.
                factionsConfig.getConfig().set(faction.getKey(), null);

                // The owner UUID is written as a key with the name under it; LoadFactions reads
                // the first key of owner as the UUID.
                factionsConfig.getConfig().set(faction.getKey() + ".owner." + faction.getValue().getFactionOwner().getUuid().toString() + ".name", faction.getValue().getFactionOwner().getName());
                factionsConfig.getConfig().set(faction.getKey() + ".balance", faction.getValue().getBalance());
                factionsConfig.getConfig().set(faction.getKey() + ".nextTaxDueTime", faction.getValue().getNextTaxDueTime());
                factionsConfig.getConfig().set(faction.getKey() + ".isPowerGainFrozen", faction.getValue().isPowerGainFrozen());
                factionsConfig.getConfig().set(faction.getKey() + ".taxesPaid", faction.getValue().isTaxesPaid());

                //Save permissions
                for (Map.Entry<Integer, IRank> rankEntry : faction.getValue().getRankIDToRankMap().entrySet()) {
                    for (Map.Entry<PermissionsEnum.permission, Boolean> permissionEntry : rankEntry.getValue().getPermissionNode().getAllPermissions().entrySet()) {
                        // Each permission is stored as ranks, then the rank ID, then the
                        // permission name, with its boolean value.
                        factionsConfig.getConfig().set(faction.getKey() + ".ranks." + rankEntry.getKey() + "." + permissionEntry.getKey().toString(), permissionEntry.getValue());
                    }
                }

                //Save claims
                factionsConfig.getConfig().set(faction.getKey() + ".claims.", null);
                for (IChunkObject chunk : faction.getValue().getClaimedChunks()) {
                    // A chunk at x 3, z -7 in world "world" is stored as claims.world.3,-7 set to
                    // true, and LoadFactions splits that key on the comma.
                    factionsConfig.getConfig().set(faction.getKey() + ".claims." + chunk.getWorldName() + "." + chunk.getChunkX() + "," + chunk.getChunkZ(), true);
                }

                //Save members
                for (Map.Entry<UUID, PlayerObject> member : faction.getValue().getFactionMembers().entrySet()) {
                    factionsConfig.getConfig().set(faction.getKey() + ".members." + member.getValue().getUuid() + ".name", member.getValue().getName());
                    // The rank is looked up in the member-to-rank map by member UUID, so every
                    // member needs an entry there.
                    factionsConfig.getConfig().set(faction.getKey() + ".members." + member.getValue().getUuid() + ".rank", faction.getValue().getMemberToRankMap().get(member.getKey()).getRankID());
                }
            }
        }

        // The configuration is saved once after the loop, even when no faction was flagged.
        factionsConfig.save();
        return false;
    }

    @Override
    public void removeFactionFromConfig(String name, IConfig factionsConfig){
        // Only the loaded configuration is changed here; no save call follows.
        factionsConfig.getConfig().set(name, null);
    }
}
