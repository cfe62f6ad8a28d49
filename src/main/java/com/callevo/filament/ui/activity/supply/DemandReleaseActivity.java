/*
 * Purchase form: the shared release screen with supplyType "4" and purchase labels.
 */
package com.callevo.filament.ui.activity.supply;

/**
 * 发布采购
 */
public class DemandReleaseActivity extends BaseReleaseActivity {

    public DemandReleaseActivity() {
        super("4", "发布采购", "请输入采购量");
    }
}
