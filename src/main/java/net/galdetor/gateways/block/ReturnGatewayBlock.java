package net.galdetor.gateways.block;

/**
 * The gateway back home: the same charge and use as the dimensional gateway, but its activation
 * returns the traveller to the overworld and drains one charge.
 */
public class ReturnGatewayBlock extends DimensionalGatewayBlock {
    public ReturnGatewayBlock(Properties properties) {
        super(properties);
    }

    /**
     * Only the mode differs; charging, use and ticking are inherited unchanged.
     */
    @Override
    protected GatewayBlockEntity.Mode mode() {
        return GatewayBlockEntity.Mode.RETURN;
    }
}
