package stubs.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Names the agent's Mixin service to Mixin's service loader. */
public final class AgentBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "Agent"; }
    @Override public String getServiceClassName() { return AgentMixinService.class.getName(); }
    @Override public void bootstrap() { }
}
