/*
 * Receives the DrawerItem whose drawer row was tapped.
 */
package com.zalnoren.utilities;

import com.zalnoren.data.DrawerItem;

public interface IDrawerParameters {
    void menuClick(DrawerItem item);
}
