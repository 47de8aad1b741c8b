package appeng.util.inv;

import appeng.api.inventories.InternalInventory;

/** Stand-in for AE2's owner of an inventory. */
public interface InternalInventoryHost {
    void onChangeInventory(InternalInventory inventory, int slot);
}
