package appeng.me.cluster.implementations;

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.blockentity.crafting.CraftingBlockEntity;
import appeng.crafting.execution.CraftingSubmitResult;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for AE2's crafting CPU (storage summed as a long, one job), with insaneae's recount added. */
public class CraftingCPUCluster {
    private final List<CraftingBlockEntity> blockEntities = new ArrayList<>();
    private long storage;
    private Component myName;
    private ICraftingPlan job;

    public Iterator<CraftingBlockEntity> getBlockEntities() { return blockEntities.iterator(); }
    public long getAvailableStorage() { return storage; }
    public Component getName() { return myName; }
    public boolean isBusy() { return job != null; }

    public void addBlockEntity(CraftingBlockEntity blockEntity) {
        blockEntities.add(blockEntity);
        storage += blockEntity.getStorageBytes();
        blockEntity.updateStatus(this);
    }

    public ICraftingSubmitResult submitJob(IGrid grid, ICraftingPlan plan, IActionSource source, ICraftingRequester requester) {
        if (isBusy()) return CraftingSubmitResult.CPU_BUSY;
        if (plan.simulation()) return CraftingSubmitResult.INCOMPLETE_PLAN;
        if (plan.bytes() > getAvailableStorage()) return CraftingSubmitResult.CPU_TOO_SMALL;
        // This stub only stores the plan, unlike AE2, whose CPU also takes the job's inputs from
        // the grid and starts running the job.
        job = plan;
        return CraftingSubmitResult.SUCCESSFUL;
    }

    public BigInteger insaneae$recountStorage() {
        BigInteger total = BigInteger.ZERO;
        for (CraftingBlockEntity blockEntity : blockEntities) {
            long bytes = blockEntity.getStorageBytes();
            total = total.add(BigInteger.valueOf(bytes));
        }
        return total;
    }
}
