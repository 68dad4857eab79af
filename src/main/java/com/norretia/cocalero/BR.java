/*
 * Ids of the bindable properties the data-binding layouts use; 0 stands for all properties and 1
 * is the item variable of the two empty-spacer layouts.
 */
package com.norretia.cocalero;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
