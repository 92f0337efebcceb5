// Stand-in of the game's net.minecraft.network.protocol.game.ClientboundSetTimePacket for running the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTimePacket implements Packet<ClientGamePacketListener> {
    private final long gameTime;
    private final long dayTime;
    private final boolean doDaylightCycle;

    public ClientboundSetTimePacket(long gameTime, long dayTime, boolean doDaylightCycle) {
        this.gameTime = gameTime;
        this.dayTime = dayTime;
        this.doDaylightCycle = doDaylightCycle;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public boolean isDoDaylightCycle() {
        return doDaylightCycle;
    }

    @Override
    public String toString() {
        return "SetTime{gameTime=" + gameTime + ", dayTime=" + dayTime + ", doDaylightCycle=" + doDaylightCycle + "}";
    }
}
