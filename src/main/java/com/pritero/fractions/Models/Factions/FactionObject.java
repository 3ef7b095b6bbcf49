/*
 * Represents one faction: its members and their ranks, claimed chunks, money and tax state.
 * Membership changes are mirrored into the shared player-to-faction map and claims into the shared
 * chunk-to-faction map, so both maps answer lookups for this faction. Most mutators end by calling
 * notifyAllSubscribersOfChange, which sets needsToBeSaved and calls update on each observer;
 * FactionHashMap registers as one and saves on every update.
 */
package com.pritero.fractions.Models.Factions;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.IObservable;
import com.pritero.fractions.IObserver;
import com.pritero.fractions.Models.ChunkObject.IChunkObject;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Permissions.IRank;
import com.pritero.fractions.Permissions.PermissionsEnum;
import com.pritero.fractions.Permissions.RankMember;
import com.pritero.fractions.Permissions.RankOwner;
import com.pritero.fractions.Permissions.RankRecruit;
import com.pritero.fractions.Permissions.RankTrusted;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;

public class FactionObject implements IObservable {
    private ITaxTimer taxTimer;
    private IChatToPlayer chatToPlayer;
    private String factionName;
    private Map<UUID, PlayerObject> factionMembers = new HashMap<>();
    /**
     * Each member's rank, pointing at one of the four rank objects in rankIDToRankMap.
     */
    private Map<UUID, IRank> memberToRankMap = new HashMap<>();
    /**
     * Filled once in the constructor with this faction's own rank objects keyed by rank ID;
     * promotion and demotion step through these IDs by one.
     */
    private Map<Integer, IRank> rankIDToRankMap = new HashMap<>();
    private PlayerObject factionOwner;
    private IPlayerToFactionMap playerToFactionMap;
    /**
     * Raised by the constructor and by every change notification; it is lowered through
     * setNeedsToBeSaved.
     */
    private Boolean needsToBeSaved = false;
    /**
     * Each entry is the chunk object held in the chunk map at the time of the claim.
     */
    List<IChunkObject> claimedChunks = new ArrayList<>();
    private IChunkToFactionMap chunkToFactionMap;
    private int balance;
    private int nextTaxDueTime;
    private boolean powerGainFrozen;
    private boolean taxesPaid;

    /**
     * Invites do not count as members, changing them sends no notification, and duplicates are
     * kept.
     */
    private List<UUID> pendingInvites = new ArrayList<>();
    private List<IObserver> observers = new ArrayList<>();

    public FactionObject(String factionName, PlayerObject factionOwner, IPlayerToFactionMap playerToFactionMap, IObserver rankObserver, IChunkToFactionMap chunkToFactionMap, IChatToPlayer chatToPlayer, ITaxTimer taxTimer) {
        this.factionName = factionName;
        this.factionOwner = factionOwner;
        factionMembers.put(factionOwner.getUuid(), factionOwner);
        this.playerToFactionMap = playerToFactionMap;
        this.chunkToFactionMap = chunkToFactionMap;
        this.chatToPlayer = chatToPlayer;
        this.balance = 0;
        this.taxTimer = taxTimer;
        this.setPowerGainFrozen(false);

        // The tax deadline is the timer's current time plus the plugin's timeBetweenTaxPayments
        // setting, e.g. 1000 plus 600 gives 1600. The notification this sends reaches nobody,
        // since no observer is registered yet.
        this.setNextTaxDueTime(taxTimer.getCurrentTime() + Fractions.getInstance().getConfig().getInt("timeBetweenTaxPayments"));

        // Each faction builds new rank objects, and rankObserver is subscribed to each one's
        // permission node.
        IRank[] rankList = {new RankRecruit(), new RankMember(), new RankTrusted(), new RankOwner()};

        for (IRank rank : rankList)
        {
            this.rankIDToRankMap.put(rank.getRankID(), rank);
            rank.getPermissionNode().addObserver(rankObserver);
        }

        // Rank ID 10 is the owner rank
        memberToRankMap.put(factionOwner.getUuid(), rankIDToRankMap.get(10));

        // Registering the owner in the shared player map here is what makes the owner count as
        // already in a faction for FactionHashMap.addFaction.
        playerToFactionMap.setPlayer(factionOwner.getUuid(), this);

        needsToBeSaved = true;
    }

