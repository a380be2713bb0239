/*
 * Lets a host hand out the Application its screens belong to.
 */
package com.zalnoren.utilities;

import com.zalnoren.data.Application;

public interface IApplication {
    Application getEventApplication();
}
