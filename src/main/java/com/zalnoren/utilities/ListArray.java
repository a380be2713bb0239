/*
 * Plain ArrayList with no added members; list loaders return it.
 */
package com.zalnoren.utilities;

import java.util.ArrayList;

public class ListArray<T> extends ArrayList<T> {
}