    public String getFactionName() {
        return factionName;
    }

    public Map<UUID, PlayerObject> getFactionMembers() {
        return this.factionMembers;
    }

    public void setFactionMembers(Map<UUID, PlayerObject> factionMembers) {
        this.factionMembers = factionMembers;

        for (Map.Entry<UUID, PlayerObject> entry : factionMembers.entrySet())
        {
            setPlayersFactionToThis(entry.getValue().getUuid());
            // Every member, the owner included, gets rank ID 1 here, so other ranks must be
            // restored afterwards, for example through setMemberToRankMap or setFactionOwner. No
            // notification is sent.
            memberToRankMap.put(entry.getKey(), rankIDToRankMap.get(1));
        }
    }

    public void setFactionMemberRank(UUID playerUUID, int rankID)
    {
        // rankID must be one of the four rank IDs; unlike promoteMember and demoteMember, this
        // also changes the owner's rank.
        memberToRankMap.put(playerUUID, rankIDToRankMap.get(rankID));
        notifyAllSubscribersOfChange();
    }

    public PlayerObject getFactionOwner() {
        return factionOwner;
    }

    private void setPlayersFactionToThis(UUID playerUUID)
    {
        playerToFactionMap.setPlayer(playerUUID, this);
    }

    public void disbandFaction()
    {
        for (Map.Entry<UUID, PlayerObject> member : factionMembers.entrySet())
        {
            playerToFactionMap.removePlayer(member.getKey());
        }

        for (IChunkObject chunkObject : claimedChunks)
        {
            // Claimed chunks are not deleted but given a null owner, so the chunk map then reports
            // no faction for them; each chunk's world must be loaded, since the result of
            // Bukkit.getWorld is used directly.
            chunkToFactionMap.setChunkOwner(Bukkit.getWorld(chunkObject.getWorldName()).getChunkAt(chunkObject.getChunkX(), chunkObject.getChunkZ()), null);
        }

        this.factionMembers.clear();
        this.claimedChunks.clear();

        notifyAllSubscribersOfChange();
    }

    public void removeAllChunks()
    {
        for (IChunkObject chunkObject : claimedChunks)
        {
            // Unlike disbandFaction, this deletes the chunk entries from the chunk map entirely.
            chunkToFactionMap.removeChunk(Bukkit.getWorld(chunkObject.getWorldName()).getChunkAt(chunkObject.getChunkX(), chunkObject.getChunkZ()));
        }

        this.claimedChunks.clear();

        notifyAllSubscribersOfChange();
    }

    public void removeMember(UUID playerUUID)
    {
        // Every online member is messaged, the leaving player included, because removal happens
        // only after the loop.
        for (Map.Entry<UUID, PlayerObject> memberEntry : this.factionMembers.entrySet())
        {
            Player member = Bukkit.getPlayer(memberEntry.getKey());

            if (member != null)
            {
                // playerUUID must be a member, since its name is read here.
                this.chatToPlayer.sendMessageToPlayer(member, this.factionMembers.get(playerUUID).getName() + " has left the faction", IChatToPlayer.MessageType.NORMAL);
            }
        }
        playerToFactionMap.removePlayer(playerUUID);
        this.factionMembers.remove(playerUUID);
        this.playerToFactionMap.getAllPlayers().remove(playerUUID);
        notifyAllSubscribersOfChange();
    }

