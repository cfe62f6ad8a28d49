/*
 * Abstract subclass of the library BaseActivity that adds no members.
 */
package com.callevo.filament.base;

import com.radish.framelibrary.base.BaseActivity;

public abstract class MyBaseActivity extends BaseActivity {
}
