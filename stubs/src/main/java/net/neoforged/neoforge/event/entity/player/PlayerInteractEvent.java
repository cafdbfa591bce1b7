// Stand-in for NeoForge's PlayerInteractEvent: RightClickBlock, a right-click on a block with the main hand.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;

    public PlayerInteractEvent(Player player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Player getEntity() {
        return player;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Level getLevel() {
        return player.level();
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private InteractionResult cancellationResult = InteractionResult.PASS;

        /**
         * Takes no hand, face or hit vector, unlike NeoForge's constructor, so getHand, getFace
         * and getHitVec are absent here.
         */
        public RightClickBlock(Player player, BlockPos pos) {
            super(player, pos);
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult result) {
            cancellationResult = result;
        }
    }
}