    public void addMember(PlayerObject playerObject)
    {
        // The new member is added before the loop, so it is messaged about its own joining too; it
        // always starts at rank ID 1.
        this.factionMembers.put(playerObject.getUuid(), playerObject);
        this.memberToRankMap.put(playerObject.getUuid(), rankIDToRankMap.get(1));
        // Writes straight into the shared player map returned by getAllPlayers.
        this.playerToFactionMap.getAllPlayers().put(playerObject.getUuid(), this);

        for (Map.Entry<UUID, PlayerObject> memberEntry : this.factionMembers.entrySet())
        {
            Player member = Bukkit.getPlayer(memberEntry.getKey());

            if (member != null)
            {
                this.chatToPlayer.sendMessageToPlayer(member, playerObject.getName() + " has joined the faction", IChatToPlayer.MessageType.NORMAL);
            }
        }

        notifyAllSubscribersOfChange();
    }

    public void invitePlayer(UUID playerUUID)
    {
        this.pendingInvites.add(playerUUID);
    }

    public boolean shouldDisband()
    {
        // True once no member remains, for example after the last one leaves.
        if (this.factionMembers.size() <= 0)
        {
            return true;
        }
        return false;
    }


    public void setFactionOwner(PlayerObject factionOwner) {
        // The new owner gets rank ID 10, the owner rank; the previous owner's rank and the members
        // map are left as they were.
        this.factionOwner = factionOwner;

        this.getMemberToRankMap().put(factionOwner.getUuid(), this.getRankIDToRankMap().get(10));
        notifyAllSubscribersOfChange();
    }

    @Override
    public void addObserver(IObserver observer)
    {
        this.observers.add(observer);
    }

    @Override
    public void removeObserver(IObserver observer)
    {
        this.observers.remove(observer);
    }

    private void notifyAllSubscribersOfChange()
    {
        // needsToBeSaved is raised first, then observers are called in the order they were added.
        this.needsToBeSaved = true;
        for (IObserver observer : this.observers)
        {
            observer.update();
        }
    }

    public Boolean getNeedsToBeSaved() {
        return this.needsToBeSaved;
    }

    public void setNeedsToBeSaved(Boolean needsToBeSaved) {
        this.needsToBeSaved = needsToBeSaved;
    }

    public Map<Integer, IRank> getRankIDToRankMap() {
        return this.rankIDToRankMap;
    }

    public void changePermission(int rankID, String permissionName, boolean value) {
        // permissionName must match a constant name exactly, or valueOf throws
        // IllegalArgumentException; rankID must be present in rankIDToRankMap.
        this.rankIDToRankMap.get(rankID).getPermissionNode().setPermission(PermissionsEnum.permission.valueOf(permissionName), value);
        this.notifyAllSubscribersOfChange();
    }

    public Map<UUID, IRank> getMemberToRankMap() {
        return this.memberToRankMap;
    }

    public void setMemberToRankMap(Map<UUID, IRank> memberToRankMap) {
        this.memberToRankMap = memberToRankMap;
    }

    public List<UUID> getPendingInvites() {
        return this.pendingInvites;
    }

    public void kickMember(UUID playerUUID)
    {
        // Unlike removeMember, a kick sends no messages and also clears the player's rank.
        this.factionMembers.remove(playerUUID);
        this.memberToRankMap.remove(playerUUID);
        this.playerToFactionMap.removePlayer(playerUUID);
        notifyAllSubscribersOfChange();
    }

    public void removePendingInvite(UUID playerUUID)
    {
        pendingInvites.remove(playerUUID);
    }

    public boolean promoteMember(UUID playerUUID)
    {
        // Promotion goes to the next higher ID, only if a rank with that ID exists and the player
        // is not the owner: a member at ID 1 moves up only if some rank has ID 2; otherwise the
        // result is false and nothing changes. The player must already have a rank.
        if (rankIDToRankMap.containsKey(memberToRankMap.get(playerUUID).getRankID() + 1) && !playerUUID.equals(factionOwner.getUuid()))
        {
            memberToRankMap.put(playerUUID, rankIDToRankMap.get(memberToRankMap.get(playerUUID).getRankID() + 1));
            notifyAllSubscribersOfChange();
            return true;
        }

        return false;
    }

