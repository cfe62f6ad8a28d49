// Stand-in for the radish framelibrary's OnPermission: the answer to a permission request.
package com.radish.framelibrary.utils.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all tells whether every requested one was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; never tells whether the user asked not to be asked again. */
    void noPermission(List<String> denied, boolean never);
}
