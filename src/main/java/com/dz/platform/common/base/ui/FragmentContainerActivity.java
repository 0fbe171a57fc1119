package com.dz.platform.common.base.ui;

/**
 * An activity that only hosts one fragment; the fragment reads the route intent from it.
 */
public abstract class FragmentContainerActivity extends PBaseActivity {
}
