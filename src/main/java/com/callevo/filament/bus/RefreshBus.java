package com.callevo.filament.bus;

/**
 * 刷新
 */
public class RefreshBus {

    private int type;

    public RefreshBus(int type) {
        this.type = type;
    }
}