    public boolean demoteMember(UUID playerUUID)
    {
        // Mirror of promotion one ID lower; the owner is never demoted here, and a member at the
        // lowest existing ID gets false.
        if (rankIDToRankMap.containsKey(memberToRankMap.get(playerUUID).getRankID() - 1) && !playerUUID.equals(factionOwner.getUuid()))
        {
            memberToRankMap.put(playerUUID, rankIDToRankMap.get(memberToRankMap.get(playerUUID).getRankID() - 1));
            notifyAllSubscribersOfChange();
            return true;
        }

        return false;
    }

    public int getPower()
    {
        // Sums each member's power; a faction without members has 0.
        int power = 0;

        for (Map.Entry<UUID, PlayerObject> memberEntry : this.factionMembers.entrySet())
        {
            power += memberEntry.getValue().getPower();
        }

        return power;
    }

    public int getMinPower()
    {
        int power = 0;

        for (Map.Entry<UUID, PlayerObject> memberEntry : this.factionMembers.entrySet())
        {
            power += memberEntry.getValue().getMinPower();
        }

        return power;
    }

    public int getMaxPower()
    {
        int power = 0;

        for (Map.Entry<UUID, PlayerObject> memberEntry : this.factionMembers.entrySet())
        {
            power += memberEntry.getValue().getMaxPower();
        }

        return power;
    }

    public void addClaimedChunk(Chunk chunk) {
        // setChunkOwner runs first because it creates the chunk object that getChunkObjectAt then
        // returns and the list stores.
        chunkToFactionMap.setChunkOwner(chunk, this);
        claimedChunks.add(chunkToFactionMap.getChunkObjectAt(chunk));

        notifyAllSubscribersOfChange();
    }

    public List<IChunkObject> getClaimedChunks() {
        return claimedChunks;
    }

    public void removeClaimedChunk(Chunk chunk) {
        // The chunk object is looked up before removeChunk deletes its coordinate entry;
        // afterwards the lookup would give null.
        claimedChunks.remove(chunkToFactionMap.getChunkObjectAt(chunk));
        chunkToFactionMap.removeChunk(chunk);

        notifyAllSubscribersOfChange();
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        notifyAllSubscribersOfChange();
    }

    public void addMoney(int amount)
    {
        this.balance += amount;
        notifyAllSubscribersOfChange();
    }

    public void removeMoney(int amount)
    {
        // Withdrawals clamp at zero: balance 30 minus 20 leaves 10, but minus 50 leaves 0.
        if (this.balance - amount >= 0)
        {
            this.balance -= amount;
        }
        else
        {
            this.balance = 0;
        }
        notifyAllSubscribersOfChange();
    }

    public int getNextTaxDueTime() {
        return nextTaxDueTime;
    }

    public void setNextTaxDueTime(int nextTaxDueTime) {
        this.nextTaxDueTime = nextTaxDueTime;
        notifyAllSubscribersOfChange();
    }

    public void messageAllOnlineMembers(String message, IChatToPlayer.MessageType messageType)
    {
        for (PlayerObject member : factionMembers.values())
        {
            // Bukkit.getPlayer returns null for offline members, who are skipped.
            Player onlinePlayer = Bukkit.getPlayer(member.getUuid());

            if (onlinePlayer != null)
            {
                chatToPlayer.sendMessageToPlayer(onlinePlayer, message, messageType);
            }
        }
    }

    public boolean isPowerGainFrozen() {
        return powerGainFrozen;
    }

    /**
     * Neither this flag nor taxesPaid sends a change notification.
     */
    public void setPowerGainFrozen(boolean powerGainFrozen) {
        this.powerGainFrozen = powerGainFrozen;
    }

    /**
     * Unlike removeMoney, a shortfall takes nothing and leaves taxesPaid unchanged: balance 50
     * with a tax of 80 returns false and keeps 50.
     */
    public boolean payTaxes(int amount)
    {
        if (this.balance - amount >= 0)
        {
            this.balance -= amount;
            this.setTaxesPaid(true);
            notifyAllSubscribersOfChange();
            return true;
        }

        return false;
    }

    public boolean isTaxesPaid() {
        return taxesPaid;
    }

    public void setTaxesPaid(boolean taxesPaid) {
        this.taxesPaid = taxesPaid;
    }
}
