/*
 * Holds one permission name as a string constant, nested in the permission class.
 */
package com.seltavex.zzhx;

public final class Manifest {
	public static final class permission {
        public static final String zzhx = "getui.permission.GetuiService.com.zjy.zzhx";
    }
}
