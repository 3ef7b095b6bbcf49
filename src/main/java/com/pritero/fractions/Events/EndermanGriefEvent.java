/*
 * Cancels every block change made by an enderman, so endermen cannot move blocks; changes by other
 * entity types pass through untouched.
 */
package com.pritero.fractions.Events;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class EndermanGriefEvent implements Listener {
    @EventHandler
    public void onEndermanGrief(EntityChangeBlockEvent e){
        if(e.getEntityType() != EntityType.ENDERMAN){
            return;
        }
        e.setCancelled(true);
    }
}
