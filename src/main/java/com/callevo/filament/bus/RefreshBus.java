/*
 * Event class that carries no state, so subscribers react to its type alone.
 */
package com.callevo.filament.bus;

/**
 * 刷新
 */
public class RefreshBus {

    public RefreshBus(int type) {
    }
}
