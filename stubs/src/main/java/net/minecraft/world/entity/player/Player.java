package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

/** Stand-in for the game's player. */
public class Player {
    /**
     * Null until set; the game starts it at the inventory menu.
     */
    public AbstractContainerMenu f_36096_;
    public boolean shiftKeyDown;
    private final Level level;
    private final Inventory inventory = new Inventory(this);

    public Player(Level level) { this.level = level; }
    public boolean m_6144_() { return shiftKeyDown; }
    public Inventory m_150109_() { return inventory; }
    public Level level() { return level; }
}
