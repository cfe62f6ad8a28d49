/*
 * Supply form: the shared release screen with supplyType "2", which selects SupplyRefreshBus after
 * publishing.
 */
package com.callevo.filament.ui.activity.supply;

/**
 * 发布供应
 */
public class SupplyReleaseActivity extends BaseReleaseActivity {

    public SupplyReleaseActivity() {
        super("2", "发布供应", "请输入供应量");
    }
}
