/*
 * Immutable holder of a single int, meant to be SWITCH_SUPPLY_FRAGMENT (1) or
 * SWITCH_DEMAND_FRAGMENT (2). The value is not checked.
 */
package com.callevo.filament.bus;

public class MinaSwitchFragmentBus {
    public static final int SWITCH_SUPPLY_FRAGMENT = 1;//切换供应
    public static final int SWITCH_DEMAND_FRAGMENT = 2;

    private final int type;

    public MinaSwitchFragmentBus( int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
