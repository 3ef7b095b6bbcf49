package com.pritero.fractions.Events;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Registered only when "tntBlockDamage" is false in the config: TNT still explodes but breaks no blocks.
 */
public class ExplosionEvent implements Listener {
    @EventHandler
    public void onExplosion(EntityExplodeEvent e){
        // Only primed TNT is stopped. Every other explosion goes ahead.
        if(e.getEntityType() != EntityType.PRIMED_TNT){
            return;
        }
        // The explosion itself goes on, with no blocks left for it to break.
        e.blockList().clear();
    }
}
