package com.drabetro.cloud.base;

/**
 * The base of the screens that host fragments; it is BaseActivity under the name those screens
 * use.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
